// Stand-in for Minecraft's Mouse: its position in the window, the cursor lock and the wheel.
package net.minecraft;

public class class_312 {
    public double x;
    public double y;
    public boolean locked = true;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public void method_1612() {
        locked = true;
    }

    public void method_1610() {
        locked = false;
    }

    public void scroll(double amount) {
        class_310.method_1551().field_1724.method_31548().scrollInHotbar(amount);
    }
}
