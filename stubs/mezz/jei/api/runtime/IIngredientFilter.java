package mezz.jei.api.runtime;

// Stand-in for JEI's IIngredientFilter: the search box.
public interface IIngredientFilter {
    String getFilterText();
}
