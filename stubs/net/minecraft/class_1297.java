// Stand-in for Minecraft's Entity: it lives in a world, plays sounds there and drops stacks into it.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.sounds.add(sound);
    }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 itemEntity = new class_1542(world, stack);
        world.entities.add(itemEntity);
        return itemEntity;
    }
}
