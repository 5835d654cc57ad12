package io.github.ralviren.build_box.mixin;

import io.github.ralviren.build_box.BuildBoxInit;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    // Replace the rest of the method body: use the stack on the block and return its result
    @Inject (
        method = "interactBlock",
        at = @At (
            value = "INVOKE",
            target = "Lnet/minecraft/item/ItemStack;useOnBlock(Lnet/minecraft/item/ItemUsageContext;)Lnet/minecraft/util/ActionResult;"
        ),
        cancellable = true
    )

    private void beforeUseOnBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // Get the action result from using the stack on the block
        class_1799 originalStack = stack.method_7972();
        class_1838 itemUsageContext = new class_1838(world, player, hand, stack, hitResult);
        // This handler calls useOnBlock itself, then sets a return value, which cancels the
        // target's own call. The stack is therefore used only once.
        class_1269 actionResult = stack.method_7981(itemUsageContext);
        BuildBoxInit.LOGGER.info("current stack: " + stack + "original stack: " + originalStack);
        // Puts stack back into the slot for hand after the use.
        player.method_6122(hand, stack);
        if (actionResult.method_23665()) {
            // The trigger gets originalStack, which was taken before the use call, not the stack
            // that the use may have changed.
            class_174.field_24478.method_23889(player, hitResult.method_17777(), originalStack);
        }
        // set returnvalue
        cir.setReturnValue(actionResult);
    }
}
