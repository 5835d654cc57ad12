// Stand-in for QSL's ClientTickEvents: the end of each client tick.
package org.quiltmc.qsl.lifecycle.api.client.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<End> END = new Event<>();

    public interface End {
        void endClientTick(class_310 client);
    }
}
