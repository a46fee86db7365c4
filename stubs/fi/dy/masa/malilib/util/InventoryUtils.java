package fi.dy.masa.malilib.util;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

// Stand-in for malilib's InventoryUtils: reads the items stored in a shulker box stack.
public class InventoryUtils {
    public static boolean shulkerBoxHasItems(class_1799 stack) {
        return !stack.stored.isEmpty();
    }

    public static class_2371<class_1799> getStoredItems(class_1799 stack) {
        return stack.stored;
    }
}
