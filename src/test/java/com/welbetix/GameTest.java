package com.welbetix;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.render.infohud.InfoHud;

import host.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeEach;

/** Loads the mod once through the example host; each test starts with no materials, empty inventories and JEI's search empty. */
abstract class GameTest {
    static {
        try {
            Main.load();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @BeforeEach
    void reset() throws InterruptedException {
        DataManager.setMaterialList(null);
        DataManager.getSchematicPlacementManager().selected = null;
        DataManager.getSchematicPlacementManager().placements.clear();
        InfoHud.getInstance().renderers.clear();
        Collections.fill(Main.CLIENT.field_1724.method_31548().stacks, class_1799.field_8037);
        Collections.fill(Main.CHEST, class_1799.field_8037);
        Main.JEI.searchText = "";
        Main.JEI.shown.clear();
        // The sidebar keeps the materials it read for 200 ms
        Thread.sleep(210);
    }

    /** Runs the host's commands and returns what they print. */
    static String run(String... commands) {
        return capture(() -> {
            for (String command : commands) {
                Main.run(command);
            }
        });
    }

    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
