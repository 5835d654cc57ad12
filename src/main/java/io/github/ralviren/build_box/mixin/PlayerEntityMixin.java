/*
 * Mixes into class_1657 to run a hook inside its attack method just before the targeted
 * getMainHandStack call, and adds hand-aware helpers that find the stack a hand holds and, for a
 * BuildBoxItem, the stack it has selected.
 */
package io.github.ralviren.build_box.mixin;

import io.github.ralviren.build_box.BuildBoxItem;
import io.github.ralviren.build_box.BuildBoxItemManagement;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * Inject into the attack method to get the main hand stack before the attack.
     */
    @Inject(
        method = "attack", 
        at = @At(
            value = "INVOKE", 
            target = "Lnet/minecraft/entity/player/PlayerEntity;getMainHandStack()Lnet/minecraft/item/ItemStack;"
        )
    )
    private void onAttack(class_1297 target, CallbackInfo ci) {
        // The cast through Object lets this mixin class, which is not declared as a subtype of
        // class_1657, treat this as the player it is merged into.
        class_1657 player = (class_1657) (Object) this;
        player.method_6047();
    }

    @Unique
    private class_1799 getSelectedStack(class_1268 hand, class_1309 entity) {
        // Because the slot lookup goes through getCurrentStack, an unsupported hand fails here
        // with the same IllegalArgumentException.
        class_1799 currentStack = getCurrentStack(hand, entity);
        if (currentStack.method_7909() instanceof BuildBoxItem) {
            return BuildBoxItemManagement.getSelectedItemStack(currentStack);
        }
        // Any other item yields the shared constant class_1799.field_8037 rather than the held
        // stack.
        return class_1799.field_8037;
    }

    @Unique
    private class_1799 getCurrentStack(class_1268 hand, class_1309 entity) {
        if (hand == class_1268.field_5808) {
            return entity.method_6118(class_1304.field_6173);
        } else if (hand == class_1268.field_5810) {
            return entity.method_6118(class_1304.field_6171);
        } else {
            throw new IllegalArgumentException("Invalid hand " + hand);
        }
    }
}
