// Stand-in for Minecraft's ServerPlayerEntity. In the stand-in game it shares the client player's
// inventory, in place of the game's inventory sync.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();

    public class_3222(class_1937 world, class_1661 inventory) {
        super(world, inventory);
    }
}
