// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar) and the selected hotbar
// slot. Picking up a stack fills an occupied slot with room, else an empty one, until nothing more
// goes in.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public void scrollInHotbar(double scrollAmount) {
        field_7545 = Math.floorMod(field_7545 - (int) Math.signum(scrollAmount), 9);
    }

    public int getSlotWithStack(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (!field_7547.get(i).method_7960() && class_1799.method_31577(stack, field_7547.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans slots 0 to 35 in order; Minecraft first tries the selected hotbar slot and the off
     * hand.
     */
    public int getOccupiedSlotWithRoomForStack(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            class_1799 current = field_7547.get(i);
            if (!current.method_7960() && class_1799.method_31577(current, stack) && current.method_7947() < current.method_7914()) {
                return i;
            }
        }
        return -1;
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    // Returns what is left of the stack
    public int addStack(int slot, class_1799 stack) {
        class_1799 current = field_7547.get(slot);
        if (current.method_7960()) {
            current = stack.method_7972();
            current.method_7939(0);
            field_7547.set(slot, current);
        }
        int moved = Math.min(stack.method_7947(), current.method_7914() - current.method_7947());
        current.method_7933(moved);
        return stack.method_7947() - moved;
    }

    /**
     * Damaged stacks get no special case here; Minecraft moves a damaged stack whole into an empty
     * slot.
     */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        int count;
        do {
            count = stack.method_7947();
            int slot = getOccupiedSlotWithRoomForStack(stack);
            if (slot == -1) {
                slot = method_7376();
            }
            if (slot == -1) {
                break;
            }
            stack.method_7939(addStack(slot, stack));
        } while (!stack.method_7960() && stack.method_7947() < count);
        return stack.method_7947() < before;
    }

    @Override
    public int method_5439() {
        return field_7547.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }
}
