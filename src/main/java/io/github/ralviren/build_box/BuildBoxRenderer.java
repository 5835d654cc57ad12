/*
 * Draws the build box as the stack in its selected slot, read without the usability check. When
 * that slot is empty, or in one display mode, a fixed vanilla item is drawn instead. In one other
 * mode the item is layered between two 16 by 16 textures placed at the model's on-screen position.
 */
package io.github.ralviren.build_box;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

public class BuildBoxRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    private static final class_2960 UNDERLAY_TEXTURE = new class_2960("build_box", "textures/item/build_box_underlay.png");
    private static final class_2960 OVERLAY_TEXTURE = new class_2960("build_box", "textures/item/build_box_overlay.png");

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Other items are left undrawn, since the slot lookup only reads build box contents.
        if (!(stack.method_7909() instanceof BuildBoxItem)) return;
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(stack, false);
        matrices.method_22903();
        // The texture position comes from the translation column of the current pose matrix, with
        // y moved 16 up.
        int x = (int) matrices.method_23760().method_23761().m30();
        int y = (int) matrices.method_23760().method_23761().m31() - 16;
        int z = (int) matrices.method_23760().method_23761().m32();

        // Shifts by half a unit on each axis before any of the item draws below.
        matrices.method_22904(0.5, 0.5, 0.5);
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_327 textRenderer = class_310.method_1551().field_1772;
        if (selectedStack.method_7960() || mode == class_811.field_4318) {
            itemRenderer.method_23178(class_1802.field_27023.method_7854(), mode, light, overlay, matrices, vertexConsumers, null, 0);
        } else if(mode == class_811.field_4317){
            class_332 guiGraphics = new class_332(class_310.method_1551(), (class_4597.class_4598) vertexConsumers);
            guiGraphics.method_25291(UNDERLAY_TEXTURE, x, y, z, 0, 0, 16, 16, 16, 16);
            // The overlay uses z plus 20 so the two textures are not drawn at the same depth.
            guiGraphics.method_25291(OVERLAY_TEXTURE, x, y, z + 20, 0, 0, 16, 16, 16, 16);
            itemRenderer.method_23178(selectedStack, mode, light, overlay, matrices, vertexConsumers, null, 0);
        } else {
            itemRenderer.method_23178(selectedStack, mode, light, overlay, matrices, vertexConsumers, null, 0);
        }
        // Pops the pose pushed above, so the caller's matrix stack is left as it was.
        matrices.method_22909();
    }
}
