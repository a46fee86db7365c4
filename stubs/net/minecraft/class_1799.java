package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; a shulker box's stack holds the items stored in it.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;
    public final class_2371<class_1799> stored = new class_2371<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.stored.addAll(stored);
        return copy;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    /** The name is read from the id: minecraft:oak_planks is "Oak Planks". */
    public class_2561 method_7964() {
        return class_2561.method_43470(Arrays.stream(item.id.method_12832().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }

    public Stream<class_6862<class_1792>> method_40133() {
        return item.tags.stream();
    }
}
