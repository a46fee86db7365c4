package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's Registries (class_7923): the item registry, which makes the item of an id when first asked.
public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    private final Map<class_2960, class_1792> items = new HashMap<>();

    public class_2960 method_10221(class_1792 item) {
        return item.id;
    }

    /** The item of an id such as "minecraft:stone". */
    public class_1792 get(String id) {
        int colon = id.indexOf(':');
        return items.computeIfAbsent(class_2960.method_60655(id.substring(0, colon), id.substring(colon + 1)), class_1792::new);
    }
}
