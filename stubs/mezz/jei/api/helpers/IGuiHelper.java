package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;

// Stand-in for JEI's IGuiHelper.
public interface IGuiHelper {
    /**
     * JEI returns IDrawableStatic here; this stub returns a plain IDrawable.
     */
    IDrawable createBlankDrawable(int width, int height);

    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
