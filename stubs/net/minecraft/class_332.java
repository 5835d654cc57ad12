// Stand-in for Minecraft's DrawContext: records each draw (what and where) into its Immediate.
package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_332 {
    private final List<String> drawn;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.drawn = vertexConsumers.drawn;
    }

    void record(Object... parts) {
        drawn.add(Stream.of(parts).map(String::valueOf).collect(Collectors.joining(" ")));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", stack.method_7909(), x, y);
    }

    /**
     * The seed is ignored in this stub, unlike Minecraft, which passes it on to the item renderer
     * for the model's randomness.
     */
    public void method_51428(class_1799 stack, int x, int y, int seed) {
        record("item", stack.method_7909(), x, y);
    }

    // The count and item bar over an item
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("overlay", stack, x, y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, Integer.toHexString(color));
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("tooltip", stack.method_7909(), x, y);
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("texture", texture, x, y, z);
    }
}
