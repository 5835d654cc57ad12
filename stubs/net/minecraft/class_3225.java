// Stand-in for Minecraft's ServerPlayerInteractionManager: a player uses a stack on a block.
package net.minecraft;

public class class_3225 {
    public class_1269 interactBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        class_1838 context = new class_1838(world, player, hand, stack, hitResult);
        class_1269 result = stack.method_7981(context);
        if (result.method_23665()) {
            class_174.field_24478.method_23889(player, hitResult.method_17777(), stack);
        }
        return result;
    }
}
