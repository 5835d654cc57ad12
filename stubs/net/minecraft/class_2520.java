// Stand-in for Minecraft's NbtElement: a value in an NBT tree that can copy itself.
package net.minecraft;

public interface class_2520 {
    class_2520 method_10707();
}
