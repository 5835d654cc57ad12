/*
 * Sends a stack from client to server so that the Build Box in the player's active hand selects
 * the entry matching it. The room-independent slot lookup in the inventory hook sends it right
 * after a SetSlotPacket. The stack is decoded when the packet arrives, and the box is changed on
 * the server thread. `register` must run before `send` so that `ID` is set.
 */
package io.github.ralviren.build_box.packets;

import io.github.ralviren.build_box.BuildBoxItem;
import io.github.ralviren.build_box.BuildBoxItemManagement;
import io.netty.buffer.Unpooled;

import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;
import org.quiltmc.qsl.networking.api.client.ClientPlayNetworking;

public class PickBlockPacket {
    public static class_2960 ID;
    public static void register(ModContainer mod) {
        ID = new class_2960(mod.metadata().id(), "pick_block");
        ServerPlayNetworking.registerGlobalReceiver(ID, (server, player, handler, buf, responseSender) -> {
            // The stack is decoded here, so the queued task captures the decoded value and not the
            // buffer.
            var stack = buf.method_10819();
            server.execute(() -> handle(player, stack));
        });
    }

    private static void handle(class_3222 player, class_1799 stack) {
        var selectedItem = player.method_5998(player.method_6058());
        // Requests that arrive after the hand has switched away from a Build Box change nothing.
        if (selectedItem.method_7909() instanceof BuildBoxItem) {
            BuildBoxItemManagement.selectSlotWithItem(selectedItem, stack);
            player.method_31548().method_5431();
        }
    }

    public static void send(class_1799 stack) {
        var buf = new class_2540(Unpooled.buffer());
        buf.method_10793(stack);
        ClientPlayNetworking.send(ID, buf);
    }
}
