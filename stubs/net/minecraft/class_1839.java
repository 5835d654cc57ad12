// Stand-in for Minecraft's UseAction: none and eat.
package net.minecraft;

public enum class_1839 {
    field_8952, field_8950
}
