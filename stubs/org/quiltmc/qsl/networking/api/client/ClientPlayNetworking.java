// Stand-in for QSL's ClientPlayNetworking: a packet's bytes go to the integrated server's receiver
// for its channel, with the server's player.
package org.quiltmc.qsl.networking.api.client;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;

public final class ClientPlayNetworking {
    public static void send(class_2960 channel, class_2540 buf) {
        MinecraftServer server = class_310.method_1551().server;
        ServerPlayNetworking.ChannelReceiver receiver = ServerPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(server, server.player, null, new class_2540(Unpooled.copiedBuffer(buf.buf)), null);
        }
    }
}
