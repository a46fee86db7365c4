package mezz.jei.api.recipe;

import net.minecraft.class_2960;

// Stand-in for JEI's RecipeType: a recipe type's id and recipe class.
public record RecipeType<T>(class_2960 uid, Class<? extends T> recipeClass) {
    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(class_2960.method_60655(nameSpace, path), recipeClass);
    }
}
