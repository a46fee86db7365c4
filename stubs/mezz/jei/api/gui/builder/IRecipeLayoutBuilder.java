package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

// Stand-in for JEI's IRecipeLayoutBuilder: a category places its slots with it.
public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
