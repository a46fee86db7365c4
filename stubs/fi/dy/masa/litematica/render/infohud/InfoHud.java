package fi.dy.masa.litematica.render.infohud;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Litematica's InfoHud: the renderers shown on the HUD.
public class InfoHud {
    private static final InfoHud INSTANCE = new InfoHud();
    public final List<Object> renderers = new ArrayList<>();

    public static InfoHud getInstance() {
        return INSTANCE;
    }

    public void removeInfoHudRenderersOfType(Class<?> type, boolean resetBeforeRemove) {
        renderers.removeIf(type::isInstance);
    }
}
