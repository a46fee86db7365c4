package mezz.jei.api.recipe;

// Stand-in for JEI's RecipeIngredientRole: OUTPUT slots make the item, INPUT slots use it.
public enum RecipeIngredientRole {
    INPUT, OUTPUT
}
