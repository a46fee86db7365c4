package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

// Stand-in for Fabric API's ScreenKeyboardEvents: one screen's allowKeyPress event.
public final class ScreenKeyboardEvents {
    private static final Map<class_437, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

    /**
     * The listeners stay on a screen that is opened again, while Fabric makes new events at each
     * init.
     */
    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return ALLOW_KEY_PRESS.computeIfAbsent(screen, key -> new Event<>(listeners -> (scr, keyCode, scancode, modifiers) ->
                listeners.stream().allMatch(listener -> listener.allowKeyPress(scr, keyCode, scancode, modifiers))));
    }

    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, int key, int scancode, int modifiers);
    }
}
