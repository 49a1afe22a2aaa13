// Stand-in for Minecraft 1.20.1's PositionedSoundInstance (class_1109); sound events are their ids here.
package net.minecraft;

public record class_1109(String sound, float pitch) {
    public static class_1109 method_47978(String sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
