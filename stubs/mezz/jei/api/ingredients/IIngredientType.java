package mezz.jei.api.ingredients;

// Stand-in for JEI's IIngredientType: a kind of ingredient.
public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
