// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final String field_15015 = "minecraft:ui.button.click";
}
