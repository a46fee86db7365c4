package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;

// Stand-in for Minecraft's DrawContext (class_332): renders nothing and prints each call it gets as one line.
public class class_332 {
    private static void print(String format, Object... args) {
        System.out.println(String.format(format, args));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print("fill %d,%d,%d,%d #%06x", x1, y1, x2, y2, color);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        print("border %d,%d %dx%d #%06x", x, y, width, height, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    /**
     * The shadow flag is ignored and nothing is drawn, while DrawContext draws the text with a
     * shadow when the flag is true.
     */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        print("text \"%s\" %d,%d #%06x", text.getString(), x, y, color);
        return x + textRenderer.method_1727(text.getString());
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        print("tooltip %s", lines.stream().map(line -> "\"" + line.getString() + "\"").collect(Collectors.joining(" ")));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        print("scissor on %d,%d,%d,%d", x1, y1, x2, y2);
    }

    public void method_44380() {
        print("scissor off");
    }

    public void method_51427(class_1799 stack, int x, int y) {
        print("item %s %d,%d", stack.method_7909(), x, y);
    }
}
