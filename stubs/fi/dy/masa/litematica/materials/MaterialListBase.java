package fi.dy.masa.litematica.materials;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Litematica's MaterialListBase: a schematic's material list.
public class MaterialListBase {
    private final List<MaterialListEntry> materials = new ArrayList<>();

    public List<MaterialListEntry> getMaterialsAll() {
        return materials;
    }
}
