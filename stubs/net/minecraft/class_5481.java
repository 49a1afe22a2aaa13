// Stand-in for Minecraft 1.20.1's OrderedText (class_5481): one line of text ready to draw.
package net.minecraft;

public record class_5481(class_2561 text) {
}
