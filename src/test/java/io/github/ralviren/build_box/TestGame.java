/*
 * Shared setup for all test classes. The static fields register four Placeable items and one Tool
 * in the item registry when the class is first used, so they are in place before start() boots the
 * game from target/mods. start() then opens a world and clears static records that would otherwise
 * carry from one test into the next. box() and contents() write and read the entry list through
 * BuildBoxItemManagement, so tests set up any contents directly.
 */
package io.github.ralviren.build_box;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_174;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.quiltmc.loader.impl.Launcher;

/**
 * Boots the stand-in game once through the launcher, gives each test a new world, and holds the
 * test content: stackable items that are placed on use, one that the blacklist tag names, and a
 * tool that records what the game asks of it.
 */
final class TestGame {
    /**
     * Static initialisation runs when a test first calls start(), so the items are registered
     * before Launcher.boot runs.
     */
    static final class_1792 STONE = register("minecraft:stone", new Placeable());
    static final class_1792 DIRT = register("minecraft:dirt", new Placeable());
    static final class_1792 SAND = register("minecraft:sand", new Placeable());
    /**
     * Differs from STONE only in its id, so any refusal of it comes from the id alone.
     */
    static final class_1792 FORBIDDEN = register("build_box_test:forbidden", new Placeable());
    static final Tool TOOL = register("build_box_test:tool", new Tool());

    static class_310 start() throws Exception {
        class_310 client = Launcher.boot(Path.of("target/mods"));
        client.startWorld();
        // These statics outlive a test: the criterion's trigger list, Tool's call log and
        // iceberg_present are reset so checks such as WorldTest's single trigger count from zero.
        class_174.field_24478.triggered.clear();
        Tool.calls.clear();
        BuildBoxInit.iceberg_present = false;
        return client;
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    static class_1799 box(class_1799... entries) {
        class_1799 box = BuildBoxInit.BUILD_BOX.method_7854();
        for (class_1799 entry : entries) {
            // Each entry is appended to the compound list (NBT type 10) under ITEMS_KEY in the
            // order given, bypassing the box's insert rules, so a test can build boxes holding
            // items a click would refuse.
            box.method_7948().method_10554(BuildBoxItemManagement.ITEMS_KEY, 10).add(entry.method_7953(new class_2487()));
        }
        return box;
    }

    static List<String> contents(class_1799 box) {
        // Each entry's toString, such as "64 minecraft:stone", in the order getAllContainedItems
        // returns.
        return BuildBoxItemManagement.getAllContainedItems(box).stream().map(String::valueOf).toList();
    }

    private static <T extends class_1792> T register(String id, T item) {
        // Returns the item passed in with its own type, so TOOL stays a Tool.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }

    /** Places one of the stack, as a block item does. */
    static class Placeable extends class_1792 {
        Placeable() {
            super(new class_1792.class_1793());
        }

        @Override
        public class_1269 method_7884(class_1838 context) {
            // Takes one from the stack in use, which is how a box entry drops 10 → 9 in WorldTest.
            context.method_8041().method_7934(1);
            return class_1269.field_5812;
        }
    }

    /** A tool, weapon and food at once, with 100 points of durability. */
    static class Tool extends class_1792 {
        /**
         * Shared log of calls in arrival order; start() empties it before each test.
         */
        static final List<String> calls = new ArrayList<>();
        /**
         * One fixed instance, returned for every slot, so tests can check the box hands it on with
         * assertSame.
         */
        static final Multimap<class_1320, class_1322> MODIFIERS = ImmutableMultimap.of(new class_1320(), new class_1322());

        Tool() {
            // method_7895(100) sets the 100 durability that the item-bar and worn-tool checks
            // measure against.
            super(new class_1792.class_1793().method_7895(100));
        }

        /**
         * The answers (8.0F, true, field_8950, 32) all differ from an empty box's, so WorldTest
         * can tell a forwarded call from the box's default.
         */
        @Override
        public float method_7865(class_1799 stack, class_2680 state) {
            return 8.0F;
        }

        @Override
        public boolean method_7856(class_2680 state) {
            return true;
        }

        @Override
        public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
            calls.add("postHit");
            return true;
        }

        @Override
        public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
            calls.add("postMine");
            return true;
        }

        @Override
        public class_1839 method_7853(class_1799 stack) {
            return class_1839.field_8950;
        }

        @Override
        public int method_7881(class_1799 stack) {
            return 32;
        }

        @Override
        public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
            calls.add("stoppedUsing");
        }

        @Override
        public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
            // Returns the stack it was given, so the box comes back as itself.
            calls.add("finishUsing");
            return stack;
        }

        @Override
        public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
            calls.add("usageTick");
        }

        @Override
        public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
            calls.add("inventoryTick");
        }

        @Override
        public boolean method_7886(class_1799 stack) {
            return true;
        }

        @Override
        public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
            return MODIFIERS;
        }
    }
}
