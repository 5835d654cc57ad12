package io.github.ralviren.build_box;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;

/**
 * Static helpers that keep a build box's contents as a list under ITEMS_KEY in the box stack's
 * compound, next to a SELECTED_SLOT_KEY int. The list never grows past MAX_SLOTS through
 * addToBundle.
 */
public class BuildBoxItemManagement {

    /**
     * Caps the list length in addToBundle and bounds the stored selection to 0..8 in
     * setSelectedSlot.
     */
    public static final int MAX_SLOTS = 9;
    public static final String SELECTED_SLOT_KEY = "SelectedSlot";
    public static final String ITEMS_KEY = "Items";

    /**
     * Checks if a given ItemStack can be added to the bundle.
     *
     * @param addStack The ItemStack to check.
     * @return True if the item can be added, false otherwise.
     */
    public static boolean canAddToBundle(class_1799 addStack) {
        // Refuses the build box itself, so a box can never hold another box, and anything tagged
        // BLACKLISTED_ITEMS.
        return addStack.method_7909().method_31568()
                && !addStack.method_31574(class_1802.field_27023)
                && !addStack.method_31574(BuildBoxInit.BUILD_BOX)
                && !addStack.method_31573(BuildBoxInit.BLACKLISTED_ITEMS);
    }

    /**
     * Determines if an ItemStack is usable.
     *
     * @param stack The ItemStack to check.
     * @return True if the item is usable, false otherwise.
     */
    public static boolean isStackUsable(class_1799 stack) {
        // Outside creative mode the last point of durability and the last item of a stackable
        // stack are held back. With a maximum of 100, a damage of 98 passes and 99 fails. A
        // stackable stack of 1 fails. Always false when there is no client player.
        return !stack.method_7960() // Ensure item exists
                && !stack.method_31573(BuildBoxInit.BLACKLISTED_ITEMS) // Ensure item is not blacklisted
                && class_310.method_1551().field_1724 != null // Ensure player exists
                && (class_310.method_1551().field_1724.method_7337() // are we in creative mode?
                || ((!stack.method_7963() || stack.method_7919() < stack.method_7936() - 1) // damageable item is not broken
                && (stack.method_7914() <= 1 || stack.method_7947() != 1))); // only stack with more than 1 item in slot
    }

    /**
     * Adds an item to the bundle.
     *
     * @param buildBoxStack The ItemStack representing the bundle.
     * @param addStack      The ItemStack to add to the bundle.
     * @return The number of items added to the bundle.
     */
    public static int addToBundle(class_1799 buildBoxStack, class_1799 addStack) {
        // Only add if stack is not empty and can be added to bundle
        if (addStack.method_7960() || !canAddToBundle(addStack)) {
            return 0;
        }
        class_2487 nbtCompound = buildBoxStack.method_7948();
        class_2499 items = getOrCreateItemsList(nbtCompound);
        // A full box refuses even a stack that could merge into an existing entry, since this
        // check runs before the merge lookup.
        if (items.size() >= MAX_SLOTS) {
            return 0;
        }
        // Attempt to merge with existing items or add a new item
        Optional<class_2487> mergeStack = canMergeStack(addStack, items);
        // Fits the stored selection to the current list. With 3 entries and a selection of 7 this
        // gives 2. With an empty list min gives -1 and max lifts it to 0.
        int selectedSlot = Math.max(0, Math.min(getSelectedSlot(buildBoxStack), items.size() - 1));
        BuildBoxInit.LOGGER.debug("Adding {} to buildbox in slot: {}", addStack.method_7909(), selectedSlot);
        // A merge writes into the matching entry. Otherwise a new entry is inserted at the
        // selected slot, shifting later entries right.
        return mergeStack
                .map(compound -> mergeStackItems(addStack, compound))
                .orElseGet(() -> addNewItemToBundle(addStack, items, selectedSlot));
    }

    /**
     * 10 is the compound tag type, so the list is read as a list of compounds.
     */
    private static class_2499 getOrCreateItemsList(class_2487 nbtCompound) {
        if (!nbtCompound.method_10545(ITEMS_KEY)) {
            nbtCompound.method_10566(ITEMS_KEY, new class_2499());
        }
        return nbtCompound.method_10554(ITEMS_KEY, 10);
    }

