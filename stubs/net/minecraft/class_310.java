// Stand-in for Minecraft's MinecraftClient: the window, mouse, item renderer and open screen, and
// once a world is started, the client player and the integrated server. Its plain-named methods
// are the host's entry points: a client tick, a HUD render and pick block.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;
import org.quiltmc.qsl.lifecycle.api.client.event.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();
    public class_746 field_1724;
    public class_437 field_1755;
    public MinecraftServer server;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    // A new world with the client player and the integrated server's player
    public void startWorld() {
        class_1937 world = new class_1937();
        field_1724 = new class_746(world);
        server = new MinecraftServer(new class_3222(world, field_1724.method_31548()));
    }

    public void tick() {
        ClientTickEvents.END.handlers.forEach(handler -> handler.endClientTick(this));
    }

    // Returns what the HUD drew
    public List<String> renderHud() {
        class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
        class_332 context = new class_332(this, vertexConsumers);
        HudRenderCallback.EVENT.handlers.forEach(handler -> handler.onHudRender(context, 1.0F));
        return vertexConsumers.drawn;
    }

    // Middle click on a block: the inventory slot holding its item is selected when in the hotbar
    public int pickBlock(class_1799 stack) {
        class_1661 inventory = field_1724.method_31548();
        int slot = inventory.getSlotWithStack(stack);
        if (slot >= 0 && slot < 9) {
            inventory.field_7545 = slot;
        }
        return slot;
    }
}
