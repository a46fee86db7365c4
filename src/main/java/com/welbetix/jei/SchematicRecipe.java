/*
 * Wraps one MaterialEntry as a JEI recipe object, passing its stack and count getters through
 * unchanged for SchematicCategory to read. fromMaterials maps a material list one-to-one, in
 * order, into the list WelbeTixPlugin registers.
 */
package com.welbetix.jei;

import com.welbetix.litematica.MaterialEntry;

import java.util.List;

import net.minecraft.class_1799;

/**
 * SchematicRecipe - Litematica şematik malzemelerini temsil eder.
 */
public class SchematicRecipe {

    private final MaterialEntry material;

    public SchematicRecipe(MaterialEntry material) {
        this.material = material;
    }

    public class_1799 getStack() {
        return material.getStack();
    }

    public long getRequired() {
        return material.getRequired();
    }

    public long getAvailable() {
        return material.getAvailable();
    }

    public long getMissing() {
        return material.getMissing();
    }

    public boolean isSufficient() {
        return material.isSufficient();
    }

    /**
     * Malzeme listesinden recipe'leri oluşturur.
     */
    public static List<SchematicRecipe> fromMaterials(List<MaterialEntry> materials) {
        // Stream.toList returns an unmodifiable list, and an empty input gives an empty list.
        return materials.stream()
                .map(SchematicRecipe::new)
                .toList();
    }
}
