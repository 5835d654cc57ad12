// Stand-in for Minecraft's HandledScreen: the slot highlight.
package net.minecraft;

public class class_465 {
    public static void method_33285(class_332 context, int x, int y, int z) {
        context.record("highlight", x, y, z);
    }
}
