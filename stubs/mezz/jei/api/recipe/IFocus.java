package mezz.jei.api.recipe;

// Stand-in for JEI's IFocus: an ingredient looked up in one role.
public interface IFocus<V> {
    RecipeIngredientRole getRole();

    V getTypedValue();
}
