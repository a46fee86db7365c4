package net.minecraft;

// Stand-in for Minecraft's Items (class_1802).
public class class_1802 {
    public static final class_1792 field_8251 = class_7923.field_41178.get("minecraft:compass");
}
