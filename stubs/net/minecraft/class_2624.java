// Stand-in for Minecraft's LockableContainerBlockEntity: a container block at a position.
package net.minecraft;

public class class_2624 extends class_2586 implements class_1263 {
    private final class_2338 pos;
    private final class_2680 state;
    private final class_2371<class_1799> items;

    public class_2624(class_2338 pos, class_2680 state, int size) {
        this.pos = pos;
        this.state = state;
        this.items = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return state;
    }

    /**
     * Always true here; Minecraft's containers require the player within reach of the block.
     */
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
    }
}