    /**
     * Example: an existing entry holds 60 of a maximum of 64 and 10 are added. Then 4 move, the
     * entry holds 64 and addStack keeps 6. A full entry gives 0 and nothing changes.
     */
    private static int mergeStackItems(class_1799 addStack, class_2487 existingNbt) {
        class_1799 existingStack = class_1799.method_7915(existingNbt);
        int transferableAmount = Math.min(addStack.method_7947(), existingStack.method_7914() - existingStack.method_7947());
        if (transferableAmount > 0) {
            existingStack.method_7933(transferableAmount);
            // Writes the grown count back into the same compound held by the list, so the box
            // contents update in place.
            existingStack.method_7953(existingNbt);
            addStack.method_7934(transferableAmount);
        }
        return transferableAmount;
    }

    private static int addNewItemToBundle(class_1799 addStack, class_2499 items, int selectedSlot) {
        int transferableAmount = Math.min(addStack.method_7947(), addStack.method_7914());
        class_1799 newItemStack = addStack.method_7971(transferableAmount);
        class_2487 newNbt = new class_2487();
        newItemStack.method_7953(newNbt);
        items.method_10531(selectedSlot, newNbt);
        return transferableAmount;
    }

    /**
     * Determines if an item stack can be merged with the items in the bundle.
     *
     * @param stack    The ItemStack to add.
     * @param items    The NbtList representing the items in the bundle.
     * @return An Optional containing the NbtCompound of the merged item if possible, otherwise empty.
     */
    private static Optional<class_2487> canMergeStack(class_1799 stack, class_2499 items) {
        // Only the first matching entry is used. If that entry is already full, addToBundle
        // returns 0 rather than opening a new entry.
        return items.stream()
                .filter(class_2487.class::isInstance)
                .map(class_2487.class::cast)
                .filter(nbt -> class_1799.method_31577(class_1799.method_7915(nbt), stack))
                .findFirst();
    }

    /**
     * Negative stored values read as 0. Values past the end of the list are not clamped here, so
     * callers bounds-check or clamp.
     */
    public static int getSelectedSlot(class_1799 stack) {
        if (stack.method_7985()) {
            assert stack.method_7969() != null;
            if (stack.method_7969().method_10545(SELECTED_SLOT_KEY)) {
                return Math.max(0, stack.method_7969().method_10550(SELECTED_SLOT_KEY));
            }
        }
        return 0;
    }

    public static void setSelectedSlot(class_1799 stack, int slot) {
        // Clamps to 0..8 whatever the current list length. The debug line logs the unclamped
        // argument.
        stack.method_7948().method_10569(SELECTED_SLOT_KEY, Math.max(0, Math.min(slot, MAX_SLOTS - 1)));
        BuildBoxInit.LOGGER.debug("Set selected slot: {}", slot);
    }

    public static void cycleSelectedSlot(class_1799 stack, int steps) {
        int currentSlot = getSelectedSlot(stack);
        int totalSlots = getAllContainedItems(stack).size();
        if (totalSlots == 0) {
            setSelectedSlot(stack, 0);
            return;
        }
        // Adding totalSlots keeps backward steps non-negative. From slot 0 with 5 entries and
        // steps -1, this gives 4. A step below -totalSlots can still come out negative, and
        // setSelectedSlot then stores 0.
        int newSlot = (currentSlot + steps + totalSlots) % totalSlots;
        setSelectedSlot(stack, newSlot);
    }

    public static boolean selectSlotWithItem(class_1799 stack, class_1799 blockStack) {
        BuildBoxInit.LOGGER.debug("Selecting slot with block: {}", blockStack.method_7909());
        int slot = getSlotWithItem(stack, blockStack);
        // No matching entry leaves the selection unchanged.
        if (slot == -1) {
            return false;
        }
        setSelectedSlot(stack, slot);
        return true;
    }

