package fi.dy.masa.litematica.materials;

import net.minecraft.class_1799;

// Stand-in for Litematica's MaterialListEntry: an item and how many of it the schematic needs.
public class MaterialListEntry {
    private final class_1799 stack;
    private final long countTotal;

    public MaterialListEntry(class_1799 stack, long countTotal) {
        this.stack = stack;
        this.countTotal = countTotal;
    }

    public class_1799 getStack() {
        return stack;
    }

    public long getCountTotal() {
        return countTotal;
    }
}
