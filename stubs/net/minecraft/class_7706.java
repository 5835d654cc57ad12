// Stand-in for Minecraft's ItemGroups: the Tools tab, and building a tab's entries as the creative
// inventory does, where the Fabric API's modify-entries event adds the mods' items.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_7706 {
    public static final class_5321<class_1761> field_41060 = new class_5321<>(new class_2960("tools_and_utilities"));

    public static List<class_1799> buildEntries(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(group).handlers.forEach(handler -> handler.modifyEntries(entries));
        return entries.stacks;
    }
}
