package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

// Stand-in for Minecraft's Screen (class_437): its size in GUI units; input reaches it only when Fabric's allow events let it through.
public class class_437 {
    public static boolean shiftDown;
    public int field_22789;
    public int field_22790;

    public static boolean method_25442() {
        return shiftDown;
    }

    protected void init() {
    }

    /** One frame: the screen draws nothing of its own, then its afterRender listeners run. */
    public void render(class_332 drawContext, int mouseX, int mouseY) {
        ScreenEvents.afterRender(this).invoker().afterRender(this, drawContext, mouseX, mouseY, 0F);
    }

    /** Returns whether the screen itself gets the click. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return ScreenMouseEvents.allowMouseClick(this).invoker().allowMouseClick(this, mouseX, mouseY, button);
    }

    /** Returns whether the screen itself gets the scroll. */
    public boolean mouseScrolled(double mouseX, double mouseY, double verticalAmount) {
        return ScreenMouseEvents.allowMouseScroll(this).invoker().allowMouseScroll(this, mouseX, mouseY, 0, verticalAmount);
    }

    /** Returns whether the screen itself gets the key. */
    public boolean keyPressed(int key) {
        return ScreenKeyboardEvents.allowKeyPress(this).invoker().allowKeyPress(this, key, 0, 0);
    }
}
