/*
 * Connects the mod to JEI. It registers the schematic material category and, when Litematica is
 * loaded and has materials, one recipe per material. The JEI runtime is held in a static field
 * from onRuntimeAvailable until onRuntimeUnavailable. The static helpers use that field to read
 * the search text and open recipe or usage views, and return quietly while no runtime is held. On
 * container screens it also reports the open sidebar panel to JEI as an extra area.
 */
package com.welbetix.jei;

import com.welbetix.WelbeTixBridgeMod;
import com.welbetix.gui.MaterialSidebarOverlay;
import com.welbetix.litematica.MaterialEntry;
import com.welbetix.litematica.SchematicMaterialReader;

import java.util.Collections;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientFilter;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_768;

@JeiPlugin
public class WelbeTixPlugin implements IModPlugin {

    private static final class_2960 PLUGIN_ID = class_2960.method_60655(WelbeTixBridgeMod.MOD_ID, "jei_plugin");

    /** JEI runtime referansı — arama filtresi ve tarif gösterimi için */
    private static IJeiRuntime jeiRuntime;

    @Override
    public class_2960 getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        jeiRuntime = runtime;
        WelbeTixBridgeMod.LOGGER.info("[WelbeTix] JEI Runtime baglandi.");
    }

    @Override
    public void onRuntimeUnavailable() {
        // Clearing the reference makes every static helper return early until JEI supplies a
        // runtime again.
        jeiRuntime = null;
    }

    /**
     * JEI'nin şu anki arama filtresini döndürür.
     */
    public static String getSearchFilter() {
        // Every failure path returns an empty string instead of null: no runtime, no filter, null
        // text, or any throwable. Otherwise the text comes back trimmed, e.g. "  stone " becomes
        // "stone".
        if (jeiRuntime == null) return "";
        try {
            IIngredientFilter filter = jeiRuntime.getIngredientFilter();
            if (filter == null) return "";
            String text = filter.getFilterText();
            return text != null ? text.trim() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Bir item için JEI'de "Tarif Göster" (üretim tarifleri) açar.
     */
    public static void showRecipe(class_1799 stack) {
        showFocus(stack, RecipeIngredientRole.OUTPUT);
    }

    /**
     * Bir item için JEI'de "Kullanım Göster" (bu item ile yapılan tarifler) açar.
     */
    public static void showUses(class_1799 stack) {
        showFocus(stack, RecipeIngredientRole.INPUT);
    }

    /**
     * A null runtime, a null stack, or a stack that fails the method_7960 check returns without
     * opening anything. Exceptions from JEI are logged, not rethrown.
     */
    private static void showFocus(class_1799 stack, RecipeIngredientRole role) {
        if (jeiRuntime == null || stack == null || stack.method_7960()) return;
        try {
            IFocus<class_1799> focus = jeiRuntime.getJeiHelpers()
                    .getFocusFactory()
                    .createFocus(role, VanillaTypes.ITEM_STACK, stack);
            jeiRuntime.getRecipesGui().show(focus);
        } catch (Exception e) {
            WelbeTixBridgeMod.LOGGER.error("[WelbeTix] JEI tarifi acilamadi: {}", e.getMessage());
        }
    }

    /**
     * Envanter ekranında sidebar bölgelerini JEI'ye bildir.
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGenericGuiContainerHandler(class_465.class, new IGuiContainerHandler<class_465<?>>() {
            @Override
            public List<class_768> getGuiExtraAreas(class_465<?> containerScreen) {
                // The area is reported only while the overlay is open and bounds exist. Otherwise
                // an empty list tells JEI this screen has no extra area.
                class_768 bounds = MaterialSidebarOverlay.getPanelBounds(containerScreen);
                if (bounds != null && MaterialSidebarOverlay.isOpen()) {
                    return List.of(bounds);
                }
                return Collections.emptyList();
            }
        });
    }

    /**
     * JEI kategorilerini kaydeder.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        WelbeTixBridgeMod.LOGGER.info("[WelbeTix] JEI kategori kayit ediliyor...");
        registration.addRecipeCategories(new SchematicCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    /**
     * JEI tariflerini kaydeder.
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are built when JEI calls this method, so their counts are a snapshot of the
        // inventory at that moment. Without Litematica, or with no materials, nothing is added.
        if (!SchematicMaterialReader.isLitematicaLoaded()) return;
        
        List<MaterialEntry> materials = SchematicMaterialReader.readMaterials();
        if (materials.isEmpty()) return;
        
        List<SchematicRecipe> recipes = SchematicRecipe.fromMaterials(materials);
        registration.addRecipes(SchematicCategory.RECIPE_TYPE, recipes);
    }
}
