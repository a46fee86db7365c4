package com.welbetix.litematica;

import net.minecraft.class_1799;

/**
 * MaterialEntry - Şematik için bir malzeme listesi girdisini temsil eder.
 * 
 * Tespit edilen durumlar:
 * - required: Şematik için gereken toplam miktar
 * - available: Oyuncu envanterinde bulunan miktar
 * - missing: Eksik miktar (required - available, minimum 0)
 * - isSufficient(): Yeterli miktar var mı?
 */
public class MaterialEntry {

    private final class_1799 stack;
    private final long required;
    private final long available;
    private final long missing;

    public MaterialEntry(class_1799 stack, long required, long available, long missing) {
        // Null is replaced by class_1799.field_8037, so getStack never returns null.
        this.stack = stack != null ? stack.method_7972() : class_1799.field_8037;
        this.required = required;
        this.available = available;
        // Negative values are clamped, so required 10 with available 14 stores missing 0, not -4.
        this.missing = Math.max(0, missing);
    }

    public MaterialEntry(class_1799 stack, long required, long available) {
        // Derives missing from the counts: 64 required and 20 available gives 44.
        this(stack, required, available, Math.max(0, required - available));
    }

    /**
     * Temsil edilen item stack'i döndürür.
     */
    public class_1799 getStack() {
        return stack;
    }

    /**
     * Şematik için gereken toplam miktar.
     */
    public long getRequired() {
        return required;
    }

    /**
     * Oyuncu envanterinde bulunan miktar.
     */
    public long getAvailable() {
        return available;
    }

    /**
     * Eksik olan miktar (minimum 0).
     */
    public long getMissing() {
        return missing;
    }

    /**
     * Yeterli malzeme var mı?
     */
    public boolean isSufficient() {
        // True if either condition holds, so an entry built with missing 0 counts as sufficient
        // even when available is below required.
        return available >= required || missing == 0;
    }

    @Override
    public String toString() {
        return String.format("MaterialEntry{item=%s, required=%d, available=%d, missing=%d}",
                stack.method_7909().toString(), required, available, missing);
    }
}
