package net.minecraft;

// Stand-in for Minecraft's Window (class_1041) at GUI scale 2: a window pixel is half a GUI unit.
public class class_1041 {
    int scaledWidth;
    int scaledHeight;

    public int method_4480() {
        return scaledWidth * 2;
    }

    public int method_4507() {
        return scaledHeight * 2;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
