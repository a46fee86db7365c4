/*
 * Checks the rules behind the sidebar: how available and missing counts are summed, where the
 * material list comes from, how search terms pick rows, how counts are written and what happens
 * when JEI's runtime goes away. Most tests call SchematicMaterialReader directly or read counts
 * back from the search header that the host prints.
 */
package com.welbetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welbetix.litematica.MaterialEntry;
import com.welbetix.litematica.SchematicMaterialReader;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.materials.MaterialListBase;
import fi.dy.masa.litematica.materials.MaterialListEntry;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacement;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacementManager;

import host.Main;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mezz.jei.api.IModPlugin;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest extends GameTest {

    @Test
    void countsInventoryAndShulkerBoxes() {
        run("need minecraft:stone 200", "need minecraft:dirt 5", "have minecraft:stone 64", "shulker minecraft:stone 100",
                "have minecraft:dirt 9");
        DataManager.getMaterialList().getMaterialsAll().add(new MaterialListEntry(class_1799.field_8037, 5));
        List<MaterialEntry> materials = SchematicMaterialReader.readMaterials();
        // The entry added with the empty stack is dropped, so only stone and dirt remain.
        assertEquals(2, materials.size());
        // 64 in the inventory plus 100 inside a shulker box gives 164 available, and 200 - 164 =
        // 36 missing.
        assertEquals(164, materials.get(0).getAvailable());
        assertEquals(36, materials.get(0).getMissing());
        // Dirt has 9 against 5 needed; the missing count stops at 0 instead of going negative.
        assertEquals(0, materials.get(1).getMissing());
    }

    @Test
    void fallsBackToPlacements() {
        SchematicPlacementManager placements = DataManager.getSchematicPlacementManager();
        assertTrue(SchematicMaterialReader.readMaterials().isEmpty());
        placements.placements.addAll(List.of(new SchematicPlacement(false, list("minecraft:stone")),
                new SchematicPlacement(true, null), new SchematicPlacement(true, list("minecraft:dirt"))));
        // The disabled placement and the placement without a list are skipped, leaving dirt.
        assertEquals("minecraft:dirt", firstMaterial());
        placements.selected = new SchematicPlacement(false, list("minecraft:sand"));
        // A selected placement that is disabled is ignored.
        assertEquals("minecraft:dirt", firstMaterial());
        placements.selected = new SchematicPlacement(true, list("minecraft:sand"));
        // An enabled selected placement wins over the other placements.
        assertEquals("minecraft:sand", firstMaterial());
        DataManager.setMaterialList(list("minecraft:gravel"));
        // An open material list wins over every placement.
        assertEquals("minecraft:gravel", firstMaterial());
    }

    private static MaterialListBase list(String id) {
        MaterialListBase list = new MaterialListBase();
        list.getMaterialsAll().add(new MaterialListEntry(class_7923.field_41178.get(id).method_7854(), 1));
        return list;
    }

    private static String firstMaterial() {
        return SchematicMaterialReader.readMaterials().get(0).getStack().method_7909().toString();
    }

    @Test
    void searchTerms() {
        run("need minecraft:stone 5", "need minecraft:oak_log 5 #logs", "need minecraft:dark_oak_planks 5",
                "need othermod:brass_ingot 5", "jei", "open 427 240");
        assertEquals(1, rowsFor("@othermod"));
        assertEquals(3, rowsFor("@minecraft"));
        // The logs tag comes from the trailing #logs word that need passes to the host's stack
        // builder.
        assertEquals(1, rowsFor("#logs"));
        assertEquals(1, rowsFor("#stone"));
        assertEquals(1, rowsFor("$ingot"));
        assertEquals(1, rowsFor("brass"));
        assertEquals(1, rowsFor("othermod"));
        // oak matches both oak_log and dark_oak_planks, while oak log needs both words and matches
        // only the log.
        assertEquals(2, rowsFor("oak"));
        assertEquals(1, rowsFor("oak log"));
    }

    private static int rowsFor(String search) {
        // Reads the row count n from the "§7(n)" part of the search header and fails with the
        // search text if it is absent.
        Matcher rows = Pattern.compile("§7\\((\\d+)\\)").matcher(run("search " + search, "render 0 0"));
        assertTrue(rows.find(), search);
        return Integer.parseInt(rows.group(1));
    }

    @Test
    void numberForms() {
        run("need minecraft:stone 9999", "need minecraft:dirt 12345", "need minecraft:sand 2500000",
                "need minecraft:gravel 150", "need minecraft:clay 1728", "open 427 240");
        String frame = run("render 30 133");
        // 9999 keeps the comma form, 12345 becomes 12.3k and 2,500,000 becomes 2.5M.
        assertTrue(frame.contains("\"x9,999\"") && frame.contains("\"x12.3k\"") && frame.contains("\"x2.5M\""));
        // y 133 hovers the fourth row (128 to 149), gravel, and 150 = 2 * 64 + 22.
        assertTrue(frame.contains("\"§cMissing: 150 §7(2 stacks + 22)\""));
        String clay = run("render 30 155");
        // y 155 hovers the fifth row, clay, and 1,728 is 27 stacks of 64; only the shulker box
        // wording is checked.
        assertTrue(clay.contains("\"§cMissing: 1,728 §7(") && clay.contains(" shulker boxes)\""));
    }

    @Test
    void jeiRuntimeGone() {
        run("need minecraft:stone 5", "need minecraft:dirt 5", "jei", "search dirt", "open 427 240");
        Main.JEI.plugins.forEach(IModPlugin::onRuntimeUnavailable);
        String frame = run("render 0 0", "click 30 70 0");
        // Once the runtime is gone the dirt search no longer filters, so both types are listed and
        // a row click does not reach JEI.
        assertTrue(frame.contains("2 missing types") && frame.contains("Stone"));
        assertFalse(frame.contains("JEI shows"));
    }
}
