package io.github.ralviren.build_box;

import io.github.ralviren.build_box.packets.SetSlotPacket;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class RadialMenu {
    /**
     * With itemCount 0 the step is infinite, so the index is always 0.
     */
    static void selectRadialItem(int itemCount) {
        double angleStep = 360.0 / itemCount;

        double dx = getDx();
        double dy = getDy();
        double radius = Math.sqrt(dx*dx + dy*dy);
        // Inside the 20-pixel dead zone no packet is sent and the selection stays as it was.
        if (radius < 20) { // Mouse is too close to center screen
            return;
        }

        // Screen y grows downward, so angles run clockwise from the right, the same as in
        // drawSegment.
        double angle = Math.toDegrees(Math.atan2(dy, dx));

        // Adjust angle to be within 0-360 degrees
        if (angle < 0) {
            angle += 360;
        }

        // atan2 never returns exactly -180, so the angle stays below 360 and the index below
        // itemCount. Example: with 4 items (90 each), 135 degrees gives index 1.
        int selectedItemIndex = (int) (angle / angleStep);

        SetSlotPacket.send(selectedItemIndex);
    }

    private static double getDx() {
        class_310 client = class_310.method_1551();
        double mouseX = client.field_1729.method_1603();
        int screenWidth = client.method_22683().method_4480();
        double centerX = screenWidth / 2.0;
        return mouseX - centerX;
    }

    private static double getDy() {
        class_310 client = class_310.method_1551();
        double mouseY = client.field_1729.method_1604();
        int screenHeight = client.method_22683().method_4507();
        double centerY = screenHeight / 2.0;
        return mouseY - centerY;
    }

    // Draws the item belonging to one segment of the wheel
    public static void drawSegment(class_332 guiGraphics, float startAngle, float endAngle, class_1799 itemStack, boolean isSelected) {
        // Get the player's screen center (assumed to be the center of the wheel)
        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        double centerX = screenWidth / 2.0;
        double centerY = screenHeight / 2.0;
        double radius = 50.0;

        // Calculate the angle at which to draw the item
        // This is the midpoint angle between the start and end angles
        float midAngle = (startAngle + endAngle) / 2;

        // Convert the angles to positions on the screen
        int itemX = (int) (centerX + radius * Math.cos(Math.toRadians(midAngle))) - 8; // 8 is half the size of the item
        // Items sit 50 pixels from the center at each segment's mid-angle. The -8 centers a
        // 16-pixel item on that point.
        int itemY = (int) (centerY + radius * Math.sin(Math.toRadians(midAngle))) - 8;

        // Draw the item at the calculated position
        guiGraphics.method_51427(itemStack, itemX, itemY);
        guiGraphics.method_51431(client.field_1772, itemStack, itemX, itemY);
        if(isSelected) {
            // Highlights the selected item with half-transparent white.
            guiGraphics.method_25294(itemX, itemY, itemX+16, itemY+16, 0x80FFFFFF);
            if (BuildBoxInit.iceberg_present) return;
            guiGraphics.method_51446(client.field_1772, itemStack, itemX + 8, itemY + 8);
        }
    }

    public static void renderRadialMenu(class_332 guiGraphics, List<class_1799> items, int selectedSlot) {
        int numItems = items.size();
        // With no items the loop never runs.
        float anglePerSegment = 360.0f / numItems;

        // Render each segment and its item
        for (int i = 0; i < numItems; i++) {
            float startAngle = i * anglePerSegment;
            float endAngle = (i + 1) * anglePerSegment;

            drawSegment(guiGraphics, startAngle, endAngle, items.get(i), selectedSlot == i);
        }
    }
}
