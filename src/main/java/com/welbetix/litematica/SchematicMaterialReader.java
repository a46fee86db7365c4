/*
 * Builds the mod's material list from Litematica. Each Litematica entry becomes a MaterialEntry,
 * taking the required total from Litematica and the available count from the local player's
 * inventory, including items stored inside shulker boxes. Items match by registry id only, so
 * other stack data is not compared. readMaterials is the guarded entry point and returns an empty
 * list on failure. The class also checks whether Litematica is present and removes its material
 * list HUD renderer.
 */
package com.welbetix.litematica;

import com.welbetix.WelbeTixBridgeMod;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.materials.MaterialListBase;
import fi.dy.masa.litematica.materials.MaterialListEntry;
import fi.dy.masa.litematica.materials.MaterialListHudRenderer;
import fi.dy.masa.litematica.render.infohud.InfoHud;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacement;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacementManager;
import fi.dy.masa.malilib.util.InventoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * SchematicMaterialReader - Litematica şematik malzeme listesini okur.
 *
 * MaterialListEntry.getStack() sonucundan yola çıkarak, oyuncu envanterini
 * (+ shulker içeriği) kendi isSameItem fonksiyonumuzla sayıyoruz.
 */
public class SchematicMaterialReader {

    public static List<MaterialEntry> readMaterials() {
        try {
            return readMaterialsInternal();
        } catch (NoClassDefFoundError | Exception e) {
            WelbeTixBridgeMod.LOGGER.debug("[WelbeTix] Litematica materyalleri okunamadı: {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    private static List<MaterialEntry> readMaterialsInternal() {
        class_310 client = class_310.method_1551();
        // With no client or no player there is no inventory to count, so the result is empty.
        if (client == null || client.field_1724 == null) {
            return Collections.emptyList();
        }

        MaterialListBase materialList = DataManager.getMaterialList();
                
        // The fallback order is: the data manager's current list, then the selected placement if
        // it is enabled, then the first enabled placement with a non-null list. Any throwable
        // during the fallback leaves the list null, which gives an empty result.
        if (materialList == null) {
            // Materyal listesi yoksa öncelikle seçili yerleşime, yoksa aktif olanlara bakıyoruz.
            try {
                SchematicPlacementManager pm = DataManager.getSchematicPlacementManager();
                if (pm != null) {
                    SchematicPlacement selected = pm.getSelectedSchematicPlacement();
                    if (selected != null && selected.isEnabled()) {
                        materialList = selected.getMaterialList();
                    }
                    if (materialList == null) {
                        for (SchematicPlacement placement : pm.getAllSchematicsPlacements()) {
                            if (placement != null && placement.isEnabled()) {
                                materialList = placement.getMaterialList();
                                if (materialList != null) break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        
        if (materialList == null) return Collections.emptyList();

        List<MaterialListEntry> entries = materialList.getMaterialsAll();
        if (entries == null || entries.isEmpty()) return Collections.emptyList();

        List<MaterialEntry> result = new ArrayList<>();
        // Entries with null or empty stacks are skipped, and the rest keep Litematica's order.
        // Example: a total of 128 with 100 counted gives missing 28; with 150 counted, missing
        // clamps to 0.
        for (MaterialListEntry entry : entries) {
            class_1799 stack = entry.getStack();
            if (stack == null || stack.method_7960()) continue;

            long required = entry.getCountTotal();
            long available = countPlayerInventory(client.field_1724, stack);
            long missing = Math.max(0, required - available);
            result.add(new MaterialEntry(stack, required, available, missing));
        }

        return result;
    }

    /**
     * Oyuncu envanterinde (+ shulker içi) bir item'dan kaç adet olduğunu sayar.
     */
    public static long countPlayerInventory(class_1657 player, class_1799 target) {
        if (player == null || target == null || target.method_7960()) return 0L;

        long count = 0L;
        class_1661 inventory = player.method_31548();

        // A slot whose item matches and that also has shulker contents contributes both its own
        // count and its matching contents.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack == null || stack.method_7960()) continue;

            if (isSameItem(stack, target)) {
                count += stack.method_7947();
            }

            // Shulker içlerini de say
            if (InventoryUtils.shulkerBoxHasItems(stack)) {
                // Only one level is searched: boxes inside a box are not opened. Example: a box
                // holding three matching stacks of 64 adds 192.
                class_2371<class_1799> nbtItems = InventoryUtils.getStoredItems(stack);
                for (class_1799 sub : nbtItems) {
                    if (sub != null && isSameItem(sub, target)) {
                        count += sub.method_7947();
                    }
                }
            }
        }

        return count;
    }

    /**
     * İki item'ın aynı olup olmadığını registry bazında karşılaştırır.
     */
    public static boolean isSameItem(class_1799 a, class_1799 b) {
        // Null or empty stacks never match, not even each other. Otherwise, equal registry ids
        // match regardless of count.
        if (a == null || b == null || a.method_7960() || b.method_7960()) return false;
        return class_7923.field_41178.method_10221(a.method_7909())
                .equals(class_7923.field_41178.method_10221(b.method_7909()));
    }

    /**
     * Litematica yüklü mü kontrol eder.
     */
    public static boolean isLitematicaLoaded() {
        try {
            // Looking the class up by name tests whether Litematica is present, and only
            // ClassNotFoundException is caught.
            Class.forName("fi.dy.masa.litematica.data.DataManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Litematica'nın varsayılan materyal listesi HUD'unu devre dışı bırakır.
     */
    public static void disableDefaultLitematicaMaterialListHud() {
        try {
            // Any throwable is swallowed, so a failure here does not escape the per-tick listener
            // that calls this method.
            InfoHud.getInstance()
                    .removeInfoHudRenderersOfType(MaterialListHudRenderer.class, true);
        } catch (Throwable ignored) {
        }
    }
}
