/*
 * End-to-end checks of the sidebar, the chest highlight and the JEI plugin, driven through the
 * host's typed commands and judged by the text the host prints for each frame and input. Each test
 * builds its state from an empty start (materials, inventories, JEI search) with need, have,
 * chest, jei and open, then renders, clicks, scrolls or presses keys and looks for exact draw
 * calls. Coordinates are in GUI pixels of the 427x240 screen, and rows are 22 high, so row n
 * starts at y 62 + 22n and its text at 64 + 22n.
 */
package com.welbetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welbetix.jei.WelbeTixPlugin;

import fi.dy.masa.litematica.render.infohud.InfoHud;

import host.Main;

import java.util.stream.IntStream;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** One test a job, on a 427x240 chest screen: the panel is at (6, 37, 120, 186), its first row at y 62. */
class JobsTest extends GameTest {

    @Test
    void loadingCreatesTheEntrypoints() {
        assertInstanceOf(WelbeTixPlugin.class, Main.JEI.plugins.get(0));
        assertEquals("welbetix:jei_plugin", Main.JEI.plugins.get(0).getPluginUid().toString());
        // fill 6,37,126,223 is the panel box from (6, 37) to 6 + 120 and 37 + 186, so one needed
        // item is enough for the sidebar to draw.
        assertTrue(run("need minecraft:stone 1", "open 427 240", "render 0 0").contains("fill 6,37,126,223"));
    }

    @Test
    void tickRemovesLitematicaHud() {
        run("need minecraft:stone 1");
        assertEquals(1, InfoHud.getInstance().renderers.size());
        // The need command opens a material list, which adds one Litematica HUD renderer, and a
        // single tick must remove it again.
        assertTrue(run("tick").contains("HUD renderers: 0"));
    }

    @Test
    void sidebarShowsMissingMaterials() {
        String frame = run("need minecraft:stone 100", "need minecraft:dirt 5", "have minecraft:stone 30",
                "have minecraft:dirt 5", "open 427 240", "render 0 0");
        assertTrue(frame.contains("text \"§6§lMissing Materials\" 11,41"));
        assertTrue(frame.contains("text \"§c1 missing types\""));
        // Stone needs 100 and has 30, so the row shows 100 - 30 = 70 in red.
        assertTrue(frame.contains("text \"Stone\" 30,64") && frame.contains("text \"x70\" 30,73 #ff5555"));
        // Dirt needs 5 and has 5, so nothing is missing and it stays out of the missing-only list.
        assertFalse(frame.contains("Dirt") || frame.contains("welbetix."));
    }

    @Test
    void closeCollapsesToTabAndTabReopens() {
        run("need minecraft:stone 1", "open 427 240");
        String collapsed = run("click 103 45 0", "render 0 0");
        assertTrue(collapsed.contains("sound minecraft:ui.button.click"));
        // The click at 103,45 hits the close button, and the collapsed panel is the 20x20 tab from
        // 103,41 to 123,61.
        assertTrue(collapsed.contains("fill 103,41,123,61") && !collapsed.contains("Missing Materials"));
        // A click inside the tab expands the panel again.
        assertTrue(run("click 110 50 0", "render 0 0").contains("Missing Materials"));
    }

    @Test
    void toggleShowsAllThenOnlyMissing() {
        run("need minecraft:stone 10", "need minecraft:dirt 5", "have minecraft:dirt 5", "open 427 240");
        String all = run("click 116 45 0", "render 0 0");
        // In the all view Dirt is the second row, 64 + 22 = 86, with a green tick at 73 + 22 = 95.
        assertTrue(all.contains("All Materials") && all.contains("text \"Dirt\" 30,86") && all.contains("text \"✓\" 30,95 #55ff55"));
        String missing = run("click 116 45 0", "render 0 0");
        assertTrue(missing.contains("Missing Materials") && !missing.contains("Dirt"));
    }

    @Test
    void wheelScrollsAndStopsAtBothEnds() {
        // nothing to list: no sidebar, so the wheel reaches the screen
        assertTrue(run("open 427 240", "scroll 30 100 -1").contains("screen got it: true"));
        // Adds ten rows, block_0 to block_9, each needing 5.
        IntStream.range(0, 10).forEach(i -> run("need minecraft:block_" + i + " 5"));
        run("open 427 240");
        // 10 rows of 22 in a 158 high list: at most 62 down
        assertTrue(run("scroll 30 100 -10", "render 0 0").contains("text \"Block 9\" 30,200"));
        // A large upward scroll clamps at the top, so Block 0 is back at 64.
        assertTrue(run("scroll 30 100 10", "render 0 0").contains("text \"Block 0\" 30,64"));
    }

