package fi.dy.masa.litematica.schematic.placement;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Litematica's SchematicPlacementManager: all placements and the selected one.
public class SchematicPlacementManager {
    public SchematicPlacement selected;
    public final List<SchematicPlacement> placements = new ArrayList<>();

    public SchematicPlacement getSelectedSchematicPlacement() {
        return selected;
    }

    public List<SchematicPlacement> getAllSchematicsPlacements() {
        return placements;
    }
}
