package io.github.ralviren.build_box;

import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5632;

/**
 * Item that stores other stacks in its NBT ("Items" list plus "SelectedSlot"). Most item behaviour
 * is forwarded to the selected stack, so the box acts like whatever it currently has selected.
 */
public class BuildBoxItem extends class_1792 {

    public BuildBoxItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    /**
     * Computed once from the components 0.4, 0.4 and 1.0, and returned for every stack by
     * method_31571.
     */
    private static final int ITEM_BAR_COLOR = class_3532.method_15353(0.4F, 0.4F, 1.0F);

    // Called when the BuildBox on the cursor is right-clicked onto another slot.
    @Override
    public boolean method_31565(class_1799 buildBoxStack, class_1735 otherSlot, class_5536 clickType, class_1657 player) {
        // Only this one click type is handled. Every other type returns false and is left
        // unhandled here.
        if (clickType != class_5536.field_27014) {
            return false;
        }

        class_1799 slotStack = otherSlot.method_7677();

        // If the clicked slot is empty, move the selected item stack from the BuildBox item into it.
        if (slotStack.method_7960()) {
            // Removal happens before the empty check, so an empty selected slot moves nothing but
            // still reports the click as handled.
            class_1799 selectedStack = BuildBoxItemManagement.removeStack(buildBoxStack, BuildBoxItemManagement.getSelectedSlot(buildBoxStack));
            if (selectedStack.method_7960()) {
                return true;
            }
            playRemoveOneSound(player);
            // Whatever does not fit into the slot goes back into the BuildBox
            BuildBoxItemManagement.addToBundle(buildBoxStack, otherSlot.method_32756(selectedStack));
        } else {
            // A positive result from addToBundle triggers the insert sound. Zero stays silent.
            if (BuildBoxItemManagement.addToBundle(buildBoxStack, slotStack) > 0) {
                playInsertSound(player);
            }
        }


        // Every path past the click-type check returns true, even when nothing moved.
        return true;
    }

    @Override
    // When another stack on the cursor is right-clicked onto the BuildBox
    public boolean method_31566(class_1799 buildBoxStack, class_1799 otherStack, class_1735 thisSlot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // The click is also refused when thisSlot's check fails for this player.
        if (clickType != class_5536.field_27014 || !thisSlot.method_32754(player)) {
            return false;
        }
        if (otherStack.method_7960()) {
            // Remove the selected item stack from the BuildBox item.
            class_1799 selectedStack = BuildBoxItemManagement.removeStack(buildBoxStack, BuildBoxItemManagement.getSelectedSlot(buildBoxStack));
            if (selectedStack.method_7960()) {
                return true;
            }
            playRemoveOneSound(player);
            // An empty cursor means take out: the selected stack is put onto the cursor.
            cursorStackReference.method_32332(selectedStack);
        } else {
            if (BuildBoxItemManagement.addToBundle(buildBoxStack, otherStack) > 0) {
                playInsertSound(player);
            }
        }

        return true;
    }


    // Using the BuildBox without targeting a block does nothing.
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Get the selected item stack from the BuildBox item and try to use it.
        class_1799 buildBoxStack = context.method_8041();

        // If the block is a container, pull matching items from it into the BuildBox
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        // The container check runs before the usable check. Clicking such a block entity therefore
        // only pulls items and never uses the selected stack, even when it is usable.
        if (context.method_8045().method_8321(context.method_8037()) instanceof class_2624 blockEntity) {
            // If useOnBlockEntity pulls nothing, the first result is returned. Any successful pull
            // plays the insert sound and returns the second.
            if (!useOnBlockEntity(context, blockEntity, buildBoxStack)) return class_1269.field_5811;
            // requireNonNull throws if the context has no player.
            playInsertSound(Objects.requireNonNull(context.method_8036()));
            return class_1269.field_5812;
        }
        // Check if the selected item stack is usable
        if (!BuildBoxItemManagement.isStackUsable(selectedStack)) {
            return class_1269.field_5811;
        }

        // Use the selected item on the block.
        BuildBoxInit.LOGGER.debug("Using selected item on block from BuildBox: {}", selectedStack.method_7909());
        // A fresh context carries the selected stack instead of the box, with the same world,
        // player, hand and hit data.
        context = new class_1838(context.method_8045(), context.method_8036(), context.method_20287(), selectedStack, new class_3965(context.method_17698(), context.method_8038(), context.method_8037(), context.method_17699()));

