package net.minecraft;

import java.util.Collections;

// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar), 4 armour and 1 off hand.
public class class_1661 {
    public final class_2371<class_1799> stacks = new class_2371<>();

    public class_1661() {
        stacks.addAll(Collections.nCopies(41, class_1799.field_8037));
    }

    public int method_5439() {
        return stacks.size();
    }

    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }
}
