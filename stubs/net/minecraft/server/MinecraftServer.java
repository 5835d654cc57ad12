// Stand-in for Minecraft's integrated server: it runs each task at once and has one player.
package net.minecraft.server;

import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3222 player;

    public MinecraftServer(class_3222 player) {
        this.player = player;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
