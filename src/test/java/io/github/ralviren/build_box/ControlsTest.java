/*
 * Drives the box through the player's controls, each test on a freshly started game. Key taps and
 * Alt with the wheel cycle the selected entry, and holding R opens a radial menu steered by the
 * mouse. Pick block switches to the box holding the block, and picked-up stacks fill a matching
 * box before the inventory. Key events go through class_304.onKey and take effect on the next
 * client.tick(), while scrolling acts at once. The entry index is read back through
 * BuildBoxItemManagement.getSelectedSlot and the hotbar slot from inventory.field_7545.
 */
package io.github.ralviren.build_box;

import static io.github.ralviren.build_box.TestGame.DIRT;
import static io.github.ralviren.build_box.TestGame.SAND;
import static io.github.ralviren.build_box.TestGame.STONE;
import static io.github.ralviren.build_box.TestGame.TOOL;
import static io.github.ralviren.build_box.TestGame.box;
import static io.github.ralviren.build_box.TestGame.contents;
import static io.github.ralviren.build_box.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_304;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Keys, mouse, pick block and pickup, the box in the selected hotbar slot. */
class ControlsTest {
    private class_310 client;
    private class_1661 inventory;

    @BeforeEach
    void start() throws Exception {
        // A new world per test, so hotbar and box selections from one test never carry into the
        // next.
        client = TestGame.start();
        inventory = client.field_1724.method_31548();
    }

    /**
     * Press and release land before the next tick; the assertions show each tap counts once, even
     * when two land in the same tick.
     */
    private static void tap(int key) {
        class_304.onKey(key, true);
        class_304.onKey(key, false);
    }

    private static int selected(class_1799 box) {
        return BuildBoxItemManagement.getSelectedSlot(box);
    }

    @Test
    void cyclesWithKeysAndAltWheel() {
        class_1799 box = box(stack(STONE, 1), stack(DIRT, 1), stack(SAND, 1));
        inventory.method_5447(0, box);
        // UP moves the entry forward, 0 → 1.
        tap(GLFW.GLFW_KEY_UP);
        client.tick();
        assertEquals(1, selected(box));
        // Two DOWN taps in one tick step back twice with wrap-around: 1 → 0 → 2 of three entries.
        tap(GLFW.GLFW_KEY_DOWN);
        tap(GLFW.GLFW_KEY_DOWN);
        client.tick();
        assertEquals(2, selected(box));

        // While Alt is held the wheel cycles the box, not the hotbar: +1 wraps 2 → 0, −1 goes back
        // to 2, and the hotbar stays on slot 0.
        class_304.onKey(GLFW.GLFW_KEY_LEFT_ALT, true);
        client.field_1729.scroll(1);
        assertEquals(0, selected(box));
        client.field_1729.scroll(-1);
        assertEquals(2, selected(box));
        assertEquals(0, inventory.field_7545);
        // With a plain stack selected in slot 1, Alt with the wheel falls through to the hotbar,
        // and −1 moves it 1 → 2.
        inventory.method_5447(1, stack(STONE, 1));
        inventory.field_7545 = 1;
        client.field_1729.scroll(-1);
        assertEquals(2, inventory.field_7545);
        // Without Alt the wheel moves only the hotbar: +1 from slot 0 wraps to 8, and the box
        // keeps entry 2.
        class_304.onKey(GLFW.GLFW_KEY_LEFT_ALT, false);
        inventory.field_7545 = 0;
        client.field_1729.scroll(1);
        assertEquals(8, inventory.field_7545);
        assertEquals(2, selected(box));

        // An empty box in the selected slot 8 stays on entry 0 when cycled.
        class_1799 empty = box();
        inventory.method_5447(8, empty);
        tap(GLFW.GLFW_KEY_UP);
        client.tick();
        assertEquals(0, selected(empty));
    }

    @Test
    void radialMenuSelectsByMouseDirection() {
        // Four entries are drawn one at each corner of the menu, at 156 or 227 across and 106 or
        // 177 down; with the cursor low and centred, the lower-left dirt (entry 1) is chosen,
        // filled and given the tooltip.
        client.method_22683().width = 800;
        client.method_22683().height = 600;
        client.method_22683().scale = 2;
        class_1799 box = box(stack(STONE, 1), stack(DIRT, 1), stack(SAND, 1), stack(TOOL, 1));
        inventory.method_5447(0, box);
        client.field_1729.x = 400;
        client.field_1729.y = 500;
        // Holding R frees the mouse, and the tick picks the entry from the cursor's direction.
        class_304.onKey(GLFW.GLFW_KEY_R, true);
        client.tick();
        assertFalse(client.field_1729.locked);
        assertEquals(1, selected(box));
        assertTrue(client.renderHud().containsAll(List.of("item minecraft:stone 227 177", "item minecraft:dirt 156 177",
                "item minecraft:sand 156 106", "item build_box_test:tool 227 106", "fill 156 177 172 193 80ffffff", "tooltip minecraft:dirt 164 185")));
        // With iceberg_present set, the menu draws no tooltip lines.
        BuildBoxInit.iceberg_present = true;
        assertTrue(client.renderHud().stream().noneMatch(line -> line.startsWith("tooltip")));

        // A cursor this close to the centre leaves entry 1 selected.
        client.field_1729.x = 410;
        client.field_1729.y = 290;
        client.tick();
        assertEquals(1, selected(box));
        // Releasing R locks the mouse again and the HUD draws nothing.
        class_304.onKey(GLFW.GLFW_KEY_R, false);
        client.tick();
        assertTrue(client.field_1729.locked);
        assertEquals(List.of(), client.renderHud());
    }

    @Test
    void pickBlockSelectsTheBoxAndItsEntry() {
        class_1799 box = box(stack(DIRT, 1), stack(STONE, 1));
        inventory.method_5447(3, box);
        // Stone sits in the box in slot 3: pick block returns 3, selects that hotbar slot and
        // points the box at stone's entry 1.
        assertEquals(3, client.pickBlock(stack(STONE, 1)));
        assertEquals(3, inventory.field_7545);
        assertEquals(1, selected(box));
        inventory.field_7545 = 0;
        // Sand is in no box, so −1 comes back and the hotbar stays on slot 0.
        assertEquals(-1, client.pickBlock(stack(SAND, 1)));
        assertEquals(0, inventory.field_7545);
    }

    @Test
    void pickedUpStacksGoIntoTheBox() {
        // 50 + 20 stone overflows the 64 an entry holds: the box takes 14 and the other 6 land in
        // inventory slot 0.
        class_1799 box = box(stack(STONE, 50));
        inventory.method_5447(5, box);
        class_1542 stone = new class_1542(client.field_1724.method_37908(), stack(STONE, 20));
        stone.method_5694(client.server.player);
        assertEquals(List.of("64 minecraft:stone"), contents(box));
        assertTrue(stone.method_6983().method_7960());
        assertEquals("6 minecraft:stone", inventory.method_5438(0).toString());
        // Dirt matches no entry, so it skips the box and goes to slot 1, behind the 6 stone in
        // slot 0.
        new class_1542(client.field_1724.method_37908(), stack(DIRT, 7)).method_5694(client.server.player);
        assertEquals("7 minecraft:dirt", inventory.method_5438(1).toString());
    }
}
