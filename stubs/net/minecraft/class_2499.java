// Stand-in for Minecraft's NbtList: a list of NBT elements.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /**
     * Always adds; Minecraft's list rejects an element of a different type.
     */
    public boolean method_10531(int index, class_2520 element) {
        add(index, element);
        return true;
    }

    public class_2520 method_10536(int index) {
        return remove(index);
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.method_10707()));
        return copy;
    }
}
