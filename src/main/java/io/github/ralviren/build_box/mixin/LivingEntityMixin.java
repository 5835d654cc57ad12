/*
 * Adds two private helpers to class_1309 through a Mixin: one checks the stack in slot
 * class_1304.field_6173 and, for a BuildBoxItem, returns the stack BuildBoxItemManagement reports
 * as selected; the other maps a class_1268 hand to an equipment slot.
 */
package io.github.ralviren.build_box.mixin;

import io.github.ralviren.build_box.BuildBoxItem;
import io.github.ralviren.build_box.BuildBoxItemManagement;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    @Unique
    private class_1799 getSelectedStack(class_1309 entity) {
        class_1799 currentStack = entity.method_6118(class_1304.field_6173);
        if (currentStack.method_7909() instanceof BuildBoxItem) {
            return BuildBoxItemManagement.getSelectedItemStack(currentStack);
        }
        return class_1799.field_8037;
    }

    @Unique
    private class_1799 getCurrentStack(class_1268 hand, class_1309 entity) {
        if (hand == class_1268.field_5808) {
            return entity.method_6118(class_1304.field_6173);
        } else if (hand == class_1268.field_5810) {
            return entity.method_6118(class_1304.field_6171);
        } else {
            // Any hand other than the two handled values raises IllegalArgumentException instead
            // of falling back to a slot.
            throw new IllegalArgumentException("Invalid hand " + hand);
        }
    }

}
