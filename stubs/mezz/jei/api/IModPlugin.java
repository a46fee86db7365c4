package mezz.jei.api;

import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_2960;

// Stand-in for JEI's IModPlugin: what JEI calls on each plugin.
public interface IModPlugin {
    class_2960 getPluginUid();

    /**
     * JEI gives these methods empty default bodies; here every plugin must implement them.
     */
    void registerCategories(IRecipeCategoryRegistration registration);

    void registerRecipes(IRecipeRegistration registration);

    void registerGuiHandlers(IGuiHandlerRegistration registration);

    void onRuntimeAvailable(IJeiRuntime jeiRuntime);

    void onRuntimeUnavailable();
}
