/*
 * Sets up the client side of the box. It registers the item renderer, the tooltip grid component,
 * the packet handlers and four key bindings. At the end of each client tick, queued slot-key
 * presses become cycle packets. The same handler tracks whether the radial key is held and frees
 * or grabs the cursor to match. The HUD callback reads the same isRadialMenuActive flag to decide
 * whether to draw the menu for the box in hand.
 */
package io.github.ralviren.build_box;

import io.github.ralviren.build_box.packets.CycleSlotPacket;
import io.github.ralviren.build_box.packets.PickBlockPacket;
import io.github.ralviren.build_box.packets.SetSlotPacket;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;
import org.quiltmc.qsl.lifecycle.api.client.event.ClientTickEvents;

/**
 * Client entrypoint. It registers the renderer, the tooltip component, the packets, four key
 * bindings, and the tick and HUD handlers that drive the radial menu.
 */
public class BuildBoxClient implements ClientModInitializer {

    /**
     * These four key bindings stay null until onInitializeClient assigns them, so the tick handler
     * must not run before that.
     */
    public static class_304 nextSlotKey;
    public static class_304 previousSlotKey;
    public static class_304 scrollKey;
    public static class_304 radialKey;
    /**
     * Written only by the tick handler and read by the HUD handler; true from the first radial-key
     * press until the tick that sees the key released.
     */
    private boolean isRadialMenuActive = false;

    @Override
    public void onInitializeClient(ModContainer mod) {
        // Register the BuildBox item renderer
        BuildBoxInit.LOGGER.info("Registering BuildBox item renderer");
        // Registers the same BUILD_BOX instance that BuildBoxInit adds to the item registry.
        BuiltinItemRendererRegistry.INSTANCE.register(BuildBoxInit.BUILD_BOX, new BuildBoxRenderer());
        // Turn the box's tooltip data into its grid component
        TooltipComponentCallback.EVENT.register(data -> data instanceof BuildBoxTooltipData tooltipData ? new BuildBoxTooltipComponent(tooltipData) : null);

        CycleSlotPacket.register(mod);
        PickBlockPacket.register(mod);
        SetSlotPacket.register(mod);

        // All four bindings share one category, so they are grouped together in the controls list.
        nextSlotKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.buildbox.next_slot",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_UP,
                        "category.buildbox"));

        previousSlotKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.buildbox.previous_slot",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_DOWN,
                        "category.buildbox"));

        scrollKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.buildbox.scroll",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_LEFT_ALT,
                        "category.buildbox"));

        radialKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.buildbox.radial_menu",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_R,
                        "category.buildbox"));


        ClientTickEvents.END.register(client -> {
            assert class_310.method_1551().field_1724 != null;

            // Looping drains every press queued since the last tick, so two taps in one tick send
            // two packets of +1.
            while (nextSlotKey.method_1436()) {
                CycleSlotPacket.send(1);
            }

            while (previousSlotKey.method_1436()) {
                CycleSlotPacket.send(-1);
            }

            // Track radial menu activation state
            while (radialKey.method_1436()) {
                // The loop only consumes queued presses; any number of them just sets the flag
                // once.
                isRadialMenuActive = true;
            }

            if (isRadialMenuActive) {
                // Checks whether the key is still held, not whether it was pressed, so the menu
                // stays open while the key is down.
                if (!radialKey.method_1434()) {
                    // Radial menu deactivated
                    isRadialMenuActive = false;
                    // A screen opened meanwhile keeps the free cursor, as grabbing it would close the screen.
                    if (client.field_1755 == null) {
                        // Grabs the cursor again for normal play after it was freed for picking.
                        client.field_1729.method_1612();
                    }


                } else {
                    // Radial menu still active - calculate based on current mouse position
                    assert client.field_1724 != null;
                    // The box must be in the hand the player reports, or nothing is freed or
                    // selected this tick.
                    class_1799 stack = client.field_1724.method_5998(client.field_1724.method_6058());
                    if (stack.method_7909() instanceof BuildBoxItem) {
                        // Free the cursor so a slot can be picked with the mouse
                        client.field_1729.method_1610();

                        // Passes only the number of contained entries; the selection itself is
                        // left to RadialMenu.
                        RadialMenu.selectRadialItem(BuildBoxItemManagement.getAllContainedItems(stack).size());
                    }
                }
            }

        });

        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            // Render radial menu if active
            if (isRadialMenuActive) {
                // Reads the player from the client instance, not from the callback, because the
                // HUD callback gets no client.
                class_746 player = class_310.method_1551().field_1724;
                assert player != null;
                class_1799 stack = player.method_5998(player.method_6058());
                if (stack.method_7909() instanceof BuildBoxItem) {
                    List<class_1799> containedItems = BuildBoxItemManagement.getAllContainedItems(stack);
                    int selectedSlot = BuildBoxItemManagement.getSelectedSlot(stack);
                    // Draws with the stored selected slot, so the highlight follows whatever the
                    // tick handler last selected.
                    RadialMenu.renderRadialMenu(guiGraphics, containedItems, selectedSlot);
                }
            }
        });
    }
}
