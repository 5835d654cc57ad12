/*
 * Carries the contained stacks and selected slot to the tooltip component.
 */
package io.github.ralviren.build_box;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_5632;

public record BuildBoxTooltipData(class_2371<class_1799> inventory, int selectedSlot) implements class_5632 {
}
