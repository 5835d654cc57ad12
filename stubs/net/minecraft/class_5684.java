// Stand-in for Minecraft's TooltipComponent: what a tooltip draws below its text. The game makes
// one from an item's tooltip data; apart from the bundle's, which is not in the stand-in, it only
// knows those that Fabric's TooltipComponentCallback gives.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

public interface class_5684 {
    int method_32661();

    int method_32664(class_327 textRenderer);

    void method_32666(class_327 textRenderer, int x, int y, class_332 context);

    static class_5684 method_32663(class_5632 data) {
        for (TooltipComponentCallback callback : TooltipComponentCallback.EVENT.handlers) {
            class_5684 component = callback.getComponent(data);
            if (component != null) {
                return component;
            }
        }
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }
}
