// Stand-in for the Quilt loader's ModContainer: a mod the loader found.
package org.quiltmc.loader.api;

public record ModContainer(ModMetadata metadata) {
}
