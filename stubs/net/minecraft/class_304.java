// Stand-in for Minecraft's KeyBinding: a named binding to one key, with its held state and the
// presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    public final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    // A key pressed or released, by its GLFW code, reaches each binding to it
    public static void onKey(int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.pressed = down;
                binding.timesPressed += down ? 1 : 0;
            }
        }
    }
}
