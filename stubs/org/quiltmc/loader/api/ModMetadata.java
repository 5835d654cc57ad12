// Stand-in for the Quilt loader's ModMetadata: a mod's id and name from its quilt.mod.json.
package org.quiltmc.loader.api;

public record ModMetadata(String id, String name) {
}
