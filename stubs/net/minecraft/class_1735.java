// Stand-in for Minecraft's Slot: one slot of an inventory, as a screen shows it.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;

    public class_1735(class_1263 inventory, int index) {
        this.inventory = inventory;
        this.index = index;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_32754(class_1657 player) {
        return true;
    }

    // Puts as much of the stack as fits into the slot and returns the rest
    public class_1799 method_32756(class_1799 stack) {
        class_1799 current = method_7677();
        int moved = Math.min(stack.method_7947(), stack.method_7914() - current.method_7947());
        if (current.method_7960()) {
            inventory.method_5447(index, stack.method_7971(moved));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
        }
        return stack;
    }
}
