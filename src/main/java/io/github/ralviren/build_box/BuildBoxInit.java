/*
 * Common entrypoint for the box. It first records whether the iceberg mod is loaded. It then
 * registers the box item under the mod's id with the path build_box and adds it to one creative
 * item group. Finally it registers the three packet types. BUILD_BOX is built when the class
 * loads, before onInitialize registers it. LOGGER is shared with the client and item code.
 */
package io.github.ralviren.build_box;

import io.github.ralviren.build_box.packets.CycleSlotPacket;
import io.github.ralviren.build_box.packets.PickBlockPacket;
import io.github.ralviren.build_box.packets.SetSlotPacket;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.loader.api.QuiltLoader;
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer;
import org.quiltmc.qsl.item.setting.api.QuiltItemSettings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildBoxInit implements ModInitializer {

    // Logger
    public static final Logger LOGGER = LoggerFactory.getLogger("Build Box");

    // The BuildBox item
    public static final class_1792 BUILD_BOX = new BuildBoxItem(new QuiltItemSettings());

    // Declare Blacklist
    public static final class_6862<class_1792> BLACKLISTED_ITEMS = class_6862.method_40092(class_7924.field_41197, new class_2960("build_box", "blacklisted_buildbox"));

    /**
     * Mod id queried through QuiltLoader to detect the iceberg mod.
     */
    public static final String ICEBERG_MOD_ID = "iceberg";

    /**
     * False until checkForIceberg runs; it is set nowhere else in this class.
     */
    public static boolean iceberg_present;

    /**
     * Overwrites the flag on each call, so it reflects the loader state at call time.
     */
    public static void checkForIceberg() {
        if (QuiltLoader.isModLoaded(ICEBERG_MOD_ID)) {
            LOGGER.info("Iceberg mod is installed! Disabling tooltips in the radial menu.");
            iceberg_present = true;
        } else {
            iceberg_present = false;
        }
    }

    // ModInitializer already requires to implement the method "onInitialize"
    // In this method is the item registered, as well the packets
    @Override
    public void onInitialize(ModContainer mod) {
        // Runs first, so the flag is set before any registration below.
        checkForIceberg();
        LOGGER.info("Hello Quilt world from {}! Stay fresh!", mod.metadata().name());
        // The registry id combines the mod's metadata id with the fixed path build_box.
        class_2378.method_10230(class_7923.field_41178, new class_2960(mod.metadata().id(), "build_box"), BUILD_BOX);

        // The lambda runs when that group's entries are built and appends the box to them.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register((itemGroup)->{
            itemGroup.method_45421(BUILD_BOX);
        });

        // Register packets
        CycleSlotPacket.register(mod);
        PickBlockPacket.register(mod);
        SetSlotPacket.register(mod);
    }
}
