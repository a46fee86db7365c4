package fi.dy.masa.litematica.schematic.placement;

import fi.dy.masa.litematica.materials.MaterialListBase;

// Stand-in for Litematica's SchematicPlacement: a placed schematic, enabled or not, and its material list.
public class SchematicPlacement {
    private final boolean enabled;
    private final MaterialListBase materialList;

    public SchematicPlacement(boolean enabled, MaterialListBase materialList) {
        this.enabled = enabled;
        this.materialList = materialList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MaterialListBase getMaterialList() {
        return materialList;
    }
}
