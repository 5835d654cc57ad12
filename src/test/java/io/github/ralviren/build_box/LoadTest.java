/*
 * Checks that booting with the built mod in place registers everything it adds, and that the
 * iceberg check runs at startup. The first test reads registries and lists filled during boot,
 * then reads the MixinMerged annotations on the target classes to see which mixins were merged.
 * The second starts a separate game process whose mods folder holds only a minimal mod with the id
 * iceberg, and checks its exit code and log.
 */
package io.github.ralviren.build_box;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.quiltmc.loader.impl.Launcher;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** The mod loads. */
class LoadTest {

    @Test
    void registersItemTabChannelsKeysAndRenderer() throws Exception {
        TestGame.start();
        // The item is registered as build_box:build_box and is the very instance the mod holds.
        assertSame(BuildBoxInit.BUILD_BOX, class_7923.field_41178.method_10223(new class_2960("build_box", "build_box")));
        // The item group field_41060 lists a box stack among its entries.
        assertTrue(class_7706.buildEntries(class_7706.field_41060).stream().anyMatch(stack -> stack.method_31574(BuildBoxInit.BUILD_BOX)));
        assertTrue(ServerPlayNetworking.getGlobalReceivers().containsAll(Set.of(new class_2960("build_box:cycle_slot"), new class_2960("build_box:pick_block"), new class_2960("build_box:set_slot"))));
        // Only this mod's category is kept, in the order class_304.ALL holds the bindings, so the
        // check also pins UP, DOWN, LEFT_ALT, R in that order.
        List<Integer> keys = class_304.ALL.stream().filter(key -> key.category.equals("category.buildbox")).map(key -> key.code).toList();
        assertEquals(List.of(GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_R), keys);
        assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(BuildBoxInit.BUILD_BOX));
        assertFalse(BuildBoxInit.iceberg_present);
        // Each mixin is applied to its target (a missed injection point would have stopped the game)
        Set<String> applied = Stream.of(class_1309.class, class_1657.class, class_1661.class, class_3225.class)
                .flatMap(target -> Stream.of(target.getDeclaredMethods())).map(method -> method.getAnnotation(MixinMerged.class))
                .filter(Objects::nonNull).map(merged -> merged.mixin().substring(merged.mixin().lastIndexOf('.') + 1)).collect(Collectors.toSet());
        // Simple class names are compared, so the check does not depend on the mixins' package.
        assertEquals(Set.of("LivingEntityMixin", "PlayerEntityMixin", "PlayerInventoryMixin", "ServerPlayerInteractionManagerMixin"), applied);
    }

    @Test
    void detectsIcebergInTheModsFolder(@TempDir Path mods) throws Exception {
        // A jar holding only a quilt.mod.json with the id iceberg is the one mod placed in the
        // temporary folder.
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(mods.resolve("iceberg.jar")))) {
            jar.putNextEntry(new JarEntry("quilt.mod.json"));
            jar.write("{\"quilt_loader\": {\"id\": \"iceberg\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // The child JVM gets the same first -javaagent argument as this one; orElseThrow fails the
        // test when none was passed.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-javaagent:")).findFirst().orElseThrow();
        // Same java binary and class path, with the temporary folder as the launcher's only
        // argument.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent,
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName(), mods.toString()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from stalling on a full pipe, and the
        // log becomes the failure message of both checks.
        String log = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), log);
        assertTrue(log.contains("Iceberg mod is installed! Disabling tooltips in the radial menu."), log);
    }
}
