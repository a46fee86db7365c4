package mezz.jei.api.gui.builder;

import net.minecraft.class_1799;

// Stand-in for JEI's IRecipeSlotBuilder: fills one slot.
public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(class_1799 itemStack);
}
