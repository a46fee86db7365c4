/*
 * Registers the client-side pieces at startup: the material sidebar overlay, the chest
 * highlighter, and an end-of-tick listener that switches off Litematica's own material list HUD.
 * The listener repeats the HUD removal on every client tick rather than once.
 */
package com.welbetix;

import com.welbetix.gui.MaterialSidebarOverlay;
import com.welbetix.highlighter.ChestHighlighter;
import com.welbetix.litematica.SchematicMaterialReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WelbeTix - Litematica to JEI Bridge Mod
 */
public class WelbeTixBridgeMod implements ClientModInitializer {

    public static final String MOD_ID = "welbetix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[WelbeTix] Litematica-JEI Bridge yukleniyor...");

        MaterialSidebarOverlay.register();
        ChestHighlighter.register();

        // Litematica'nın varsayılan materyal listesi HUD'unu otomatik kapat
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The Litematica check comes first because the HUD call uses Litematica classes.
            // Without Litematica, the call is skipped each tick.
            if (SchematicMaterialReader.isLitematicaLoaded()) {
                SchematicMaterialReader.disableDefaultLitematicaMaterialListHud();
            }
        });

        LOGGER.info("[WelbeTix] Litematica-JEI Bridge basariyla baslatildi!");
    }
}
