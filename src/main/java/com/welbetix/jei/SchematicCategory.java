/*
 * Defines the JEI recipe category that shows one schematic material per page. The item sits in a
 * single slot on the left, with three text rows to its right: the required count, the available
 * count, and either the shortfall or a sufficient message. JEI calls setRecipe to place the slot
 * and draw to paint the text for each SchematicRecipe. RECIPE_TYPE ties this category to the
 * recipes WelbeTixPlugin registers.
 */
package com.welbetix.jei;

import com.welbetix.WelbeTixBridgeMod;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * SchematicCategory - Litematica şematik malzemelerini gösterir.
 * 
 * Recipe Type ID: welbetix:schematic_material
 */
public class SchematicCategory implements IRecipeCategory<SchematicRecipe> {

    /**
     * WelbeTixPlugin.registerRecipes adds the recipes under this exact type, so both must stay the
     * same object.
     */
    public static final RecipeType<SchematicRecipe> RECIPE_TYPE =
            RecipeType.create(WelbeTixBridgeMod.MOD_ID, "schematic_material", SchematicRecipe.class);

    /**
     * The 160 by 60 size serves as both the blank background and what getWidth and getHeight
     * report. The text rows end at y 44, inside the 60-pixel height.
     */
    private static final int WIDTH = 160;
    private static final int HEIGHT = 60;

    private final IDrawable background;
    private final IDrawable icon;

    public SchematicCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        // The icon is built once here from a fixed vanilla item stack, not on each draw.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                class_1802.field_8251.method_7854());
    }

    @Override
    public RecipeType<SchematicRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("jei.welbetix.category.schematic_materials");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /**
     * Only one slot is added, at x 4, y 20, leaving x 26 onward for the text from draw. The OUTPUT
     * role lets a JEI recipe lookup on that item list this page.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SchematicRecipe recipe, IFocusGroup focuses) {
        // Malzeme item'ını göster
        builder.addSlot(RecipeIngredientRole.OUTPUT, 4, 20)
                .addItemStack(recipe.getStack());
    }

    @Override
    public void draw(SchematicRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     class_332 drawContext, double mouseX, double mouseY) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // All three rows share x 26 and sit 12 pixels apart, at y 20, 32 and 44.
        int textX = 26;

        // Gerekli miktar
        drawContext.method_51439(textRenderer,
                class_2561.method_43469("jei.welbetix.required", recipe.getRequired()),
                textX, 20, 0xFFFFFF, true);

        // Mevcut miktar
        int availColor = recipe.isSufficient() ? 0x55FF55 : 0xFFAA00;
        drawContext.method_51439(textRenderer,
                class_2561.method_43469("jei.welbetix.available", recipe.getAvailable()),
                textX, 32, availColor, true);

        // Eksik
        if (!recipe.isSufficient()) {
            // Example: with required 64 and available 40, the entry is not sufficient. This row
            // then shows missing 24 in red, and the available row above is orange.
            drawContext.method_51439(textRenderer,
                    class_2561.method_43469("jei.welbetix.missing", recipe.getMissing()),
                    textX, 44, 0xFF5555, true);
        } else {
            // This row appears when available covers required or missing is zero. Only the
            // translated sufficient message is shown, in green, with no count.
            drawContext.method_51439(textRenderer,
                    class_2561.method_43471("jei.welbetix.sufficient"),
                    textX, 44, 0x55FF55, true);
        }
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }
}
