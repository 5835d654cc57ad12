/*
 * Sends a signed step from client to server that moves the selected entry of the Build Box in the
 * player's active hand. `register` sets `ID` and installs the receiver, and `send` relies on `ID`
 * already being set. The step is read on the receiving thread, and the change is deferred to the
 * server thread.
 */
package io.github.ralviren.build_box.packets;

import io.github.ralviren.build_box.BuildBoxItem;
import io.github.ralviren.build_box.BuildBoxItemManagement;
import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;
import org.quiltmc.qsl.networking.api.client.ClientPlayNetworking;

public class CycleSlotPacket {
    public static class_2960 ID;
    public static void register(ModContainer mod) {
        ID = new class_2960(mod.metadata().id(), "cycle_slot");
        ServerPlayNetworking.registerGlobalReceiver(ID, (server, player, handler, buf, responseSender) -> {
            int step = buf.readInt();
            // The inventory is changed only inside the task queued on the server.
            server.execute(() -> handle(player, step));
        });
    }

    private static void handle(class_3222 player, int step) {
        var stack = player.method_5998(player.method_6058());
        // If the hand no longer holds a Build Box when the packet is handled, the request is
        // dropped.
        if (stack.method_7909() instanceof BuildBoxItem) {
            BuildBoxItemManagement.cycleSelectedSlot(stack, step);
            player.method_31548().method_5431();
        }
    }

    public static void send(int step) {
        var buf = new class_2540(Unpooled.buffer());
        buf.writeInt(step);
        ClientPlayNetworking.send(ID, buf);
    }
}
