/*
 * Drives a ConfigScreen built over ExampleConfig with clicks, keys and typed characters sent to
 * the client's current screen. It then checks the option fields, the written file and the screen's
 * own state fields. saved reads the file into a separate ExampleConfig, which tells what was
 * written apart from what was only set in memory.
 */
package empire.ewlib.config.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import empire.ewlib.config.ConfigWrapper;
import empire.ewlib.config.ui.widget.ConfigTextBox;
import empire.ewlib.example.ExampleConfig;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The config screen's jobs, driven as the game drives it.
 */
class ConfigScreenTest {
    ExampleConfig values = new ExampleConfig();
    ConfigWrapper<ExampleConfig> config = new ConfigWrapper<>("ewlib_example", values);
    class_310 client = new class_310(640, 360);
    class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
    ConfigScreen screen = ConfigScreen.create(config, parent);

    @BeforeEach
    void open() throws IOException {
        // Deleting the file makes load write the defaults, so saved edits from an earlier test
        // cannot leak into this one.
        Files.deleteIfExists(config.path());
        config.load();
        client.method_1507(screen);
    }

    OptionComponent row(String field) {
        // Matches on the backing field's name rather than the shown label, so row("mode") finds
        // the row labelled render mode.
        return screen.optionComponents.values().stream().filter(row -> row.option().backingField().field().getName().equals(field)).findFirst().orElseThrow();
    }

    class_339 widget(String field) {
        return row(field).widgets().get(0);
    }

    void click(class_339 widget, int button) {
        // Clicks one pixel inside the widget's top-left corner through whichever screen is
        // current, so after a screen change the click reaches the new screen.
        client.field_1755.method_25402(widget.method_46426() + 1, widget.method_46427() + 1, button);
    }

    void press(String label) {
        // Finds a child of the current screen by its message text, so buttons are pressed by their
        // label.
        click(client.field_1755.children.stream().filter(child -> child.method_25369().getString().equals(label)).findFirst().orElseThrow(), 0);
    }

    void key(int keyCode) {
        client.field_1755.method_25404(keyCode, 0, 0);
    }

    /** Clicks the box, clears it with Backspace and types the text. */
    void type(class_339 box, String text) {
        click(box, 0);
        while (!((class_342) box).method_1882().isEmpty()) key(GLFW.GLFW_KEY_BACKSPACE);
        // Characters go straight to the config screen, not to whichever screen is current.
        text.chars().forEach(chr -> screen.method_25400((char) chr, 0));
    }

    ExampleConfig saved() {
        var saved = new ExampleConfig();
        // A second wrapper under the same name reads the same file into fresh defaults, so only
        // values that were really saved show up.
        new ConfigWrapper<>("ewlib_example", saved).load();
        return saved;
    }

    @Test
    void opensWithOneRowPerShownOptionInFieldOrder() {
        assertEquals("Example Mod Settings", screen.field_22785.getString());
        // Section headers get a # prefix here. launchCount is missing because it is marked
        // ExcludeFromScreen, and tags is missing because it is a list.
        assertEquals(List.of("# general", "max entries", "greeting", "enabled", "# looks", "icon", "render mode", "scale"),
                screen.entries.stream().map(entry -> (entry instanceof SectionHeaderEntry ? "# " : "") + entry.searchText()).toList());
    }

    @Test
    void editedValuesAreWrittenToTheOptionsAndTheFileWhenTheScreenIsLeft() {
        click(widget("enabled"), 0);
        // One left click moves mode from FAST to FANCY.
        click(widget("mode"), 0);
        type(widget("greeting"), "Hi");
        type(widget("icon"), "ewlib_example:other");
        type(widget("scale"), "2.5");
        // Escape leaves the screen and also applies and saves the edits, as the checks on the
        // parent screen, the fields and the file show.
        key(GLFW.GLFW_KEY_ESCAPE);

        assertSame(parent, client.field_1755);
        var id = new class_2960("ewlib_example", "other");
        assertEquals(List.of(false, ExampleConfig.Mode.FANCY, "Hi", id, 2.5), List.of(values.enabled, values.mode, values.greeting, values.icon, values.scale));
        var saved = saved();
        assertEquals(List.of(false, ExampleConfig.Mode.FANCY, "Hi", id, 2.5), List.of(saved.enabled, saved.mode, saved.greeting, saved.icon, saved.scale));
    }

