package net.minecraft;

// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a UI sound and its pitch.
public record class_1109(class_2960 sound, float pitch) {
    public static class_1109 method_47978(class_2960 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
