package mezz.jei.api.runtime;

import mezz.jei.api.recipe.IFocus;

// Stand-in for JEI's IRecipesGui: shows the recipes of a focus.
public interface IRecipesGui {
    <V> void show(IFocus<V> focus);
}