    @Test
    void jeiSearchFiltersRows() {
        String frame = run("need minecraft:stone 5", "need minecraft:dirt 5", "jei", "search dirt", "open 427 240", "render 0 0");
        // The header shows the search text and the count of matching rows, 1, and Dirt moves up to
        // the first row.
        assertTrue(frame.contains("🔍 \"dirt\" §7(1)") && frame.contains("text \"Dirt\" 30,64"));
        assertFalse(frame.contains("Stone"));
    }

    @Test
    void rowClicks() {
        run("need minecraft:stone 5", "jei", "open 427 240");
        String left = run("click 30 70 0");
        // A left click on a row asks JEI for recipes that make the item and is consumed, so the
        // screen does not get it.
        assertTrue(left.contains("JEI shows OUTPUT minecraft:stone") && left.contains("screen got it: false"));
        assertTrue(run("click 30 70 1").contains("JEI shows INPUT minecraft:stone"));
        // Shift with a left click marks the item instead of opening JEI, and a middle click clears
        // the mark.
        assertTrue(run("click 30 70 0 shift", "render 0 0").contains("📍"));
        assertFalse(run("click 30 70 2", "render 0 0").contains("📍"));
        // Only the plain left and right clicks reached JEI; the shift and middle clicks added no
        // shown entry.
        assertEquals(2, Main.JEI.shown.size());
        // 60,150 is inside the panel but below the only row, and the click is still consumed.
        assertTrue(run("click 60 150 0").contains("screen got it: false"));
        // 300,70 lies outside the panel, so the click passes to the screen.
        assertTrue(run("click 300 70 0").contains("screen got it: true"));
    }

    @Test
    void keysOverRow() {
        run("need minecraft:stone 5", "jei", "open 427 240");
        // 82, 85 and 70 are the GLFW key codes for R, U and F.
        assertTrue(run("key 82 30 70").contains("JEI shows OUTPUT minecraft:stone"));
        assertTrue(run("key 85 30 70").contains("JEI shows INPUT minecraft:stone"));
        // F over a row toggles the mark, so the second press removes it.
        assertTrue(run("key 70 30 70", "render 0 0").contains("📍"));
        assertFalse(run("key 70 30 70", "render 0 0").contains("📍"));
        String offList = run("key 82 30 150");
        // Below the last row the key goes to the screen and JEI is not asked.
        assertTrue(offList.contains("screen got it: true") && !offList.contains("JEI shows"));
    }

    @Test
    void highlightMarksChestSlots() {
        run("need minecraft:stone 5", "chest minecraft:dirt 1", "chest minecraft:stone 1", "open 427 240");
        String on = run("click 30 70 2", "render 0 0");
        // Chest slot 0 (dirt) is at 133,55 and slot 1 (stone) at 151,55
        assertTrue(on.contains("fill 151,55,167,71") && !on.contains("fill 133,55,149,71"));
        // The highlighted row gets its own tint from 8,62 to 124,83, and the 📍 marker.
        assertTrue(on.contains("fill 8,62,124,83 #3300ff44") && on.contains("📍"));
        String off = run("click 30 70 2", "render 0 0");
        // A second middle click removes the slot fill, the row tint and the marker.
        assertFalse(off.contains("151,55") || off.contains("#3300ff44") || off.contains("📍"));
    }

    @Test
    void jeiCategoryPages() {
        assertTrue(run("need minecraft:stone 100", "need minecraft:dirt 5", "have minecraft:stone 30", "have minecraft:dirt 9", "jei")
                .contains("JEI category \"Schematic Materials\": 2 recipes"));
        String stone = showRecipes("minecraft:stone");
        // Counts the "page " markers in the output, one page for stone.
        assertEquals(1, stone.split("page ").length - 1);
        assertTrue(stone.contains("\"Required: 100\" 26,20") && stone.contains("\"Available: 30\" 26,32 #ffaa00")
                && stone.contains("\"Missing: 70\" 26,44 #ff5555"));
        // Dirt has 9 against 5 needed, so its page reads Sufficient in green.
        assertTrue(showRecipes("minecraft:dirt").contains("\"Sufficient\" 26,44 #55ff55"));
    }

    private static String showRecipes(String id) {
        // Shows JEI's recipes for the item's default stack as an output and returns what gets
        // printed.
        return capture(() -> Main.JEI.show(Main.JEI.createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK,
                class_7923.field_41178.get(id).method_7854())));
    }

    @Test
    void jeiExtraAreas() {
        // With no materials there is no panel to report.
        assertTrue(run("jei", "open 427 240", "render 0 0").contains("JEI extra areas []"));
        assertTrue(run("need minecraft:stone 5", "render 0 0").contains("JEI extra areas [(6, 37, 120, 186)]"));
        // Once the panel is collapsed, only the tab's 20x20 area is reported.
        assertTrue(run("click 103 45 0", "render 0 0").contains("JEI extra areas [(103, 41, 20, 20)]"));
        // Expands the panel again by clicking its tab, so it is open for whatever runs next.
        run("click 110 50 0");
    }
}
