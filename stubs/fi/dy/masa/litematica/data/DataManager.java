package fi.dy.masa.litematica.data;

import fi.dy.masa.litematica.materials.MaterialListBase;
import fi.dy.masa.litematica.materials.MaterialListHudRenderer;
import fi.dy.masa.litematica.render.infohud.InfoHud;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacementManager;

// Stand-in for Litematica's DataManager: the open material list and the placement manager.
public class DataManager {
    private static final SchematicPlacementManager PLACEMENT_MANAGER = new SchematicPlacementManager();
    private static MaterialListBase materialList;

    public static MaterialListBase getMaterialList() {
        return materialList;
    }

    /** Opens a material list (null closes it); Litematica then shows its material list HUD. */
    public static void setMaterialList(MaterialListBase list) {
        materialList = list;
        if (list != null) {
            InfoHud.getInstance().renderers.add(new MaterialListHudRenderer());
        }
    }

    public static SchematicPlacementManager getSchematicPlacementManager() {
        return PLACEMENT_MANAGER;
    }
}
