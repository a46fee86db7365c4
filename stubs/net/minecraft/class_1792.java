package net.minecraft;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Minecraft's Item (class_1792): made by the item registry for its id, with the tags it is in.
public class class_1792 {
    final class_2960 id;
    public final Set<class_6862<class_1792>> tags = new HashSet<>();

    class_1792(class_2960 id) {
        this.id = id;
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
