// Stand-in for Minecraft's ModelTransformationMode: GUI, ground and fixed (an item frame).
package net.minecraft;

public enum class_811 {
    field_4317, field_4318, field_4319
}
