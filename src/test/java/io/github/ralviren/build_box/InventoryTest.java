/*
 * Exercises the box as an inventory item: putting stacks in by clicking, taking them back out, its
 * item bar, its tooltip grid and how its renderer draws it. Clicks call the item's two click
 * handlers directly, method_31566 with the box in slot 9 and method_31565 with the box on the
 * cursor over slot 10. Results are read back through TestGame.contents, the cursor, the slot and
 * the sounds the world logs. Each test starts a new game, so the sound list begins empty, which
 * the exact sound checks rely on.
 */
package io.github.ralviren.build_box;

import static io.github.ralviren.build_box.TestGame.DIRT;
import static io.github.ralviren.build_box.TestGame.FORBIDDEN;
import static io.github.ralviren.build_box.TestGame.STONE;
import static io.github.ralviren.build_box.TestGame.TOOL;
import static io.github.ralviren.build_box.TestGame.box;
import static io.github.ralviren.build_box.TestGame.contents;
import static io.github.ralviren.build_box.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5684;
import net.minecraft.class_746;
import net.minecraft.class_811;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The box in an inventory screen. */
class InventoryTest {
    private class_310 client;
    private class_746 player;
    private class_1661 inventory;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
        player = client.field_1724;
        inventory = player.method_31548();
    }

    /** The cursor's stack right-clicked (or left-clicked) onto the box in slot 9. */
    private boolean clickBox(class_1799 box, class_5630 cursor, class_5536 clickType) {
        inventory.method_5447(9, box);
        // The boolean tells whether the box handled the click; changes to the cursor's stack are
        // read back through the cursor reference.
        return box.method_7909().method_31566(box, cursor.method_32327(), new class_1735(inventory, 9), clickType, player, cursor);
    }

    /** The box on the cursor right-clicked onto slot 10, which holds the stack given. */
    private class_1735 clickSlot(class_1799 box, class_1799 slotStack) {
        inventory.method_5447(10, slotStack);
        class_1735 slot = new class_1735(inventory, 10);
        // Asserted here, so every caller also checks that the box accepted the click.
        assertTrue(box.method_7909().method_31565(box, slot, class_5536.field_27014, player));
        return slot;
    }

    @Test
    void putsStacksIn() {
        class_1799 box = box();
        class_5630 cursor = new class_5630(stack(STONE, 40));
        // First insert into an empty box: all 40 go in, the cursor empties and one field_34376
        // sound is logged.
        assertTrue(clickBox(box, cursor, class_5536.field_27014));
        assertEquals(List.of("40 minecraft:stone"), contents(box));
        assertTrue(cursor.method_32327().method_7960());
        assertEquals(List.of(class_3417.field_34376), player.method_37908().sounds);

        // 40 + 30 is capped at 64 in the one stone entry, leaving 6 on the cursor.
        cursor.method_32332(stack(STONE, 30));
        clickBox(box, cursor, class_5536.field_27014);
        assertEquals(List.of("64 minecraft:stone"), contents(box));
        assertEquals(6, cursor.method_32327().method_7947());
        // A new kind becomes a new entry at the front of the list.
        cursor.method_32332(stack(DIRT, 10));
        clickBox(box, cursor, class_5536.field_27014);
        assertEquals(List.of("10 minecraft:dirt", "64 minecraft:stone"), contents(box));

        // The item field_27023, another box and the blacklisted FORBIDDEN are each refused: the
        // click still reports handled, the stack keeps its one item and no sound is added.
        for (class_1799 refused : List.of(new class_1799(class_1802.field_27023), BuildBoxInit.BUILD_BOX.method_7854(), stack(FORBIDDEN, 1))) {
            assertTrue(clickBox(box, new class_5630(refused), class_5536.field_27014));
            assertEquals(1, refused.method_7947());
        }
        // Three sounds, one per accepted insert and none for the refusals.
        assertEquals(3, player.method_37908().sounds.size());
        // The other click type, field_27013, is not handled and gives false.
        assertFalse(clickBox(box, new class_5630(stack(STONE, 1)), class_5536.field_27013));

        // box() writes entries straight in, so this box can hold items a click would refuse; with
        // nine entries it takes nothing, not even sand that one entry already holds.
        class_1799 full = box(stack(STONE, 1), stack(DIRT, 1), stack(TestGame.SAND, 1), stack(TOOL, 1), stack(class_1802.field_27023, 1), stack(FORBIDDEN, 1), stack(STONE, 1), stack(DIRT, 1), stack(TOOL, 1));
        class_1799 tenth = stack(TestGame.SAND, 5);
        clickBox(full, new class_5630(tenth), class_5536.field_27014);
        assertEquals(9, contents(full).size());
        assertEquals(5, tenth.method_7947());

        // The other direction: the box on the cursor takes the 20 stone from slot 10 and leaves
        // the slot empty.
        class_1799 other = box();
        class_1735 slot = clickSlot(other, stack(STONE, 20));
        assertEquals(List.of("20 minecraft:stone"), contents(other));
        assertTrue(slot.method_7677().method_7960());
    }

    @Test
    void takesStacksOut() {
        class_1799 box = box(stack(DIRT, 10), stack(STONE, 64));
        class_5630 cursor = new class_5630(class_1799.field_8037);
        // An empty cursor takes the whole 10 dirt, the box keeps the stone, and one field_34377
        // sound is logged.
        assertTrue(clickBox(box, cursor, class_5536.field_27014));
        assertEquals("10 minecraft:dirt", cursor.method_32327().toString());
        assertEquals(List.of("64 minecraft:stone"), contents(box));
        assertEquals(List.of(class_3417.field_34377), player.method_37908().sounds);

        class_1799 three = box(stack(DIRT, 1), stack(STONE, 2), stack(TestGame.SAND, 3));
        // With the last of three entries selected, taking one out pulls the selection back to 1,
        // inside the two entries left.
        BuildBoxItemManagement.setSelectedSlot(three, 2);
        clickBox(three, new class_5630(class_1799.field_8037), class_5536.field_27014);
        assertEquals(1, BuildBoxItemManagement.getSelectedSlot(three));

        class_1799 one = box(stack(STONE, 5));
        // Clicked onto an empty slot, the box puts its one entry there and is left empty.
        assertEquals("5 minecraft:stone", clickSlot(one, class_1799.field_8037).method_7677().toString());
        assertEquals(List.of(), contents(one));

        // Nothing to take: the click still reports handled, the cursor stays empty and no sound
        // plays.
        player.method_37908().sounds.clear();
        cursor = new class_5630(class_1799.field_8037);
        assertTrue(clickBox(box(), cursor, class_5536.field_27014));
        assertTrue(cursor.method_32327().method_7960());
        assertEquals(List.of(), player.method_37908().sounds);
    }

    @Test
    void itemBarShowsTheSelectedEntry() {
        // The bar values fit 13 times the fill, rounded: 32 of 64 stone gives 6.5 → 7 and a full
        // stack 13; if method_7974(25) uses up 25 of the tool's 100 durability, 13 × 75/100 = 9.75
        // → 10. An empty box shows no bar.
        assertTrue(box(stack(STONE, 32)).method_31578());
        assertEquals(7, box(stack(STONE, 32)).method_31579());
        assertEquals(13, box(stack(STONE, 64)).method_31579());
        assertEquals(0x6666FF, box(stack(STONE, 64)).method_31580());
        class_1799 tool = stack(TOOL, 1);
        tool.method_7974(25);
        assertEquals(10, box(tool).method_31579());
        assertFalse(box().method_31578());
    }

    @Test
    void tooltipShowsTheContentsInAGrid() {
        // Five entries fill a grid three wide, measuring 56 by 46: items step 18 across and 20
        // down from a 2-pixel inset, and the highlight sits on entry 2, the selected one, at 38,2.
        class_1799 box = box(stack(STONE, 1), stack(DIRT, 2), stack(TestGame.SAND, 3), stack(STONE, 4), stack(DIRT, 5));
        BuildBoxItemManagement.setSelectedSlot(box, 2);
        class_5684 component = class_5684.method_32663(box.method_7909().method_32346(box).orElseThrow());
        assertInstanceOf(BuildBoxTooltipComponent.class, component);
        assertEquals(46, component.method_32661());
        assertEquals(56, component.method_32664(client.field_1772));

        class_4597.class_4598 drawn = new class_4597.class_4598();
        component.method_32666(client.field_1772, 0, 0, new class_332(client, drawn));
        // Overlay lines are filtered out, so only item and highlight lines are compared.
        assertEquals(List.of("item minecraft:stone 2 2", "item minecraft:dirt 20 2", "item minecraft:sand 38 2", "highlight 38 2 0",
                "item minecraft:stone 2 22", "item minecraft:dirt 20 22"), drawn.drawn.stream().filter(line -> !line.startsWith("overlay")).toList());
    }

    @Test
    void rendererDrawsTheSelectedEntryOrABundle() {
        class_4587 matrices = new class_4587();
        matrices.method_22904(10, 26, 100);
        class_4597.class_4598 gui = new class_4597.class_4598();
        // In mode field_4317 the renderer draws the underlay, then the overlay 20 higher in z,
        // then the selected entry's own item.
        client.method_1480().method_23178(box(stack(STONE, 3)), class_811.field_4317, 0, 0, matrices, gui, null, 0);
        assertEquals(List.of("texture build_box:textures/item/build_box_underlay.png 10 10 100",
                "texture build_box:textures/item/build_box_overlay.png 10 10 120", "render minecraft:stone field_4317"), gui.drawn);

        class_4597.class_4598 ground = new class_4597.class_4598();
        // In mode field_4318, and for an empty box even in field_4317, the bundle is rendered
        // instead.
        client.method_1480().method_23178(box(stack(STONE, 3)), class_811.field_4318, 0, 0, matrices, ground, null, 0);
        client.method_1480().method_23178(box(), class_811.field_4317, 0, 0, matrices, ground, null, 0);
        assertEquals(List.of("render minecraft:bundle field_4318", "render minecraft:bundle field_4317"), ground.drawn);
    }
}
