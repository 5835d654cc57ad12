// Stand-in for the Quilt loader's launch. It finds the mods (each quilt.mod.json on the classpath,
// and in the jars of a mods folder), builds a ModContainer from each one's metadata, calls the init
// entrypoints and then the client_init ones, and starts the client, integrated server, world and
// player. The mixins are applied by the java agent (agent/MixinAgent).
package org.quiltmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.class_310;
import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.loader.api.ModMetadata;
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;

public final class Launcher {
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static class_310 client;

    // Argument: the mods folder (default: mods)
    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : "mods"));
    }

    public static synchronized class_310 boot(Path modsFolder) throws Exception {
        if (client != null) {
            return client;
        }
        List<JsonObject> found = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("quilt.mod.json"))) {
            found.add(read(url.openStream()));
        }
        // Only quilt.mod.json is read here, and only from jars lying directly in the folder; the
        // Quilt loader also reads fabric.mod.json and nested jars.
        if (Files.isDirectory(modsFolder)) {
            try (Stream<Path> jars = Files.list(modsFolder)) {
                for (Path jar : jars.filter(path -> path.toString().endsWith(".jar")).toList()) {
                    try (JarFile file = new JarFile(jar.toFile())) {
                        found.add(read(file.getInputStream(file.getEntry("quilt.mod.json"))));
                    }
                }
            }
        }
        Map<ModContainer, JsonObject> entrypoints = new LinkedHashMap<>();
        for (JsonObject json : found) {
            JsonObject loader = json.getAsJsonObject("quilt_loader");
            String id = loader.get("id").getAsString();
            JsonObject metadata = loader.has("metadata") ? loader.getAsJsonObject("metadata") : new JsonObject();
            ModContainer mod = new ModContainer(new ModMetadata(id, metadata.has("name") ? metadata.get("name").getAsString() : id));
            MODS.put(id, mod);
            entrypoints.put(mod, loader.has("entrypoints") ? loader.getAsJsonObject("entrypoints") : new JsonObject());
        }
        client = new class_310();
        for (String kind : List.of("init", "client_init")) {
            for (Map.Entry<ModContainer, JsonObject> mod : entrypoints.entrySet()) {
                JsonElement names = mod.getValue().get(kind);
                for (JsonElement name : names == null ? new JsonArray() : names.isJsonArray() ? names.getAsJsonArray() : List.of(names)) {
                    // Each entrypoint here can only be a class name, built through its public
                    // no-argument constructor; the Quilt loader also accepts method and field
                    // references and language adapters.
                    Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer init) {
                        init.onInitialize(mod.getKey());
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient(mod.getKey());
                    }
                }
            }
        }
        client.startWorld();
        return client;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
