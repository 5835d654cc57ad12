/*
 * Checks the box used in the world through the server player, on a fresh world per test. It covers
 * placing from the selected entry on a block, pulling matching stacks from a container at the
 * target, standing in for the selected item in tool, weapon and use queries, and spilling its
 * contents when its item entity is destroyed. Block use goes through field_13974.interactBlock
 * aimed at POS. Results are read from the action result, TestGame.contents, the world's sound and
 * entity lists and the criterion's trigger list.
 */
package io.github.ralviren.build_box;

import static io.github.ralviren.build_box.TestGame.DIRT;
import static io.github.ralviren.build_box.TestGame.STONE;
import static io.github.ralviren.build_box.TestGame.TOOL;
import static io.github.ralviren.build_box.TestGame.box;
import static io.github.ralviren.build_box.TestGame.contents;
import static io.github.ralviren.build_box.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_174;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The box in the player's main hand, in the world. */
class WorldTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);
    private static final class_2680 STATE = new class_2680(new class_2248());
    private class_310 client;
    private class_3222 player;
    private class_1937 world;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
        player = client.server.player;
        world = player.method_37908();
    }

    private class_1269 useOnBlock(class_1799 box) {
        // The box goes into the main hand first, so the hand and the stack passed to interactBlock
        // are the same object.
        player.method_6122(class_1268.field_5808, box);
        return player.field_13974.interactBlock(player, world, box, class_1268.field_5808, new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, POS, false));
    }

    @Test
    void usesTheSelectedEntryOnABlock() {
        // One stone is placed from the 10, the criterion fires once and the main hand still holds
        // the same box.
        class_1799 box = box(stack(STONE, 10));
        assertEquals(class_1269.field_5812, useOnBlock(box));
        assertEquals(List.of("9 minecraft:stone"), contents(box));
        assertEquals(1, class_174.field_24478.triggered.size());
        assertSame(box, player.method_6047());

        // A box's last item is kept in survival, and a tool after method_7974(99) is not used;
        // both return field_5811.
        class_1799 last = box(stack(STONE, 1));
        class_1799 worn = stack(TOOL, 1);
        worn.method_7974(99);
        assertEquals(class_1269.field_5811, useOnBlock(last));
        assertEquals(class_1269.field_5811, useOnBlock(box(worn)));
        assertEquals(List.of("1 minecraft:stone"), contents(last));
        // With creative set, the last stone is placed and the box ends empty.
        client.field_1724.creative = true;
        assertEquals(class_1269.field_5812, useOnBlock(last));
        assertEquals(List.of(), contents(last));

        class_1799 inAir = box(stack(STONE, 10));
        player.method_6122(class_1268.field_5808, inAir);
        // Used in the air, the box returns field_5811 and keeps all 10.
        assertEquals(class_1269.field_5811, inAir.method_7909().method_7836(world, player, class_1268.field_5808).method_5467());
        assertEquals(List.of("10 minecraft:stone"), contents(inAir));
    }

    @Test
    void pullsMatchingStacksFromAChest() {
        // The chest holds 10 + 10 stone and 5 dirt; the box needs 4 to reach 64, takes them only
        // from the stone, leaving 16, and logs one insert sound.
        class_2624 chest = new class_2624(POS, new class_2680(new class_2281()), 27);
        chest.method_5447(0, stack(STONE, 10));
        chest.method_5447(1, stack(STONE, 10));
        chest.method_5447(2, stack(DIRT, 5));
        world.blockEntities.put(POS, chest);
        class_1799 box = box(stack(STONE, 60));
        assertEquals(class_1269.field_5812, useOnBlock(box));
        assertEquals(List.of("64 minecraft:stone"), contents(box));
        assertEquals(16, chest.method_5438(0).method_7947() + chest.method_5438(1).method_7947());
        assertEquals(5, chest.method_5438(2).method_7947());
        assertEquals(List.of(class_3417.field_34376), world.sounds);

        // A box whose entry is a tool pulls nothing from the chest.
        assertEquals(class_1269.field_5811, useOnBlock(box(stack(TOOL, 1))));
        // This container refuses the player through method_5443, so nothing is pulled and the
        // stone is not placed either: field_5811, and no new sound.
        world.blockEntities.put(POS, new class_2624(POS, STATE, 1) {
            @Override
            public boolean method_5443(class_1657 player) {
                return false;
            }
        });
        ((class_2624) world.method_8321(POS)).method_5447(0, stack(STONE, 3));
        class_1799 refused = box(stack(STONE, 1));
        assertEquals(class_1269.field_5811, useOnBlock(refused));
        assertEquals(List.of("1 minecraft:stone"), contents(refused));
        assertEquals(1, world.sounds.size());
    }

    @Test
    void actsAsTheSelectedItem() {
        // Each call below must land in Tool's log, in the same order as the calls are made.
        class_1799 box = box(stack(TOOL, 1));
        client.field_1724.method_6122(class_1268.field_5808, box);
        class_1309 target = new class_1309(world);
        BuildBoxItem item = (BuildBoxItem) BuildBoxInit.BUILD_BOX;
        assertEquals(8.0F, item.method_7865(box, STATE));
        assertTrue(item.isSuitableFor(box, STATE));
        // The attack reaches the tool's postHit through the box.
        player.attack(target);
        assertTrue(item.method_7879(box, world, STATE, POS, player));
        assertEquals(class_1839.field_8950, item.method_7853(box));
        assertEquals(32, item.method_7881(box));
        item.method_7840(box, world, player, 5);
        assertSame(box, item.method_7861(box, world, player));
        item.method_7852(world, player, box, 5);
        item.method_7888(box, world, player, 0, true);
        assertTrue(item.method_7886(box));
        assertEquals(List.of("postHit", "postMine", "stoppedUsing", "finishUsing", "usageTick", "inventoryTick"), TestGame.Tool.calls);
        // Tool returns MODIFIERS for every slot, so the empty map for field_6171 comes from the
        // box, which passes them on only for field_6173.
        assertSame(TestGame.Tool.MODIFIERS, box.method_7926(class_1304.field_6173));
        assertTrue(box.method_7926(class_1304.field_6171).isEmpty());

        class_1799 empty = box();
        client.field_1724.method_6122(class_1268.field_5808, empty);
        // An empty box gives the defaults: 1.0F, not suitable, field_8952 and 0.
        assertEquals(1.0F, item.method_7865(empty, STATE));
        assertFalse(item.isSuitableFor(empty, STATE));
        // Each box answers for itself, whatever the client player holds.
        assertTrue(item.isSuitableFor(box, STATE));
        assertSame(TestGame.Tool.MODIFIERS, box.method_7926(class_1304.field_6173));
        assertEquals(class_1839.field_8952, item.method_7853(empty));
        assertEquals(0, item.method_7881(empty));
    }

    @Test
    void destroyedBoxDropsItsContents() {
        class_1542 entity = new class_1542(world, box(stack(STONE, 10), stack(DIRT, 5)));
        world.entities.add(entity);
        // Destroying the entity leaves one item entity per entry in box order, and the box's own
        // entity is no longer listed.
        entity.destroy();
        assertEquals(List.of("10 minecraft:stone", "5 minecraft:dirt"), world.entities.stream().map(dropped -> ((class_1542) dropped).method_6983().toString()).toList());
    }
}
