package fi.dy.masa.litematica.materials;

// Stand-in for Litematica's MaterialListHudRenderer: the HUD that lists an open material list.
public class MaterialListHudRenderer {
}
