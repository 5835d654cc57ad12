/*
 * Sends a pair of ints from client to server, an inventory slot and an entry index inside a Build
 * Box, and sets that box's selected entry. A negative slot targets the active hand instead of an
 * inventory index. `register` must run before either `send` overload so that `ID` is set, and the
 * receiver reads the two ints in the order they were written.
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

public class SetSlotPacket {
    public static class_2960 ID;
    public static void register(ModContainer mod) {
        ID = new class_2960(mod.metadata().id(), "set_slot");
        ServerPlayNetworking.registerGlobalReceiver(ID, (server, player, handler, buf, responseSender) -> {
            int slot = buf.readInt();
            int slotWithinBuildBox = buf.readInt();
            server.execute(() -> handle(player, slot, slotWithinBuildBox));
        });
    }

    // A negative slot means the stack in the player's active hand
    private static void handle(class_3222 player, int slot, int slotWithinBuildBox) {
        // A slot of zero or more is looked up in the player's inventory, as the inventory hook
        // sends it. Only a negative slot uses the hand.
        var stack = slot < 0 ? player.method_5998(player.method_6058()) : player.method_31548().method_5438(slot);
        // A slot that no longer holds a Build Box is left unchanged.
        if (stack.method_7909() instanceof BuildBoxItem) {
            BuildBoxItemManagement.setSelectedSlot(stack, slotWithinBuildBox);
            player.method_31548().method_5431();
        }
    }

    /**
     * Used when the box is found by scanning the inventory, so its index is known.
     */
    public static void send(int slot, int slotWithinBuildBox) {
        var buf = new class_2540(Unpooled.buffer());
        buf.writeInt(slot);
        buf.writeInt(slotWithinBuildBox);
        ClientPlayNetworking.send(ID, buf);
    }

    /**
     * Always writes -1 as the slot, so the server applies the entry to the box in the active hand.
     */
    public static void send(int slotWithinBuildBox) {
        var buf = new class_2540(Unpooled.buffer());
        buf.writeInt(-1);
        buf.writeInt(slotWithinBuildBox);
        ClientPlayNetworking.send(ID, buf);
    }
}
