/*
 * Draws a material-list sidebar beside container screens and routes mouse, scroll and key input on
 * it to recipe lookup, usage lookup and chest highlighting. The materials come from
 * SchematicMaterialReader through a 200 ms cache. Each frame they are filtered by the missing-only
 * mode and the JEI search text and drawn as scrollable rows, or as a small tab when the panel is
 * collapsed. The click and key handlers rebuild the same filtered list and map the cursor to a row
 * index using the same layout numbers as the renderer. All state is static, so the collapsed and
 * missing-only modes carry across screens, while the scroll position resets whenever a container
 * screen is initialised.
 */
package com.welbetix.gui;

import com.welbetix.highlighter.ChestHighlighter;
import com.welbetix.jei.WelbeTixPlugin;
import com.welbetix.litematica.MaterialEntry;
import com.welbetix.litematica.SchematicMaterialReader;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

/**
 * Sidebar overlay for Litematica Material List using Fabric API event wrappers.
 * Shows only missing items by default.
 * 
 * Features:
 * - SHIFT+Click: Persistent highlight items in chests
 * - Sync with JEI search filter
 * - Responsive layout and scrolling
 */
public class MaterialSidebarOverlay {
    /**
     * Fixed to the US locale so grouped counts read like "1,500" whatever the system locale is;
     * used in tooltips and for short counts below 10,000.
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getInstance(Locale.US);
    /**
     * One decimal place with grouping; it formats missing counts divided by 1728, so 3456 missing
     * prints "2.0".
     */
    private static final DecimalFormat SB_FORMAT = new DecimalFormat("#,##0.0");

    // State for window management
    private static boolean isCollapsed = false;
    /**
     * Static, so the mode chosen with the M/A button stays the same when another container screen
     * opens.
     */
    private static boolean showOnlyMissing = true; // Default: show only missing

    /**
     * Pixel offset of the list. The scroll handler only keeps it at zero or above; the upper limit
     * is applied at the next renderSidebar call.
     */
    private static int scrollOffset = 0;
    /**
     * Time in epoch milliseconds of the last read; getMaterials compares it with the current time
     * to decide whether to read again.
     */
    private static long lastCacheTime = 0;
    /**
     * Shared by rendering and by every input handler, so all of them see the same entries within
     * one cache window.
     */
    private static List<MaterialEntry> cachedMaterials = new ArrayList<>();

    /**
     * Goes through getMaterials, so a call can trigger a fresh schematic read; the scroll handler
     * relies on it to ignore input when nothing is listed.
     */
    public static boolean isOpen() {
        return SchematicMaterialReader.isLitematicaLoaded() && !getMaterials().isEmpty();
    }

    /**
     * Only flips the flag; getPanelBounds and the renderer pick up the new mode on their next
     * call.
     */
    public static void toggleCollapsed() {
        isCollapsed = !isCollapsed;
        playClickSound();
    }

    /**
     * Returns the bounds of the sidebar panel for the given screen,
     * or the bounds of the collapsed tab when the sidebar is collapsed.
     */
    public static net.minecraft.class_768 getPanelBounds(net.minecraft.class_437 screen) {
        // A null screen yields null, and every caller returns early on that.
        if (screen == null)
            return null;

        // Inventory standard background size
        final int xSize = 176;
        // Assumed size of a container background; renderSidebar and handleMouseClick repeat these
        // numbers and the guiLeft/guiTop formulas, so all three must change together.
        final int ySize = 166;

        // Center the GUI horizontally
        int screenWidth = screen.field_22789;
        int screenHeight = screen.field_22790;

        int guiLeft = (screenWidth - xSize) / 2;
        // Keeps the top at 26 or lower down. On a 480x270 screen, (270 - 166) / 2 = 52, so guiTop
        // is 52; on a 240-high screen it would be 37.
        int guiTop = Math.max(26, (screenHeight - ySize) / 2);

        // Calculate sidebar dimensions
        int bottomMargin = 10;

        // Capped at ySize + 20 = 186 and kept 10 px above the bottom edge. For 480x270, min(270 -
        // 52 - 10, 186) = min(208, 186) = 186.
        int panelHeight = Math.min(screenHeight - guiTop - bottomMargin, ySize + 20);

        // Shift panel to the left edge of the screen
        int margin = 6;
        int panelX = margin;
        // Lock panel width for consistency
        int panelWidth = Math.max(120, Math.min(145, guiLeft - margin * 2));

        int panelY = guiTop; // Always the same as screen center alignment

        // If collapsed, return the tab bounds
        if (isCollapsed) {
            // Tab sits just left of the main GUI
            int tabX = Math.max(2, guiLeft - 22);
            int tabY = guiTop + 4;
            // A 20x20 square ending 2 px left of the GUI; for 480x270 it sits at (130, 56). It is
            // never placed closer than 2 px to the screen edge.
            return new net.minecraft.class_768(tabX, tabY, 20, 20);
        }

        return new net.minecraft.class_768(panelX, panelY, panelWidth, panelHeight);
    }

