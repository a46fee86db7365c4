package com.welbetix.highlighter;

import com.welbetix.litematica.SchematicMaterialReader;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_465;

/**
 * ChestHighlighter - Seçilen item'ları açık konteyner ekranlarındaki slotlarda işaretler.
 *
 * İşaret, item tekrar seçilene kadar tüm ekranlarda kalır.
 */
public class ChestHighlighter {

    private static final List<class_1799> highlighted = new ArrayList<>();

    /**
     * Item işaretli mi? Karşılaştırma SchematicMaterialReader.isSameItem ile (registry id) yapılır.
     */
    public static boolean isItemHighlighted(class_1799 stack) {
        return highlighted.stream().anyMatch(item -> SchematicMaterialReader.isSameItem(item, stack));
    }

    /**
     * Item işaretli değilse işaretler, işaretliyse işareti kaldırır.
     */
    public static void toggleHighlight(class_1799 stack) {
        if (!highlighted.removeIf(item -> SchematicMaterialReader.isSameItem(item, stack))) {
            highlighted.add(stack.method_7972());
        }
    }

    /**
     * Her konteyner ekranında, çizimden sonra işaretli item'ları tutan slotları boyar.
     */
    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_465<?> handledScreen)) {
                return;
            }

            ScreenEvents.afterRender(screen).register((scr, drawContext, mouseX, mouseY, tickDelta) -> {
                for (class_1735 slot : handledScreen.method_17577().field_7761) {
                    if (isItemHighlighted(slot.method_7677())) {
                        // Slot positions are relative to the container's top-left corner
                        int x = handledScreen.field_2776 + slot.field_7873;
                        int y = handledScreen.field_2800 + slot.field_7872;
                        drawContext.method_25294(x, y, x + 16, y + 16, 0x6600FF44);
                        drawContext.method_49601(x, y, 16, 16, 0xFF00FF66);
                    }
                }
            });
        });
    }
}