        class_1269 actionResult = selectedStack.method_7909().method_7884(context);
        // The box is only updated through replaceSelectedItemStack when this check on the result
        // passes. Otherwise this method writes nothing back.
        if (actionResult.method_23665()) {
            BuildBoxItemManagement.replaceSelectedItemStack(buildBoxStack, selectedStack);
        }

        return actionResult;
    }


    private static boolean useOnBlockEntity(class_1838 context, class_2624 blockEntity, class_1799 buildBoxStack) {
        BuildBoxInit.LOGGER.debug("BLOCK ENTITY: {}", blockEntity);
        // Check if the player can use the container
        if (!blockEntity.method_5443(context.method_8036())) {
            return false;
        }
        boolean success = false;

        // Get list of all items in the BuildBox item
        List<class_1799> buildBoxItems = BuildBoxItemManagement.getAllContainedItems(buildBoxStack);
        // Iterate through the list of items
        for (class_1799 itemStack : buildBoxItems) {
            // Empty box entries never serve as a match template.
            if (itemStack.method_7960()) {
                continue;
            }
            class_1263 container = blockEntity;
            // If the block entity is a double chest, then we need to get the inventory of the other chest as well
            if (blockEntity.method_11010().method_26204() instanceof class_2281 chestBlock) {

                // For chests the combined inventory is fetched, so both halves of a double chest
                // are scanned. The lookup repeats for every box entry.
                container = class_2281.method_17458(chestBlock, blockEntity.method_11010(), context.method_8045(), blockEntity.method_11016(), true);
            }
            // Check if the item in the BuildBox item can be transferred from the container
            BuildBoxInit.LOGGER.debug("Checking item in bundle: {}", itemStack);
            // Asserts run only when assertions are enabled. Otherwise a null fails on the next
            // line with a NullPointerException.
            assert container != null;
            for (int i = 0; i < container.method_5439(); i++) {
                // The pull comes first so || cannot skip it. With the operands swapped, pulling
                // would stop after the first success.
                success = pullFromContainer(container, buildBoxStack, itemStack, i) || success;
            }
        }
        return success;
    }

    /**
     * Moves items from slot i into the box when they match itemStack. Returns whether anything
     * moved.
     */
    private static boolean pullFromContainer(class_1263 container, class_1799 buildBoxStack, class_1799 itemStack, int i) {
        class_1799 containerStack = container.method_5438(i);
        // Always false if containerStack is empty
        if (containerStack.method_7960()) {
            return false;
        }
        BuildBoxInit.LOGGER.debug("Checking item in container: {}", containerStack);
        if (class_1799.method_31577(itemStack, containerStack)) {
            // Capped by the room left in itemStack. For example, with method_7914 giving 64,
            // itemStack holding 60 and containerStack holding 10, transferCount is min(10, 4) = 4.
            int transferCount = Math.min(containerStack.method_7947(), itemStack.method_7914() - itemStack.method_7947());
            class_1799 splitStack = container.method_5434(i, transferCount);
            // An empty split counts as no transfer.
            if (splitStack.method_7960()) {
                return false;
            }
            BuildBoxInit.LOGGER.debug("Adding item to bundle: {}", splitStack);
            // Grows itemStack by what was added, so the room left for the next slot follows it.
            itemStack.method_7933(BuildBoxItemManagement.addToBundle(buildBoxStack, splitStack));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_7838(class_1799 buildBoxStack) {
        // Get the selected item stack from the BuildBox item and check if it is used on release.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);

        BuildBoxInit.LOGGER.debug("Check if selected item is used on release: {}", selectedStack.method_7909());
        // With nothing selected this returns false without calling into an item.
        return !selectedStack.method_7960() && selectedStack.method_7909().method_7838(selectedStack);
    }

    @Override
    public void method_7840(class_1799 buildBoxStack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Get the selected item stack from the BuildBox item and use it.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);

        BuildBoxInit.LOGGER.debug("Stopped using item from BuildBox: {}", selectedStack.method_7909());
        if (!selectedStack.method_7960()) {
            selectedStack.method_7909().method_7840(selectedStack, world, user, remainingUseTicks);
        }
    }

    @Override
    // When the item in the build box has been fully used.
    public class_1799 method_7861(class_1799 buildBoxStack, class_1937 world, class_1309 user) {
        // Get the selected item stack from the BuildBox item and use it.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        BuildBoxInit.LOGGER.debug("Finishing use of selected item from BuildBox: {}", selectedStack.method_7909());

        // What the selected item leaves goes back into its entry, so the box itself stays in hand.
        // With nothing selected the box stack is returned unchanged.
        if (!selectedStack.method_7960()) {
            BuildBoxItemManagement.replaceSelectedItemStack(buildBoxStack, selectedStack.method_7909().method_7861(selectedStack, world, user));
        }
        return buildBoxStack;
    }

    @Override
    public boolean method_7873(class_1799 buildBoxStack, class_1309 target, class_1309 attacker) {
        // Get the selected item stack from the BuildBox item and use it for attacking.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        BuildBoxInit.LOGGER.debug("Post-hit action with selected item from BuildBox: {}", selectedStack.method_7909());
        return !selectedStack.method_7960() && selectedStack.method_7909().method_7873(selectedStack, target, attacker);
    }

    @Override
    public boolean method_7879(class_1799 buildBoxStack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Get the selected item stack from the BuildBox item and use it for mining.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        BuildBoxInit.LOGGER.debug("Post-mine action with selected item from BuildBox: {}", selectedStack.method_7909());
        return !selectedStack.method_7960() && selectedStack.method_7909().method_7879(selectedStack, world, state, pos, miner);
    }

    @Override
    public class_1839 method_7853(class_1799 buildBoxStack) {
        // Use the use action of the selected item, or none if there is no selected item.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        BuildBoxInit.LOGGER.debug("Getting use action for selected item: {}", selectedStack.method_7909());
        return (!selectedStack.method_7960()) ? selectedStack.method_7976() : class_1839.field_8952;
    }

    @Override
    public int method_7881(class_1799 buildBoxStack) {
        // Get the selected item stack from the BuildBox item and return its max use time.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        BuildBoxInit.LOGGER.debug("Getting max use time for selected item: {}", selectedStack.method_7909());
        // Zero when nothing is selected.
        return (!selectedStack.method_7960()) ? selectedStack.method_7909().method_7881(selectedStack) : 0;
    }

    @Override
    public float method_7865(class_1799 buildBoxStack, class_2680 state) {
        // Get the selected item stack from the BuildBox item and return its mining speed multiplier.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack);
        // 1.0F is the neutral multiplier used when nothing is selected.
        return (!selectedStack.method_7960()) ? selectedStack.method_7909().method_7865(selectedStack, state) : 1.0F;
    }

    @Override
    public boolean method_7886(class_1799 buildBoxStack) {
        // Get the selected item stack from the BuildBox item. Don't create a new BuildBox item stack if it doesn't have an NBT tag.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack, false);
        return (!selectedStack.method_7960()) && selectedStack.method_7909().method_7886(selectedStack);
    }

    @Override
    public void method_7888(class_1799 buildBoxStack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Get the selected item stack from the BuildBox item. Don't create a new BuildBox item stack if it doesn't have an NBT tag.
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack, false);
        if (!selectedStack.method_7960()) {
            selectedStack.method_7909().method_7888(selectedStack, world, entity, slot, selected);
        }
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 buildBoxStack, int remainingUseTicks) {
        class_1799 selectedStack = BuildBoxItemManagement.getSelectedItemStack(buildBoxStack, false);
        // Replicate item use progression within the container
        if (!selectedStack.method_7960()) {
            selectedStack.method_7909().method_7852(world, user, selectedStack, remainingUseTicks);
        }
    }

    @Override
    public class_1799 method_7854() {
        // Create a new BuildBox item stack
        class_1799 buildBoxStack = new class_1799(this);
        // Create a NbtCompound to store the items in the BuildBox item stack
        class_2487 nbtCompound = buildBoxStack.method_7948();
        // Create a NbtList to store the items in the BuildBox item stack and set it to the "Items" tag
        nbtCompound.method_10566(BuildBoxItemManagement.ITEMS_KEY, new class_2499());
        // Set the value of the "SelectedSlot" tag to 0
        nbtCompound.method_10569(BuildBoxItemManagement.SELECTED_SLOT_KEY, 0);
        buildBoxStack.method_7980(nbtCompound);
        // A default stack starts with an empty "Items" list and slot 0.
        return buildBoxStack;
    }

    @Override
    public void method_33261(class_1542 entity) {
        // Drop the items in the BuildBox item
        class_1799 itemStack = entity.method_6983();
        if (!itemStack.method_7960()) {
            // Get the NbtCompound from the BuildBox item
            class_2487 nbtCompound = itemStack.method_7948();
            // Check if the NbtCompound has an "Items" tag
            if (nbtCompound.method_10545(BuildBoxItemManagement.ITEMS_KEY)) {
                // Get the NbtList from the BuildBox item
                class_2499 items = nbtCompound.method_10554(BuildBoxItemManagement.ITEMS_KEY, 10);
                for (int i = 0; i < items.size(); i++) {
                    // Get the NbtCompound from the NbtList
                    class_2487 itemNbt = items.method_10602(i);
                    // Create an ItemStack from the NbtCompound
                    class_1799 item = class_1799.method_7915(itemNbt);
                    // Drop the item
                    entity.method_5775(item);
                }
            }
        }
    }

    @Override
    public boolean method_31568() {
        return false;
    }

    public boolean method_24358() {
        return true;
    }

    /**
     * Reads the selected entry of the given box stack. It returns null when the stack holds no box.
     * Callers must handle that case.
     */
    private static class_1799 getSelectedStack(class_1799 itemStack) {
        if (!(itemStack.method_7909() instanceof BuildBoxItem)) {
            return null;
        }

        return BuildBoxItemManagement.getSelectedItemStack(itemStack);
    }

    @Override
    public boolean isSuitableFor(class_1799 buildBoxStack, class_2680 state) {
        // The answer depends on the box stack passed in.
        class_1799 selectedStack = getSelectedStack(buildBoxStack);
        if (selectedStack == null) {
            return false;
        }
        return !selectedStack.method_7960() && selectedStack.method_7909().isSuitableFor(selectedStack, state);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 buildBoxStack, class_1304 slot) {
        // Only this one slot is redirected. Every other slot keeps the base item's result.
        if (slot != class_1304.field_6173) {
            return super.method_7844(slot);
        }

        class_1799 selectedStack = getSelectedStack(buildBoxStack);
        if (selectedStack != null && !selectedStack.method_7960()) {
            return selectedStack.method_7926(slot);
        } else {
            return super.method_7844(slot);
        }
    }

    private static void playRemoveOneSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34377, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    private static void playInsertSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar shows only while a non-empty stack is selected.
        return BuildBoxItemManagement.getSelectedItemStack(stack, false) != null && !BuildBoxItemManagement.getSelectedItemStack(stack, false).method_7960();
    }

    @Override
    public int method_31571(class_1799 stack) {
        return ITEM_BAR_COLOR;
    }

    @Override
    public int method_31569(class_1799 stack) {
        class_1799 itemStack = BuildBoxItemManagement.getSelectedItemStack(stack, false);
        if (itemStack != null && !itemStack.method_7960()) {
            if (itemStack.method_31578()) {
                // Stacks that have their own bar report their own width.
                return itemStack.method_31579();
            } else {
                // Width scales with count. For example, 32 with a method_7914 of 64 gives 1 +
                // 384/64 = 7. A full stack gives 13, and integer division keeps small counts at 1.
                return Math.min(1 + 12 * itemStack.method_7947() / itemStack.method_7914(), 13);
            }
        } else {
            return 0;
        }
    }

    /**
     * Decodes every entry of the "Items" list into a stack. A stack without a compound yields no
     * stacks.
     */
    private static Stream<class_1799> getBundledStacks(class_1799 stack) {
        class_2487 nbtCompound = stack.method_7969();
        if (nbtCompound == null) {
            return Stream.empty();
        } else {
            // 10 is the NBT compound type
            class_2499 nbtList = nbtCompound.method_10554(BuildBoxItemManagement.ITEMS_KEY, 10);
            // Each entry is cast to a compound, matching the type 10 filter above.
            return nbtList.stream().map(class_2487.class::cast).map(class_1799::method_7915);
        }
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        class_2371<class_1799> defaultedList = class_2371.method_10211();
        getBundledStacks(stack).forEach(defaultedList::add);
        // Always present, even for an empty box. It carries the stored stacks and the selected
        // slot.
        return Optional.of(new BuildBoxTooltipData(defaultedList, BuildBoxItemManagement.getSelectedSlot(stack)));
    }
}
