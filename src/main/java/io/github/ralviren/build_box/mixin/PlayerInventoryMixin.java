/*
 * Makes Build Box items act as containers during normal inventory handling by hooking four
 * inventory methods at their start. Scrolling while holding a Build Box with the scroll key down
 * sends a cycle request instead of changing the hotbar slot. Looking up a slot for a stack finds a
 * Build Box holding a match, asks the server to select that entry and reports the box's slot.
 * Finding room and adding a stack are routed into the matching entry inside the box. These hooks
 * read `field_7546` and the 36-entry `field_7547` list, and they send the three packets declared
 * alongside them.
 */
package io.github.ralviren.build_box.mixin;

import io.github.ralviren.build_box.BuildBoxClient;
import io.github.ralviren.build_box.BuildBoxItem;
import io.github.ralviren.build_box.BuildBoxItemManagement;
import io.github.ralviren.build_box.packets.CycleSlotPacket;
import io.github.ralviren.build_box.packets.PickBlockPacket;
import io.github.ralviren.build_box.packets.SetSlotPacket;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    @Shadow
    @Final
    public class_1657 field_7546;

    @Mutable
    @Shadow
    @Final
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);

    protected PlayerInventoryMixin() {}

    @Inject(method = "scrollInHotbar", at = @At("HEAD"), cancellable = true)
    private void preventScroll(double scrollAmount, CallbackInfo ci) {
        // Takes the stack in the player's active hand, as SetSlotPacket does for a negative slot.
        var stack = field_7546.method_5998(field_7546.method_6058());
        // Scrolling is cancelled only when both conditions hold. Otherwise the hotbar scrolls as
        // usual.
        if (stack.method_7909() instanceof BuildBoxItem && BuildBoxClient.scrollKey.method_1434()) {
            ci.cancel();

            // Only a positive amount steps forward, so an amount of 0.0 sends -1 just as a
            // negative one does.
            if (scrollAmount > 0.0d) {
                CycleSlotPacket.send(1);
            } else {
                CycleSlotPacket.send(-1);
            }
        }
    }

    /**
     * Scans slots in index order, so the first Build Box holding a match wins. If no box matches,
     * nothing is set and the normal lookup runs.
     */
    @Inject(method = "getSlotWithStack", at = @At("HEAD"), cancellable = true)
    private void onGetSlotWithStack(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        for (var i = 0; i < field_7547.size(); i++) {
            var currentStack = field_7547.get(i);
            if (currentStack.method_7909() instanceof BuildBoxItem) {
                var slotWithinBuildBox = BuildBoxItemManagement.getSlotWithItem(currentStack, stack);
                if (slotWithinBuildBox >= 0) {
                    // The box's own slot and the entry inside it go first, then the picked stack.
                    // The server runs them in that order on its thread.
                    SetSlotPacket.send(i, slotWithinBuildBox);
                    PickBlockPacket.send(stack);
                    // Reports the box's slot in place of a slot holding the stack itself.
                    cir.setReturnValue(i);
                    return;
                }
            }
        }
    }

    @Inject(method = "getOccupiedSlotWithRoomForStack", at = @At("HEAD"), cancellable = true)
    private void onGetOccupiedSlotWithRoomForStack(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        for (var i = 0; i < field_7547.size(); i++) {
            var currentStack = field_7547.get(i);
            if (currentStack.method_7909() instanceof BuildBoxItem) {
                // Only a matching entry with room counts, as for any other occupied slot. No match
                // gives the empty stack.
                var itemStack = BuildBoxItemManagement.getItemStack(currentStack, BuildBoxItemManagement.getSlotWithItem(currentStack, stack), false);
                // For example, an entry at 60 of a maximum of 64 qualifies, while one at 64 of 64
                // is skipped and the scan goes on.
                if (!itemStack.method_7960() && itemStack.method_7947() < itemStack.method_7914()) {
                    cir.setReturnValue(i);
                    return;
                }
            }
        }
    }

    // NOTE: This whole thing relies on the fact that onGetOccupiedSlotWithRoomForStack returns the
    //       slot of the Build Box in case one with selected item is present.
    @Inject(method = "addStack(ILnet/minecraft/item/ItemStack;)I", at = @At("HEAD"), cancellable = true)
    private void onAddStack(int slot, class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        // `slot` is expected to be the box slot returned by the room lookup above. Any other stack
        // falls through to the normal add.
        var currentStack = field_7547.get(slot);
        if (!(currentStack.method_7909() instanceof BuildBoxItem)) {
            return;
        }
        // A negative result means the box holds no matching entry. The empty stack from the next
        // call then covers that case.
        var slotWithinBuildBox = BuildBoxItemManagement.getSlotWithItem(currentStack, stack);

        var itemStack = BuildBoxItemManagement.getItemStack(currentStack, slotWithinBuildBox, false);

        // With no matching entry, the normal add runs on this slot.
        if (itemStack.method_7960()) {
            return;
        }
        int remaining = stack.method_7947();
        // Moves as much as fits, the smaller of the incoming count and the entry's free room.
        // Adding 20 to an entry at 50 of 64 moves 14.
        int transferCount = remaining;
        if (transferCount > itemStack.method_7914() - itemStack.method_7947()) {
            transferCount = itemStack.method_7914() - itemStack.method_7947();
        }

        // A full entry moves nothing, so the whole incoming count is reported as left over.
        if (transferCount == 0) {
            cir.setReturnValue(remaining);
        } else {
            remaining -= transferCount;
            itemStack.method_7933(transferCount);
            itemStack.method_7912(5);
            // Writes the grown entry back into the box at the same inner slot it was read from.
            BuildBoxItemManagement.replaceItemStack(currentStack, itemStack, slotWithinBuildBox);
            // Returns the leftover count, 6 in the 20-into-50-of-64 example.
            cir.setReturnValue(remaining);
        }

    }
}
