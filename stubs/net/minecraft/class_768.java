package net.minecraft;

// Stand-in for Minecraft's Rect2i (class_768): x, y, width and height.
public record class_768(int method_3321, int method_3322, int method_3319, int method_3320) {
    @Override
    public String toString() {
        return "(" + method_3321 + ", " + method_3322 + ", " + method_3319 + ", " + method_3320 + ")";
    }
}
