// Stand-in for Minecraft's ItemEntity: a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    // A player touches it: what fits goes into the player's inventory
    public void method_5694(class_1657 player) {
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) {
            method_37908().entities.remove(this);
        }
    }

    // Destroyed (burnt, blown up): it leaves the world and its item is told
    public void destroy() {
        method_37908().entities.remove(this);
        stack.method_7909().method_33261(this);
    }
}