    public static int getSlotWithItem(class_1799 stack, class_1799 blockStack) {
        BuildBoxInit.LOGGER.debug("Getting slot with stack: {}", blockStack.method_7909());
        // Deep equality check (Item + NBT)
        List<class_1799> containedItems = BuildBoxItemManagement.getAllContainedItems(stack);
        for (int i = 0; i < containedItems.size(); i++) {
            class_1799 itemStack = containedItems.get(i);
            if (class_1799.method_31577(itemStack, blockStack)) {
                return i;
            }
        }
        return -1;
    }

    public static List<class_1799> getAllContainedItems(class_1799 stack) {
        class_2487 nbtCompound = stack.method_7948();
        // A box with no list reads as empty without creating the list.
        if (!nbtCompound.method_10545(ITEMS_KEY)) return List.of();
        class_2499 nbtList = nbtCompound.method_10554(ITEMS_KEY, 10);
        return nbtList.stream().map(class_2487.class::cast).map(class_1799::method_7915).toList();
    }

    /**
     * Returns class_1799.field_8037 in three cases: for a stack that isn't a BuildBoxItem, for a
     * slot outside the list, and for an unusable entry when hasToBeUsable is set.
     */
    public static class_1799 getItemStack(class_1799 stack, int slot, boolean hasToBeUsable) {
        if (!(stack.method_7909() instanceof BuildBoxItem)) {
            return class_1799.field_8037;
        }
        List<class_1799> containedItems = getAllContainedItems(stack);
        if (slot < 0 || slot >= containedItems.size()) {
            return class_1799.field_8037;
        }
        class_1799 itemStack = containedItems.get(slot);
        return (!BuildBoxItemManagement.isStackUsable(itemStack) && hasToBeUsable ? class_1799.field_8037 : itemStack);
    }

    public static class_1799 getSelectedItemStack(class_1799 stack, boolean hasToBeUsable) {
        return getItemStack(stack, getSelectedSlot(stack), hasToBeUsable);
    }

    public static class_1799 getSelectedItemStack(class_1799 stack) {
        // Computes the selected stack an extra time only for the debug line.
        BuildBoxInit.LOGGER.debug("Getting selected item stack: {}", getSelectedItemStack(stack, true).method_7909());
        return getSelectedItemStack(stack, true);
    }

    public static class_1799 removeStack(class_1799 stack, int slot) {
        List<class_1799> containedItems = getAllContainedItems(stack);
        int itemAmount = containedItems.size();
        if (slot < 0 || slot >= itemAmount) {
            return class_1799.field_8037;
        }
        class_1799 removedStack = containedItems.get(slot);
        class_2487 nbtCompound = stack.method_7948();
        class_2499 items = nbtCompound.method_10554(ITEMS_KEY, 10);
        items.method_10536(slot);
        // Removing the last entry moves the selection back by one. With a single entry this asks
        // for -1, which clamps to 0. Removing an earlier entry keeps the index, which then points
        // at the following entry.
        if (slot == itemAmount - 1) {
            setSelectedSlot(stack, itemAmount - 2);
        }
        return removedStack;
    }

    public static void replaceItemStack(class_1799 buildBoxStack, class_1799 stack, int slot) {
        BuildBoxInit.LOGGER.debug("Setting item stack: {} in slot {}", stack, slot);
        // A disallowed stack leaves the box untouched, including the entry at slot.
        if (!canAddToBundle(stack)) return;
        class_2487 nbtCompound = buildBoxStack.method_7948();
        if (!nbtCompound.method_10545(ITEMS_KEY)) {
            nbtCompound.method_10566(ITEMS_KEY, new class_2499());
        }
        class_2499 items = nbtCompound.method_10554(ITEMS_KEY, 10);
        if (!items.isEmpty()) {
            items.method_10536(slot);
        }
        // An empty stack turns the replacement into a plain removal.
        if (stack.method_7960() || stack.method_7947() == 0) {
            BuildBoxInit.LOGGER.debug("Item stack is empty, returning");
            return;
        }
        class_2487 newNbt = new class_2487();
        stack.method_7953(newNbt);
        // Inserts at the same index so the replaced entry keeps its position.
        items.method_10531(slot, newNbt);
    }

    public static void replaceSelectedItemStack(class_1799 buildBoxStack, class_1799 stack) {
        replaceItemStack(buildBoxStack, stack, getSelectedSlot(buildBoxStack));
    }
}
