// Stand-in for Minecraft's Criteria: the item-used-on-block criterion records each trigger.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_174 {
    public static final ItemCriterion field_24478 = new ItemCriterion();

    public static class ItemCriterion {
        public final List<String> triggered = new ArrayList<>();

        public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
            triggered.add(stack + " at " + pos);
        }
    }
}
