/*
 * JEI's IJeiRuntime has more getters than these three.
 */
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;

// Stand-in for JEI's IJeiRuntime.
public interface IJeiRuntime {
    IIngredientFilter getIngredientFilter();

    IJeiHelpers getJeiHelpers();

    IRecipesGui getRecipesGui();
}
