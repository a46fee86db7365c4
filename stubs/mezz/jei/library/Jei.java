package mezz.jei.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientFilter;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_768;

// Stand-in for JEI itself: takes the plugins' categories, recipes and GUI handlers, holds the search text, makes foci and shows their recipes.
public class Jei implements IRecipeCategoryRegistration, IRecipeRegistration, IGuiHandlerRegistration, IJeiRuntime,
        IJeiHelpers, IGuiHelper, IFocusFactory, IIngredientFilter, IRecipesGui {
    public record Focus<V>(RecipeIngredientRole getRole, V getTypedValue) implements IFocus<V> {
    }

    public final List<IModPlugin> plugins = new ArrayList<>();
    public final List<IFocus<?>> shown = new ArrayList<>();
    public String searchText = "";
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<Class<?>, IGuiContainerHandler<?>> handlers = new LinkedHashMap<>();

    /** JEI loads, as when a world is joined, and prints each category with its number of recipes. */
    public void load() {
        categories.clear();
        recipes.clear();
        handlers.clear();
        // Each plugin runs all four steps before the next plugin starts, so one plugin's
        // onRuntimeAvailable sees only the registrations of plugins before it; JEI runs each step
        // for every plugin before it starts the next step.
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(this);
            plugin.registerRecipes(this);
            plugin.registerGuiHandlers(this);
            plugin.onRuntimeAvailable(this);
        }
        categories.forEach(category -> System.out.println("JEI category \"" + category.getTitle().getString() + "\": "
                + recipes.getOrDefault(category.getRecipeType(), List.of()).size() + " recipes"));
    }

    /** The areas that the GUI handlers of this screen's class report. */
    @SuppressWarnings("unchecked")
    public List<class_768> extraAreas(class_465<?> screen) {
        List<class_768> areas = new ArrayList<>();
        handlers.forEach((type, handler) -> {
            if (type.isInstance(screen)) {
                areas.addAll(((IGuiContainerHandler<class_465<?>>) handler).getGuiExtraAreas(screen));
            }
        });
        return areas;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(List.of(recipeCategories));
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipeList) {
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipeList);
    }

    @Override
    public <T extends class_465<?>> void addGenericGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<?> guiHandler) {
        // A second handler for the same class replaces the first one here, while JEI keeps every
        // handler that is registered.
        handlers.put(guiClass, guiHandler);
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IFocusFactory getFocusFactory() {
        return this;
    }

    @Override
    public IIngredientFilter getIngredientFilter() {
        return this;
    }

    @Override
    public IRecipesGui getRecipesGui() {
        return this;
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        // Width and height are ignored here, while JEI's blank drawable has that size.
        return new IDrawable() { };
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new IDrawable() { };
    }

    @Override
    public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient) {
        return new Focus<>(role, ingredient);
    }

    @Override
    public String getFilterText() {
        return searchText;
    }

    /** Prints the focus, then draws each recipe whose layout puts that item in a slot of that role. */
    @Override
    public <V> void show(IFocus<V> focus) {
        // No screen opens here, and a focus whose value is not an item stack throws
        // ClassCastException, while JEI's recipes screen takes any ingredient.
        shown.add(focus);
        System.out.println("JEI shows " + focus.getRole() + " " + ((class_1799) focus.getTypedValue()).method_7909());
        categories.forEach(category -> showPages(category, focus));
    }

    @SuppressWarnings("unchecked")
    private <T> void showPages(IRecipeCategory<T> category, IFocus<?> focus) {
        for (Object recipe : recipes.getOrDefault(category.getRecipeType(), List.of())) {
            boolean[] matches = {false};
            category.setRecipe((role, x, y) -> new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder addItemStack(class_1799 stack) {
                    matches[0] |= role == focus.getRole()
                            && stack.method_7909() == ((class_1799) focus.getTypedValue()).method_7909();
                    return this;
                }
            }, (T) recipe, new IFocusGroup() { });
            if (matches[0]) {
                System.out.println("page \"" + category.getTitle().getString() + "\"");
                category.draw((T) recipe, new IRecipeSlotsView() { }, new class_332(), 0, 0);
            }
        }
    }
}
