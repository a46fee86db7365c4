package mezz.jei.api.gui.ingredient;

// Stand-in for JEI's IRecipeSlotsView.
public interface IRecipeSlotsView {
}
