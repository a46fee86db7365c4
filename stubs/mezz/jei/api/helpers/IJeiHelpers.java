package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

// Stand-in for JEI's IJeiHelpers.
public interface IJeiHelpers {
    IGuiHelper getGuiHelper();

    IFocusFactory getFocusFactory();
}
