/*
 * Lays out the contained stacks as a near-square grid in a tooltip, sizing it from the item count
 * and marking the selected slot. Each cell is 18 wide and 20 tall.
 */
package io.github.ralviren.build_box;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5684;

public class BuildBoxTooltipComponent implements class_5684 {

    private final class_2371<class_1799> inventory;
    private final int selectedSlot;

    public BuildBoxTooltipComponent(BuildBoxTooltipData data) {
        this.inventory = data.inventory();
        this.selectedSlot = data.selectedSlot();
    }

    @Override
    public int method_32661() {
        // Example: 9 items give 3 columns and 3 rows, so the height is 3*20+6 = 66 and the width
        // is 3*18+2 = 56.
        return getRows() * 20 + 2 + 4;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        return getColumns() * 18 + 2;
    }

    @Override
    public void method_32666(class_327 textRenderer, int x, int y, class_332 graphics) {
        int columns = getColumns();
        int rows = getRows();
        int index = 0;

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int slotX = x + column * 18 + 1;
                int slotY = y + row * 20 + 1;
                drawSlot(slotX, slotY, index++, graphics, textRenderer);
            }
        }
    }

    private void drawSlot(int x, int y, int index, class_332 graphics, class_327 textRenderer) {
        // The grid can hold more cells than there are items; for example, 5 items fill a 3 by 2
        // grid with 6 cells.
        if (index >= inventory.size()) return; // Avoid out-of-bounds errors

        class_1799 itemStack = inventory.get(index);
        graphics.method_51428(itemStack, x + 1, y + 1, index);
        graphics.method_51431(textRenderer, itemStack, x + 1, y + 1);

        if (index == selectedSlot) {
            class_465.method_33285(graphics, x + 1, y + 1, 0);
        }
    }

    private int getColumns() {
        // There are always at least two columns, so 1 item gives a 2 by 1 grid.
        return Math.max(2, (int) Math.ceil(Math.sqrt(inventory.size())));
    }

    private int getRows() {
        return (int) Math.ceil((double) inventory.size() / getColumns());
    }
}
