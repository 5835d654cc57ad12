// Stand-in for Minecraft's Screen: what the client has open, if anything.
package net.minecraft;

public class class_437 {
}