    @Test
    void invalidInputTurnsRedAndIsNeverWritten() {
        type(widget("maxEntries"), "abc");
        // The upper-case letter makes this identifier invalid, while the all-lower-case default
        // stays valid.
        type(widget("icon"), "ewlib_example:Icon");
        assertEquals(ConfigTextBox.INVALID_COLOR, ((class_342) widget("maxEntries")).editableColor);
        assertEquals(ConfigTextBox.INVALID_COLOR, ((class_342) widget("icon")).editableColor);

        // an invalid change of a restart-required option asks for no restart
        press("Done");
        assertSame(parent, client.field_1755);
        // maxEntries keeps 10 because abc never parsed into it, and no restart screen appeared
        // even though the option is RestartRequired.
        assertEquals(10, values.maxEntries);
        assertEquals(new class_2960("ewlib_example", "icon"), saved().icon);
    }

    @Test
    void doneAsksForARestartOnlyForAValidChangeOfARestartRequiredOption() {
        type(widget("greeting"), "Hi");
        // Retyping the unchanged value 10 counts as no change, so Done goes straight back to the
        // parent.
        type(widget("maxEntries"), "10");
        press("Done");
        assertSame(parent, client.field_1755);

        client.method_1507(screen);
        type(widget("maxEntries"), "20");
        press("Done");
        assertInstanceOf(RestartRequiredScreen.class, client.field_1755);
        // The new value is already saved while the restart screen is still waiting for an answer.
        assertEquals(20, saved().maxEntries);
        press("Later");
        assertSame(parent, client.field_1755);

        // A fresh RestartRequiredScreen is opened directly to test its other button.
        client.method_1507(new RestartRequiredScreen(parent));
        press("Exit Minecraft");
        // stopped records that the client was asked to stop.
        assertTrue(client.stopped);
    }

    @Test
    void reloadReadsTheFileAgainAndDropsUnsavedEdits() throws IOException {
        type(widget("greeting"), "unsaved");
        // The file changes while greeting holds an unsaved edit in its box.
        Files.writeString(config.path(), "{\"greeting\": \"from file\"}");
        press("Reload");

        // Reload sets both the box text and the field from the file.
        assertEquals("from file", ((class_342) widget("greeting")).method_1882());
        assertEquals("from file", values.greeting);
    }

    void search(String query) {
        // Sets the query text directly and then commits it with Enter.
        screen.searchField.method_1852(query);
        key(GLFW.GLFW_KEY_ENTER);
    }

    @Test
    void searchFindsTheEntriesHoldingEveryWordAndStepsThroughThem() {
        // At 320 by 200 the entries are taller than the panel, which the scrollOffset > 0 check
        // below needs.
        screen.method_25423(client, 320, 200);
        // Ctrl+F is made by holding the control flag around the key press, and it must focus the
        // search field.
        client.controlDown = true;
        key(GLFW.GLFW_KEY_F);
        client.controlDown = false;
        assertSame(screen.searchField, screen.method_25399());

        // "enabled" holds "en" but not "r"
        search("en r");
        // The three matches are general, max entries and render mode; greeting lacks en, and
        // enabled lacks r.
        assertEquals("1 of 3", screen.matchIndicator.getString());
        assertSame(screen.sections.get(0), screen.highlightedEntry);
        key(GLFW.GLFW_KEY_ENTER);
        key(GLFW.GLFW_KEY_ENTER);
        // Two more presses of Enter step to the third match, and the panel scrolls to bring it
        // into view.
        assertEquals("3 of 3", screen.matchIndicator.getString());
        assertSame(row("mode"), screen.highlightedEntry);
        assertTrue(screen.scrollOffset > 0);
        key(GLFW.GLFW_KEY_ENTER);
        // Stepping past the last match wraps back to the first.
        assertEquals("1 of 3", screen.matchIndicator.getString());

        search("nothing");
        assertEquals("No matches", screen.matchIndicator.getString());
        // With no match, the search box takes the same colour as an invalid text box.
        assertEquals(ConfigTextBox.INVALID_COLOR, screen.searchField.editableColor);

        search(" ");
        key(GLFW.GLFW_KEY_ENTER);
        assertEquals("", screen.matchIndicator.getString());
        // A blank query clears the indicator but keeps the last real query as the current matches.
        assertEquals("nothing", screen.currentMatches.query());
    }

