// Stand-in for Minecraft's PlayerEntity: its inventory (the main hand is the selected hotbar slot),
// its game mode, and attacking.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory;
    public boolean creative;

    public class_1657(class_1937 world, class_1661 inventory) {
        super(world);
        this.inventory = inventory == null ? new class_1661(this) : inventory;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7337() {
        return creative;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.field_7545) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.method_5447(inventory.field_7545, stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    /**
     * Only calls the held item's method_7873; Minecraft's attack also deals damage and calls it
     * only when the hit lands.
     */
    public void attack(class_1297 target) {
        class_1799 stack = this.method_6047();
        if (target instanceof class_1309 living) {
            stack.method_7909().method_7873(stack, living, this);
        }
    }
}
