// Stand-in for the Quilt loader's QuiltLoader: whether the loader found a mod.
package org.quiltmc.loader.api;

import org.quiltmc.loader.impl.Launcher;

public final class QuiltLoader {
    public static boolean isModLoaded(String id) {
        return Launcher.MODS.containsKey(id);
    }
}