    public static void register() {
        // Must run once during client setup. Each time a screen finishes initialising, per-screen
        // render, click, scroll and key listeners are attached to it, so the sidebar works only
        // while that screen instance is open.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only show on handled (container) screens
            if (!(screen instanceof net.minecraft.class_465)) {
                return;
            }

            // Reset state
            scrollOffset = 0;

            // The scroll reset above runs before these listeners are attached, so a reopened or
            // rebuilt screen always starts at the top of the list.
            ScreenEvents.afterRender(screen).register(
                    (scr, drawContext, mouseX, mouseY, tickDelta) -> renderSidebar(scr, drawContext, mouseX, mouseY));

            // The handlers return true when they consume the input. The Fabric allow callbacks
            // cancel the event on false, so the value is negated to keep consumed clicks, scrolls
            // and keys from reaching the container beneath.
            ScreenMouseEvents.allowMouseClick(screen).register((scr, mouseX, mouseY, button) -> {
                return !handleMouseClick(scr, mouseX, mouseY, button);
            });

            ScreenMouseEvents.allowMouseScroll(screen).register((scr, mouseX, mouseY, horizontalAmount, verticalAmount) -> {
                return !handleMouseScroll(scr, mouseX, mouseY, verticalAmount);
            });

            ScreenKeyboardEvents.allowKeyPress(screen).register((scr, key, scancode, modifiers) -> {
                return !handleKeyPress(scr, key);
            });
        });
    }

    private static List<MaterialEntry> getMaterials() {
        long now = System.currentTimeMillis();
        // Re-reads at most every 200 ms. An empty result is never kept, so with nothing to list
        // every call to isOpen, render, click, scroll and key handling reads again. Callers share the
        // returned list and must not modify it.
        if (now - lastCacheTime > 200 || cachedMaterials.isEmpty()) {
            lastCacheTime = now;
            cachedMaterials = SchematicMaterialReader.readMaterials();
        }
        return cachedMaterials;
    }

    public static void renderSidebar(net.minecraft.class_437 screen, net.minecraft.class_332 drawContext, int mouseX,
            int mouseY) {
        // Drawing is skipped entirely without Litematica, and also below when the material list is
        // empty.
        if (!SchematicMaterialReader.isLitematicaLoaded())
            return;

        // Ensure vanilla material list is hidden even in crafting screens
        SchematicMaterialReader.disableDefaultLitematicaMaterialListHud();

        List<MaterialEntry> allMaterials = getMaterials();
        if (allMaterials.isEmpty())
            return;

        // Use getPanelBounds logic directly
        net.minecraft.class_768 bounds = getPanelBounds(screen);
        if (bounds == null)
            return;

        // The text renderer is taken from the client instance because the render callback supplies
        // only the draw context.
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        net.minecraft.class_327 textRenderer = client.field_1772;

        int panelX, panelY, panelWidth, panelHeight;

        panelX = bounds.method_3321();
        panelY = bounds.method_3322();
        panelWidth = bounds.method_3319();

        // If collapsed, render tab and return
        int screenWidth = screen.field_22789;
        int screenHeight = screen.field_22790;

        // Calculate expected main GUI position
        final int xSize = 176;
        final int ySize = 166;
        int guiLeft = (screenWidth - xSize) / 2;
        // Must match the tab computed in getPanelBounds and handleMouseClick, or the drawn tab and
        // the clickable tab would drift apart.
        int guiTop = Math.max(26, (screenHeight - ySize) / 2);

        if (isCollapsed) {
            // Tab sits just left of the main GUI
            int tabX = Math.max(2, guiLeft - 22);
            int tabY = guiTop + 4;

            // Both edges are inclusive, so the hover area spans 21 pixels in each direction, one
            // more than the drawn square; the click test uses the same comparisons.
            boolean tabHovered = mouseX >= tabX && mouseX <= tabX + 20 && mouseY >= tabY && mouseY <= tabY + 20;

            // Draw background (dark panel)
            drawContext.method_25294(tabX, tabY, tabX + 20, tabY + 20, tabHovered ? 0xC0000000 : 0x80000000);
            drawContext.method_49601(tabX, tabY, 20, 20, tabHovered ? 0x80FFFFFF : 0x40FFFFFF);

            // Draw icon
            drawContext.method_27535(textRenderer,
                    net.minecraft.class_2561.method_43470("§6📋"), tabX + 4, tabY + 5, 0xFFFFFF);

            if (tabHovered) {
                java.util.List<net.minecraft.class_2561> tabTooltip = java.util.List.of(
                        net.minecraft.class_2561.method_43471("welbetix.sidebar.title"),
                        net.minecraft.class_2561.method_43470("§7Click to open missing materials"));
                drawContext.method_51434(textRenderer, tabTooltip, mouseX, mouseY);
            }
            return;
        }

        // The height is read only in the expanded mode, because the collapsed bounds describe the
        // tab.
        panelHeight = bounds.method_3320();

        // Get current JEI search filter
        String jeiSearch = WelbeTixPlugin.getSearchFilter();
        // An empty or null filter means the search text plays no part in filtering.
        boolean hasSearch = jeiSearch != null && !jeiSearch.isEmpty();

        // Filter materials by view mode and search, counting missing types
        List<MaterialEntry> displayList = new ArrayList<>();
        int missingTypes = 0;
        // missingTypes is counted over every material before either filter is applied, so the
        // subtitle reports the schematic's total and not the number of visible rows.
        for (MaterialEntry entry : allMaterials) {
            if (entry.getMissing() > 0) {
                missingTypes++;
            }

            if (showOnlyMissing && entry.getMissing() <= 0) {
                continue;
            }
            // Apply search filter
            if (hasSearch && !matchesSearch(entry.getStack(), jeiSearch)) {
                continue;
            }
            displayList.add(entry);
        }


        // --- Draw Panel Background ---
        drawContext.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0x90000000);
        drawContext.method_49601(panelX, panelY, panelWidth, panelHeight, 0x40FFFFFF);

        // --- Draw Header Bar ---
        drawContext.method_25294(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + 22, 0xB0000000); // Main
                                                                                                            // header
        drawContext.method_25294(panelX + 1, panelY + 22, panelX + panelWidth - 1, panelY + 23, 0x30FFFFFF); // Bottom
                                                                                                             // border
                                                                                                             // highlight

        // Title
        net.minecraft.class_2561 titleText = showOnlyMissing
                ? net.minecraft.class_2561.method_43471("welbetix.sidebar.title")
                : net.minecraft.class_2561.method_43471("welbetix.sidebar.all_title");
        drawContext.method_27535(textRenderer,
                net.minecraft.class_2561.method_43470("§6§l").method_10852(titleText),
                panelX + 5, panelY + 4, 0xFFFFFF);

        // Subtitle
        String subText;
        if (hasSearch) {
            // Long queries are cut to their first 8 characters plus "..": "concretepowder" becomes
            // "concrete..". The number in brackets is the count of rows that passed both filters.
            String cleanSearch = jeiSearch.length() > 8 ? jeiSearch.substring(0, 8) + ".." : jeiSearch;
            subText = "§e🔍 \"" + cleanSearch + "\" §7(" + displayList.size() + ")";
        } else {
            subText = showOnlyMissing ? "§c" + missingTypes + " missing types" : "§7" + displayList.size() + " block types";
        }
        drawContext.method_27535(textRenderer,
                net.minecraft.class_2561.method_43470(subText), panelX + 5, panelY + 13, 0xAAAAAA);

        // Close button (X)
        int closeBtnX = panelX + panelWidth - 28;
        int closeBtnY = panelY + 3;
        boolean closeHovered = mouseX >= closeBtnX && mouseX <= closeBtnX + 11 &&
                mouseY >= closeBtnY && mouseY <= closeBtnY + 11;
        drawContext.method_25294(closeBtnX, closeBtnY, closeBtnX + 11, closeBtnY + 11,
                closeHovered ? 0x80FFFFFF : 0x40000000);
        drawContext.method_49601(closeBtnX, closeBtnY, 11, 11, 0x30FFFFFF);
        drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470("§7×"),
                closeBtnX + 3, closeBtnY + 1, 0xFFFFFF);

        // Toggle missing/all button
        int toggleBtnX = panelX + panelWidth - 15;
        int toggleBtnY = panelY + 3;
        boolean toggleHovered = mouseX >= toggleBtnX && mouseX <= toggleBtnX + 11 &&
                mouseY >= toggleBtnY && mouseY <= toggleBtnY + 11;
        drawContext.method_25294(toggleBtnX, toggleBtnY, toggleBtnX + 11, toggleBtnY + 11,
                toggleHovered ? 0x80FFFFFF : 0x40000000);
        drawContext.method_49601(toggleBtnX, toggleBtnY, 11, 11, 0x30FFFFFF);
        drawContext.method_27535(textRenderer,
                net.minecraft.class_2561.method_43470(showOnlyMissing ? "§cM" : "§aA"),
                toggleBtnX + 2, toggleBtnY + 1, 0xFFFFFF);

        // --- Item List ---
        int listY = panelY + 25;
        // The list starts 25 px below the panel top, under the 23 px header, and leaves 3 px at
        // the bottom; with the 186 px panel from the example that is 158 px.
        int listHeight = panelHeight - 28;
        int rowHeight = 22;

        // In all-items mode without a search nothing is drawn below the header; returning here
        // also skips the scrollbar and the tooltips.
        if (displayList.isEmpty()) {
            if (hasSearch) {
                drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470("§7No results found"),
                        panelX + 6, listY + 6, 0x888888);
                drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470("§8in schematic"), panelX + 6,
                        listY + 18, 0x666666);
            } else if (showOnlyMissing) {
                drawContext.method_27535(textRenderer,
                        net.minecraft.class_2561.method_43471("welbetix.sidebar.complete"), panelX + 6,
                        listY + 6, 0x55FF55);
                drawContext.method_27535(textRenderer,
                        net.minecraft.class_2561.method_43471("welbetix.sidebar.no_missing"), panelX + 6,
                        listY + 18, 0x888888);
            }
            return;
        }

        // Scrolling
        int totalContentHeight = displayList.size() * rowHeight;
        // Example: 12 rows take 12 * 22 = 264 px; with a 158 px list maxScroll is 106. When
        // everything fits, maxScroll is 0 and the offset is forced back to 0.
        int maxScroll = Math.max(0, totalContentHeight - listHeight);
        if (scrollOffset > maxScroll)
            scrollOffset = maxScroll;
        if (scrollOffset < 0)
            scrollOffset = 0;

        // Draw Items
        drawContext.method_44379(panelX + 1, listY, panelX + panelWidth - 1, listY + listHeight);

        MaterialEntry hoveredEntry = null;

        for (int i = 0; i < displayList.size(); i++) {
            MaterialEntry entry = displayList.get(i);
            // With offset 40, row 0 starts 40 px above listY and row 2 starts at listY + 4.
            int itemY = listY + i * rowHeight - scrollOffset;

            // Rows that lie fully outside the list area are neither drawn nor hover-tested.
            if (itemY + rowHeight < listY || itemY > listY + listHeight)
                continue;

            // Hover also requires the cursor to be inside the list area, so a row that is cut off
            // does not react to the cursor over the header or below the panel.
            boolean isHovered =
                    mouseX >= panelX + 2 && mouseX <= panelX + panelWidth - 4 &&
                            mouseY >= itemY && mouseY < itemY + rowHeight &&
                            mouseY >= listY && mouseY <= listY + listHeight;

            // Check if item is highlighted in chests (SHIFT+click feature)
            boolean isHighlightedInChests = ChestHighlighter.isItemHighlighted(entry.getStack());

            // Row Highlight
            if (isHighlightedInChests) {
                // Highlighted items get a green tint
                drawContext.method_25294(panelX + 2, itemY, panelX + panelWidth - 2, itemY + rowHeight - 1, 0x3300FF44);
                drawContext.method_49601(panelX + 2, itemY, panelWidth - 4, rowHeight - 1, 0xFF00FF66);
            } else if (isHovered) {
                drawContext.method_25294(panelX + 2, itemY, panelX + panelWidth - 2, itemY + rowHeight - 1,
                        0x30FFFFFF);
            }

            // Only rows inside the list area can be hovered, and rows do not overlap, so at most
            // one entry is kept; its tooltip is drawn after the clipped area is closed.
            if (isHovered) {
                hoveredEntry = entry;
            }

            // Item Icon
            net.minecraft.class_1799 stack = entry.getStack();
            drawContext.method_51427(stack, panelX + 4, itemY + 3);

            // Status text
            long missing = entry.getMissing();
            String countText;
            int countColor;

            if (missing > 0) {
                countText = formatShortCount(missing);
                countColor = 0xFF5555; // Red for missing
            } else {
                countText = "✓";
                countColor = 0x55FF55; // Green for done
            }

            // Item Name
            String itemName = stack.method_7964().getString();
            // Space left for the name after the icon and the count column: a 140 px panel allows
            // 75 px. Longer names are cut to 69 px and then get ".." appended.
            int maxNameWidth = panelWidth - 65;
            if (textRenderer.method_1727(itemName) > maxNameWidth) {
                itemName = textRenderer.method_27523(itemName, maxNameWidth - 6) + "..";
            }
            drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470(itemName), panelX + 24,
                    itemY + 2, 0xDDDDDD);

            // Count
            drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470(countText), panelX + 24,
                    itemY + 11, countColor);

            // Shulker equivalent / Status text on the right
            if (panelWidth >= 130 && missing >= 1728) { // 27 stacks minimum for SB display
                double sb = missing / 1728.0;
                String sbText = "§7" + SB_FORMAT.format(sb) + " SB";
                drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470(sbText),
                        panelX + panelWidth - textRenderer.method_1727(sbText) - 4, itemY + 11, 0x888888);
            } else if (isHighlightedInChests) {
                // Small indicator that this item is highlighted in chests
                drawContext.method_27535(textRenderer, net.minecraft.class_2561.method_43470("§a📍"),
                        panelX + panelWidth - 14, itemY + 6, 0xFFFFFF);
            }
        }

        drawContext.method_44380();

        // Draw Scrollbar
        if (maxScroll > 0) {
            int barX = panelX + panelWidth - 3;
            int barY = listY;
            int barHeight = listHeight;
            // The thumb height is proportional to the visible share, with at least 12 px: 158 *
            // 158 / 264 = 94. At offset 53 of 106 it sits (53 / 106) * (158 - 94) = 32 px below
            // listY.
            int barInternalHeight = Math.max(12, listHeight * listHeight / totalContentHeight);
            int barInternalY = listY + (int) ((float) scrollOffset / maxScroll * (barHeight - barInternalHeight));

            drawContext.method_25294(barX, barY, barX + 2, barY + barHeight, 0x30000000);
            drawContext.method_25294(barX, barInternalY, barX + 2, barInternalY + barInternalHeight, 0x80FFFFFF);
        }

        // Draw tooltips for hovered items
        if (hoveredEntry != null) {
            renderItemTooltip(drawContext, textRenderer, hoveredEntry, mouseX, mouseY);
        } else if (toggleHovered) {
            drawContext.method_51434(textRenderer,
                    List.of(net.minecraft.class_2561.method_43471("welbetix.tooltip.toggle_view")), mouseX, mouseY);
        } else if (closeHovered) {
            drawContext.method_51434(textRenderer,
                    List.of(net.minecraft.class_2561.method_43470("Close to Tab")), mouseX, mouseY);
        }
    }

    /**
     * Search logic:
     * - @modid for filtering by mod
     * - #tag for filtering by tag (falls back to name and id)
     * - $text for filtering by name or id
     * - Normal text searches name, id and mod id
     */
    private static boolean matchesSearch(net.minecraft.class_1799 stack, String filter) {
        // Every whitespace-separated term must match, so "@create stone" needs both a mod id
        // containing "create" and the text "stone". A null or blank filter matches everything.
        if (filter == null || filter.trim().isEmpty())
            return true;
        String rawQuery = filter.trim().toLowerCase(java.util.Locale.ROOT);
        if (rawQuery.isEmpty())
            return true;

        String itemName = stack.method_7964().getString().toLowerCase(java.util.Locale.ROOT);
        String itemId = net.minecraft.class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase(java.util.Locale.ROOT);
        String modId = net.minecraft.class_7923.field_41178.method_10221(stack.method_7909()).method_12836().toLowerCase(java.util.Locale.ROOT);

        // Splitting the lower-cased query on whitespace means no term can hold a space; empty
        // pieces are skipped.
        String[] terms = rawQuery.split("\\s+");
        for (String term : terms) {
            if (term.isEmpty()) continue;

            if (term.startsWith("@")) {
                // Mod ID filter
                String modQuery = term.substring(1);
                if (!modId.contains(modQuery)) return false;
            } else if (term.startsWith("#")) {
                // Tag filter
                String tagQuery = term.substring(1);
                boolean matchesTag = false;
                try {
                    java.util.stream.Stream<net.minecraft.class_6862<net.minecraft.class_1792>> stream = stack.method_40133();
                    if (stream != null) {
                        matchesTag = stream.anyMatch(tag -> tag.comp_327().method_12832().toLowerCase(java.util.Locale.ROOT).contains(tagQuery));
                    }
                } catch (Throwable ignored) {}
                if (!matchesTag && !itemName.contains(tagQuery) && !itemId.contains(tagQuery)) return false;
            } else if (term.startsWith("$")) {
                // Name or id filter
                String tooltipQuery = term.substring(1);
                if (!itemName.contains(tooltipQuery) && !itemId.contains(tooltipQuery)) return false;
            } else {
                // Default search term
                boolean wordMatches = itemName.contains(term) || 
                                      itemId.contains(term) || 
                                      itemId.replace('_', ' ').contains(term) || 
                                      modId.contains(term);
                // A plain term matches if it occurs in the display name, the registry path or the
                // namespace, so "stone" finds both "Smooth Stone" and "stone_bricks".
                if (!wordMatches) return false;
            }
        }
        return true;
    }

    private static void renderItemTooltip(net.minecraft.class_332 drawContext, net.minecraft.class_327 textRenderer,
            MaterialEntry entry, int mouseX, int mouseY) {
        net.minecraft.class_1799 stack = entry.getStack();
        java.util.List<net.minecraft.class_2561> tooltip = new java.util.ArrayList<>();

        // Item name
        tooltip.add(net.minecraft.class_2561.method_43470("§f§l" + stack.method_7964().getString()));
        // Counts use US grouping, so 12345 is passed to the translation as "12,345".
        tooltip.add(net.minecraft.class_2561.method_43469("welbetix.tooltip.required", NUMBER_FORMAT.format(entry.getRequired())));
        tooltip.add(net.minecraft.class_2561.method_43469("welbetix.tooltip.available", NUMBER_FORMAT.format(entry.getAvailable())));

        // Missing count with detailed breakdown
        if (entry.getMissing() > 0) {
            String missingFormatted = NUMBER_FORMAT.format(entry.getMissing());
            net.minecraft.class_2561 missingLine = net.minecraft.class_2561.method_43469("welbetix.tooltip.missing", missingFormatted);
            
            // Only one breakdown is attached. 3456 missing adds "2.0" shulker boxes; 150 missing
            // adds 2 stacks and remainder 22; below 64 only the red colouring is added.
            if (entry.getMissing() >= 1728) {
                double sb = entry.getMissing() / 1728.0;
                missingLine = net.minecraft.class_2561.method_43470("§c").method_10852(missingLine).method_27693(" §7").method_10852(net.minecraft.class_2561.method_43469("welbetix.tooltip.shulkers", SB_FORMAT.format(sb)));
            } else if (entry.getMissing() >= 64) {
                long stacks = entry.getMissing() / 64;
                long remainder = entry.getMissing() % 64;
                missingLine = net.minecraft.class_2561.method_43470("§c").method_10852(missingLine).method_27693(" §7").method_10852(net.minecraft.class_2561.method_43469("welbetix.tooltip.stacks", stacks, remainder));
            } else {
                missingLine = net.minecraft.class_2561.method_43470("§c").method_10852(missingLine);
            }
            tooltip.add(missingLine);
        } else {
            tooltip.add(net.minecraft.class_2561.method_43471("welbetix.tooltip.status_done"));
        }

        // The last two lines are the usage hints for the click and key actions handled below.
        tooltip.add(net.minecraft.class_2561.method_43470("§8").method_10852(net.minecraft.class_2561.method_43471("welbetix.tooltip.recipe_hint")).method_27693(" | ").method_10852(net.minecraft.class_2561.method_43471("welbetix.tooltip.uses_hint")));
        tooltip.add(net.minecraft.class_2561.method_43470("§b").method_10852(net.minecraft.class_2561.method_43471("welbetix.tooltip.highlight_hint")));

        drawContext.method_51434(textRenderer, tooltip, mouseX, mouseY);
    }

    private static boolean handleMouseClick(net.minecraft.class_437 screen, double mouseX, double mouseY, int button) {
        if (!SchematicMaterialReader.isLitematicaLoaded())
            return false;

        List<MaterialEntry> allMaterials = getMaterials();
        if (allMaterials.isEmpty())
            return false;

        // Calculate main GUI position
        final int xSize = 176;
        final int ySize = 166;
        int screenWidth = screen.field_22789;
        int screenHeight = screen.field_22790;

        // Same layout formulas as getPanelBounds; the tab test below depends on them matching.
        int guiLeft = (screenWidth - xSize) / 2;
        int guiTop = Math.max(26, (screenHeight - ySize) / 2);

        // Handle collapsed tab
        if (isCollapsed) {
            // Tab sits just left of the main GUI
            int tabX = Math.max(2, guiLeft - 22);
            int tabY = guiTop + 4;

            // While collapsed, only the tab reacts; a click elsewhere returns false and the
            // container receives it.
            if (mouseX >= tabX && mouseX <= tabX + 20 && mouseY >= tabY && mouseY <= tabY + 20) {
                isCollapsed = false;
                playClickSound();
                return true;
            }
            return false;
        }

        net.minecraft.class_768 bounds = getPanelBounds(screen);
        if (bounds == null)
            return false;

        int panelX = bounds.method_3321();
        int panelY = bounds.method_3322();
        int panelWidth = bounds.method_3319();
        int panelHeight = bounds.method_3320();

        // Clicks outside the expanded panel pass through to the container.
        if (mouseX < panelX || mouseX > panelX + panelWidth ||
                mouseY < panelY || mouseY > panelY + panelHeight) {
            return false;
        }

        // Check close button
        int closeBtnX = panelX + panelWidth - 28;
        int closeBtnY = panelY + 3;
        if (mouseX >= closeBtnX && mouseX <= closeBtnX + 11 &&
                mouseY >= closeBtnY && mouseY <= closeBtnY + 11) {
            isCollapsed = true;
            playClickSound();
            return true;
        }

        // Check toggle missing/all button
        int toggleBtnX = panelX + panelWidth - 15;
        int toggleBtnY = panelY + 3;
        if (mouseX >= toggleBtnX && mouseX <= toggleBtnX + 11 &&
                mouseY >= toggleBtnY && mouseY <= toggleBtnY + 11) {
            showOnlyMissing = !showOnlyMissing;
            playClickSound();
            return true;
        }

        // Check item click
        if (button == 0 || button == 1 || button == 2) {
            // Buttons 0, 1 and 2 are the left, right and middle mouse buttons.
            String jeiSearch = WelbeTixPlugin.getSearchFilter();
            boolean hasSearch = jeiSearch != null && !jeiSearch.isEmpty();

            // Rebuilds the list with the same two filters as renderSidebar; if the filters ever
            // differ, a click would resolve to a different row than the one drawn there.
            List<MaterialEntry> displayList = new ArrayList<>();
            for (MaterialEntry entry : allMaterials) {
                if (showOnlyMissing && entry.getMissing() <= 0) continue;
                if (hasSearch && !matchesSearch(entry.getStack(), jeiSearch)) continue;
                displayList.add(entry);
            }

            int listY = panelY + 25;
            int listHeight = panelHeight - 28;
            int rowHeight = 22;

            if (mouseY >= listY && mouseY <= listY + listHeight) {
                // Adding the scroll offset maps the cursor into list content: 30 px below listY
                // with offset 40 gives (30 + 40) / 22 = 3, the fourth row.
                int clickedIndex = (int) ((mouseY - listY + scrollOffset) / rowHeight);
                if (clickedIndex >= 0 && clickedIndex < displayList.size()) {
                    MaterialEntry clicked = displayList.get(clickedIndex);
                    
                    // Middle click or Shift + left click: toggle highlight of the item in chests
                    boolean isShiftDown = net.minecraft.class_437.method_25442();
                    // A middle click, or a left click with Shift held, toggles the highlight and
                    // returns without the click sound; a plain left click opens recipes and a
                    // right click opens uses.
                    if (button == 2 || (button == 0 && isShiftDown)) {
                        ChestHighlighter.toggleHighlight(clicked.getStack());
                        return true;
                    } else if (button == 0) {
                        WelbeTixPlugin.showRecipe(clicked.getStack());
                    } else {
                        WelbeTixPlugin.showUses(clicked.getStack());
                    }
                    playClickSound();
                    return true;
                }
            }
        }
        // Any click inside the expanded panel is consumed, including header space, empty rows and
        // other buttons, so the container never reacts to clicks on the sidebar.
        return true; // Block propagation if inside sidebar
    }

    private static boolean handleMouseScroll(net.minecraft.class_437 screen, double mouseX, double mouseY, double verticalAmount) {
        if (!isOpen() || isCollapsed)
            return false;

        net.minecraft.class_768 bounds = getPanelBounds(screen);
        if (bounds == null)
            return false;
        if (mouseX >= bounds.method_3321() && mouseX <= bounds.method_3321() + bounds.method_3319()
                && mouseY >= bounds.method_3322() && mouseY <= bounds.method_3322() + bounds.method_3320()) {
            // One notch up (verticalAmount 1) moves the offset 20 px back toward 0, and one notch
            // down adds 20; the renderer then clamps the value to maxScroll.
            scrollOffset = (int) Math.max(0, scrollOffset - verticalAmount * 20);
            return true;
        }
        return false;
    }

    private static boolean handleKeyPress(net.minecraft.class_437 screen, int key) {
        // Key presses are taken only while the panel is expanded; a collapsed sidebar lets every
        // key through.
        if (!SchematicMaterialReader.isLitematicaLoaded() || isCollapsed)
            return false;

        // Get mouse coordinates ONLY to check if hovering, not for positioning
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // The key callback carries no cursor position, so the raw cursor coordinates are scaled by
        // the ratio of the two window sizes to match the screen coordinates that the layout uses.
        double mouseX = client.field_1729.method_1603() * client.method_22683().method_4486()
                / client.method_22683().method_4480();
        double mouseY = client.field_1729.method_1604() * client.method_22683().method_4502()
                / client.method_22683().method_4507();

        net.minecraft.class_768 bounds = getPanelBounds(screen);
        if (bounds == null)
            return false;

        int panelX = bounds.method_3321();
        int panelY = bounds.method_3322();
        int panelWidth = bounds.method_3319();
        int listY = panelY + 25;
        int listHeight = bounds.method_3320() - 28;

        // Only the list area counts, so keys pressed while hovering the header or outside the
        // panel reach the screen.
        if (mouseX >= panelX && mouseX <= panelX + panelWidth &&
                mouseY >= listY && mouseY <= listY + listHeight) {
            List<MaterialEntry> allMaterials = getMaterials();

            java.util.List<MaterialEntry> displayList = new java.util.ArrayList<>();
            String jeiSearch = WelbeTixPlugin.getSearchFilter();
            boolean hasSearch = jeiSearch != null && !jeiSearch.isEmpty();
            for (MaterialEntry entry : allMaterials) {
                if (showOnlyMissing && entry.getMissing() <= 0) continue;
                if (hasSearch && !matchesSearch(entry.getStack(), jeiSearch)) continue;
                displayList.add(entry);
            }

            int rowHeight = 22;
            // The same row mapping as the click handler, with the same 22 px rows and the current
            // scroll offset.
            int index = (int) ((mouseY - listY + scrollOffset) / rowHeight);

            // An unmatched key, or a position below the last row, falls through to false and the
            // screen handles the key as usual.
            if (index >= 0 && index < displayList.size()) {
                MaterialEntry entry = displayList.get(index);

                if (key == 82) { // 'r'
                    WelbeTixPlugin.showRecipe(entry.getStack());
                    playClickSound();
                    return true;
                } else if (key == 85) { // 'u'
                    WelbeTixPlugin.showUses(entry.getStack());
                    playClickSound();
                    return true;
                } else if (key == 70) { // 'f' - highlight
                    ChestHighlighter.toggleHighlight(entry.getStack());
                    return true;
                }
            }
        }
        return false;
    }

    private static void playClickSound() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        // The click sound is skipped when the client or its sound manager is null.
        if (client != null && client.method_1483() != null) {
            client.method_1483().method_4873(
                    net.minecraft.class_1109.method_47978(net.minecraft.class_3417.field_15015, 1.0F));
        }
    }

    /**
     * Below 10,000 the full grouped value is kept (1500 gives "x1,500"); from 10,000 it is shown
     * in thousands (25000 gives "x25.0k") and from a million in millions (2500000 gives "x2.5M").
     */
    private static String formatShortCount(long count) {
        if (count >= 1000000) {
            return String.format(Locale.US, "x%.1fM", count / 1000000.0);
        } else if (count >= 10000) {
            return String.format(Locale.US, "x%.1fk", count / 1000.0);
        }
        return "x" + NUMBER_FORMAT.format(count);
    }
}
