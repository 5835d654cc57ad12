// Stand-in for Minecraft's TooltipData: what an item hands its tooltip to draw.
package net.minecraft;

public interface class_5632 {
}
