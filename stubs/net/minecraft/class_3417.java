// Stand-in for Minecraft's SoundEvents: the bundle's insert and remove-one sounds.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_34376 = new class_3414(new class_2960("item.bundle.insert"));
    public static final class_3414 field_34377 = new class_3414(new class_2960("item.bundle.remove_one"));
}
