package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.materials.MaterialListBase;
import fi.dy.masa.litematica.materials.MaterialListEntry;
import fi.dy.masa.litematica.materials.MaterialListHudRenderer;
import fi.dy.masa.litematica.render.infohud.InfoHud;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.Jei;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

// Example host on the stand-ins: plays Fabric Loader, the game and JEI for the mod, one typed command a line (see the README).
public class Main {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final Jei JEI = new Jei();
    public static final class_2371<class_1799> CHEST = new class_2371<>();
    public static class_465<class_1703> screen;

    public static void main(String[] args) throws Exception {
        load();
        new BufferedReader(new InputStreamReader(System.in)).lines().filter(line -> !line.isBlank()).forEach(Main::run);
    }

    /** As Fabric Loader: creates the entrypoints that fabric.mod.json names. */
    public static void load() throws Exception {
        CHEST.addAll(Collections.nCopies(27, class_1799.field_8037));
        JsonObject entrypoints;
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only the client entrypoints run here; Fabric Loader on a client also runs any main
        // entrypoints before them.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("jei_mod_plugin")) {
            JEI.plugins.add((IModPlugin) create(name));
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Only plain class names work here, while Fabric Loader's default adapter also accepts
        // field and method references written with ::.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void run(String line) {
        System.out.println("> " + line);
        String[] words = line.trim().split("\\s+");
        List<class_1799> inventory = CLIENT.field_1724.method_31548().stacks;
        switch (words[0]) {
            case "need" -> {
                if (DataManager.getMaterialList() == null) {
                    DataManager.setMaterialList(new MaterialListBase());
                }
                DataManager.getMaterialList().getMaterialsAll().add(new MaterialListEntry(stack(words[1], 1, words), Long.parseLong(words[2])));
            }
            case "have" -> put(inventory, 36, stack(words[1], Integer.parseInt(words[2]), words));
            case "shulker" -> {
                class_1799 box = new class_1799(class_7923.field_41178.get("minecraft:shulker_box"), 1);
                box.stored.add(stack(words[1], Integer.parseInt(words[2]), words));
                put(inventory, 36, box);
            }
            case "chest" -> put(CHEST, 27, stack(words[1], Integer.parseInt(words[2]), words));
            case "jei" -> JEI.load();
            case "open" -> {
                screen = new class_465<>(new class_1703());
                for (int i = 0; i < 27; i++) {
                    screen.method_17577().field_7761.add(new class_1735(CHEST, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
                }
                for (int i = 0; i < 36; i++) {
                    screen.method_17577().field_7761.add(new class_1735(inventory, i, 8 + i % 9 * 18, i < 9 ? 143 : 67 + i / 9 * 18));
                }
                CLIENT.openScreen(screen, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            }
            case "render" -> {
                moveMouse(words[1], words[2]);
                screen.render(new class_332(), Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                System.out.println("JEI extra areas " + JEI.extraAreas(screen));
            }
            case "click" -> {
                moveMouse(words[1], words[2]);
                class_437.shiftDown = words.length > 4 && words[4].equals("shift");
                System.out.println("screen got it: " + screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Integer.parseInt(words[3])));
                class_437.shiftDown = false;
            }
            case "scroll" -> {
                moveMouse(words[1], words[2]);
                System.out.println("screen got it: " + screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            }
            case "key" -> {
                moveMouse(words[2], words[3]);
                System.out.println("screen got it: " + screen.keyPressed(Integer.parseInt(words[1])));
            }
            case "search" -> JEI.searchText = line.trim().substring("search".length()).trim();
            case "tick" -> {
                CLIENT.tick();
                System.out.println("Litematica material list HUD renderers: "
                        + InfoHud.getInstance().renderers.stream().filter(MaterialListHudRenderer.class::isInstance).count());
            }
            default -> System.out.println("unknown command");
        }
    }

    /** A stack of an item id; the words after the count that start with # put the item in those tags. */
    private static class_1799 stack(String id, int count, String[] words) {
        class_1792 item = class_7923.field_41178.get(id);
        Arrays.stream(words).skip(3).filter(word -> word.startsWith("#"))
                .forEach(tag -> item.tags.add(new class_6862<>(class_2960.method_60655("minecraft", tag.substring(1)))));
        return new class_1799(item, count);
    }

    private static void put(List<class_1799> slots, int size, class_1799 stack) {
        slots.set(slots.subList(0, size).indexOf(class_1799.field_8037), stack);
    }

    /** The mouse in window pixels: GUI scale 2. */
    private static void moveMouse(String x, String y) {
        // The GUI scale is fixed at 2 here, where the game takes it from its options and the
        // window size.
        CLIENT.field_1729.x = Double.parseDouble(x) * 2;
        CLIENT.field_1729.y = Double.parseDouble(y) * 2;
    }
}
