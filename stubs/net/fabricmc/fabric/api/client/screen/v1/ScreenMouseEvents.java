package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

// Stand-in for Fabric API's ScreenMouseEvents: one screen's allow events; the screen gets the input only if every listener allows it.
public final class ScreenMouseEvents {
    /**
     * Both maps keep a screen's listeners when it is opened again, while Fabric makes new events
     * for the screen at each init.
     */
    private static final Map<class_437, Event<AllowMouseClick>> ALLOW_CLICK = new WeakHashMap<>();
    private static final Map<class_437, Event<AllowMouseScroll>> ALLOW_SCROLL = new WeakHashMap<>();

    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return ALLOW_CLICK.computeIfAbsent(screen, key -> new Event<>(listeners -> (scr, mouseX, mouseY, button) ->
                listeners.stream().allMatch(listener -> listener.allowMouseClick(scr, mouseX, mouseY, button))));
    }

    public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) {
        return ALLOW_SCROLL.computeIfAbsent(screen, key -> new Event<>(listeners -> (scr, mouseX, mouseY, horizontal, vertical) ->
                listeners.stream().allMatch(listener -> listener.allowMouseScroll(scr, mouseX, mouseY, horizontal, vertical))));
    }

    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    public interface AllowMouseScroll {
        boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }
}
