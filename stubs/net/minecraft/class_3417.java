package net.minecraft;

// Stand-in for Minecraft's SoundEvents (class_3417).
public class class_3417 {
    public static final class_2960 field_15015 = class_2960.method_60655("minecraft", "ui.button.click");
}