    @Test
    void sidebarArrowTogglesItAndASectionNameScrollsToTheSection() throws InterruptedException {
        screen.method_25423(client, 320, 200);
        // The toggle arrow is 5 pixels inside the container's right edge, halfway down the panel.
        int arrowX = screen.containerRight - 5, middleY = (screen.panelTop + screen.panelBottom) / 2;
        screen.method_25402(arrowX, middleY, 0);
        assertTrue(screen.sidebarOpen);

        // Waits out the sidebar animation so the section labels are in their final place before
        // layoutEntries runs.
        Thread.sleep(ConfigScreen.SIDEBAR_ANIMATION_MILLIS + 50);
        screen.layoutEntries();
        // Halfway across the strip between the container's right edge and the screen's right
        // padding.
        int centerX = screen.containerRight + (320 - ConfigScreen.SIDE_PADDING - screen.containerRight) / 2;
        // The click lands on the second section's label, as the scroll check below shows.
        screen.method_25402(centerX, screen.sectionLabelsTop() + 13 + 5, 0);
        // as far as the panel scrolls
        assertEquals(Math.min(screen.sections.get(1).y() - screen.viewportTop, screen.maxScroll()), screen.scrollOffset);

        screen.method_25402(screen.containerRight - 5, middleY, 0);
        assertFalse(screen.sidebarOpen);
    }

    @Test
    void theWheelAndTheScrollbarScrollThePanel() {
        screen.method_25423(client, 320, 200);
        screen.method_25401(100, 100, -2);
        // A wheel delta of -2 scrolls down two steps.
        assertEquals(2 * ConfigScreen.SCROLL_STEP, screen.scrollOffset);

        int scrollbarX = screen.viewportRight - 1;
        // Clicking the scrollbar at the viewport top jumps to offset 0.
        screen.method_25402(scrollbarX, screen.viewportTop, 0);
        assertEquals(0, screen.scrollOffset);
        // Dragging by the full viewport height reaches maxScroll.
        screen.method_25403(scrollbarX, screen.viewportBottom, 0, 0, screen.viewportBottom - screen.viewportTop);
        assertEquals(screen.maxScroll(), screen.scrollOffset);
        screen.method_25406(scrollbarX, screen.viewportBottom, 0);
        // Releasing the mouse button ends the drag.
        assertFalse(screen.draggingScrollbar);
    }

    List<String> tooltipAt(String field) {
        // Renders with the mouse 5 pixels inside the row's corner, then reads back the lines the
        // screen kept in its tooltip field, or null when it kept none.
        screen.renderWithTooltip(new class_332(640, 360), row(field).x() + 5, row(field).y() + 5, 0);
        return screen.tooltip == null ? null : screen.tooltip.stream().map(line -> line.text().getString()).toList();
    }

    @Test
    void hoveringARowShowsItsTooltipAndTheRestartLine() {
        // Only the RestartRequired option adds the restart line after its description; greeting
        // shows no tooltip at all.
        assertEquals(List.of("How many entries are kept", "\u23FB Applies after restart"), tooltipAt("maxEntries"));
        assertNull(tooltipAt("greeting"));
    }
}
