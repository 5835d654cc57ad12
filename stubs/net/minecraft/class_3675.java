// Stand-in for Minecraft's InputUtil: the keyboard as a key binding's kind of input.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
