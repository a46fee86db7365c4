package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

// Stand-in for Minecraft's MinecraftClient (class_310): the one client, with its player, mouse, window, text renderer and sounds.
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public final class_1657 field_1724 = new class_1657();
    public final class_312 field_1729 = new class_312();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Opens a screen of width x height GUI units, as the game does: the screen's init, then AFTER_INIT. */
    public void openScreen(class_437 screen, int width, int height) {
        window.scaledWidth = screen.field_22789 = width;
        window.scaledHeight = screen.field_22790 = height;
        screen.init();
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, width, height);
    }

    /** One client tick. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
