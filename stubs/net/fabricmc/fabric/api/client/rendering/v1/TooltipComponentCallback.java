// Stand-in for the Fabric API's TooltipComponentCallback: a component for tooltip data, or null.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

public interface TooltipComponentCallback {
    Event<TooltipComponentCallback> EVENT = new Event<>();

    class_5684 getComponent(class_5632 data);
}
