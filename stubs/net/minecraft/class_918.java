// Stand-in for Minecraft's ItemRenderer: a stack whose item has a builtin renderer goes to that
// renderer; any other is recorded into the Immediate it is drawn to.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (renderer != null) {
            renderer.render(stack, mode, matrices, vertexConsumers, light, overlay);
        } else {
            ((class_4597.class_4598) vertexConsumers).drawn.add("render " + stack.method_7909() + " " + mode);
        }
    }
}
