/*
 * Shows a scrollable editing panel for every option of a config wrapper, with optional collapsible
 * sidebar section links, a search bar and done and reload buttons. On first init, buildEntries
 * turns each option into an entry through the first factory whose predicate matches it, and
 * inserts section headers before annotated options. Every frame the render method eases the scroll
 * position, re-runs layoutEntries to place entries and set widget visibility, then draws the
 * panel, widgets and tooltip. Input handlers change the shared scroll, sidebar and search state,
 * which the next layout and render read. Edited values are written back to the options only when
 * the screen is removed.
 */
package empire.ewlib.config.ui;

import empire.ewlib.EWLib;
import empire.ewlib.config.ConfigTypes;
import empire.ewlib.config.ConfigWrapper;
import empire.ewlib.config.Option;
import empire.ewlib.config.annotation.ExcludeFromScreen;
import empire.ewlib.config.annotation.RestartRequired;
import empire.ewlib.config.annotation.SectionHeader;
import empire.ewlib.config.ui.widget.ConfigTextBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1074;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * The config screen. Displays an options panel of entries for all configured options, a sidebar
 * with section headers, and a scrollable area within the panel.
 */
public class ConfigScreen extends class_437
{
    /**
     * Texture drawn at the left end of the bottom bar, just left of the search field.
     */
    public static final class_2960 SEARCH_ICON = new class_2960("ewlib", "textures/gui/config_search.png");

    /**
     * Height of the strip above the panel where the title is centred.
     */
    protected static final int TITLE_HEIGHT = 29;
    // height of the bottom bar containing the search bar and done/reload buttons
    protected static final int BOTTOM_BAR_HEIGHT = 30;

    // size of the margins around the options panel
    protected static final int SIDE_PADDING = 50;
    // width of the scrollbar on the right side of the panel
    protected static final int SCROLLBAR_WIDTH = 3;
    /**
     * Pixels moved per unit of wheel delta; a delta of 1 scrolls the content up by 15 pixels.
     */
    protected static final int SCROLL_STEP = 15;
    /**
     * Width of the strip at the right edge of the container that toggles the sidebar; it is only
     * reserved when there are sections.
     */
    protected static final int SIDEBAR_TOGGLE_WIDTH = 10;

    // animation length, in milliseconds
    protected static final long SIDEBAR_ANIMATION_MILLIS = 350L;

    // how long search result highlights remain visible
    protected static final long HIGHLIGHT_MILLIS = 1250L;

    /**
     * Built-in option factories checked in insertion order, so the first matching predicate wins;
     * for example, number types are tested before the enum check.
     */
    private static final Map<Predicate<Option<?>>, OptionComponentFactory<?>> DEFAULT_FACTORIES = new LinkedHashMap<>();

    /**
     * Fills the default factory table once, in the order the lookup should try them.
     */
    static
    {
        // numeric types
        DEFAULT_FACTORIES.put(opt -> ConfigTypes.isNumberType(opt.clazz()), OptionComponentFactory.NUMBER);

        // strings
        DEFAULT_FACTORIES.put(opt -> opt.clazz() == String.class, OptionComponentFactory.STRING);

        // booleans
        DEFAULT_FACTORIES.put(opt -> opt.clazz() == Boolean.class || opt.clazz() == boolean.class, OptionComponentFactory.BOOLEAN);

        // identifiers
        DEFAULT_FACTORIES.put(opt -> opt.clazz() == class_2960.class, OptionComponentFactory.IDENTIFIER);

        // enums
        DEFAULT_FACTORIES.put(opt -> opt.clazz().isEnum(), OptionComponentFactory.ENUM);
    }

    /**
     * Factories checked before DEFAULT_FACTORIES, so an entry here overrides the built-in choice
     * for any option it matches.
     */
    protected final Map<Predicate<Option<?>>, OptionComponentFactory<?>> extraFactories = new LinkedHashMap<>();

    /**
     * Screen switched to when closing; it may be null.
     */
    protected final @Nullable class_437 parent;
    protected final ConfigWrapper<?> config;

    /**
     * Display order of all rows, headers included; null means not yet built, and init rebuilds it
     * when it is null.
     */
    protected @Nullable List<ConfigEntry> entries = null;
    /**
     * One component per shown option, in display order; used for widgets, tooltips, restart checks
     * and saving values.
     */
    protected final Map<Option<?>, OptionComponent> optionComponents = new LinkedHashMap<>();
    /**
     * Header entries also present in entries, kept separately to drive the sidebar; when it is
     * empty, the sidebar, toggle and its reserved width are all skipped.
     */
    protected final List<SectionHeaderEntry> sections = new ArrayList<>();

    /**
     * Panel bounds, recomputed by layoutEntries from the screen size.
     */
    protected int panelTop, panelBottom;
    /**
     * Right edge of the option container; it moves left as the sidebar opens.
     */
    protected int containerRight;
    /**
     * Area where entries are drawn and clipped; mouse tests use inclusive left and top and
     * exclusive right and bottom.
     */
    protected int viewportLeft, viewportTop, viewportRight, viewportBottom;
    /**
     * Sum of all entry heights, used for maxScroll and the scrollbar thumb size.
     */
    protected int contentHeight;

    /**
     * Target scroll position in pixels, always clamped to 0..maxScroll.
     */
    protected double scrollOffset = 0;
    /**
     * Scroll position actually drawn, eased toward scrollOffset each frame.
     */
    protected double currentScroll = 0;
    /**
     * Time at which the scrollbar finishes fading out; it is set into the future on interaction.
     */
    protected long lastScrollbarInteractTime = 0;
    protected boolean draggingScrollbar = false;
    /**
     * Time of the previous frame in nanoseconds, so scroll easing depends on elapsed time rather
     * than frame rate.
     */
    protected long lastFrameTime = System.nanoTime(); // for smooth scrolling

    protected boolean sidebarOpen = false;
    /**
     * Start time of the current sidebar open or close animation.
     */
    protected long sidebarToggleTime = 0;

    protected @Nullable class_342 searchField;
    /**
     * Last seen search text; it survives re-init so the field can be refilled.
     */
    protected String searchText = "";
    /**
     * Text shown right of the search box, such as the match count; empty hides it and its padding.
     */
    protected class_2561 matchIndicator = class_2561.method_43473();
    /**
     * Result of the last search; it is reused when Enter is pressed again with the same query.
     */
    protected @Nullable SearchMatches currentMatches = null;
    /**
     * Index into currentMatches that is highlighted and shown as "index + 1 of size".
     */
    protected int currentMatchIndex = 0;

    // used to display the highlight when a search result is selected
    protected @Nullable ConfigEntry highlightedEntry = null;
    /**
     * Start of the current highlight sweep; renderSearchHighlight clears highlightedEntry once
     * HIGHLIGHT_MILLIS have passed since this time.
     */
    protected long highlightStartTime = 0;
    
    /**
     * The title is looked up under a translation key built from the config name.
     */
    public ConfigScreen(ConfigWrapper<?> config, @Nullable class_437 parent)
    {
        super(class_2561.method_43471("text.config." + config.name() + ".title"));
        this.parent = parent;
        this.config = config;
    }

    /**
     * The recommended way of creating this.
     * @param config the config to create a screen for
     * @param parent the parent of this screen
     * @return a new screen
     */
    public static ConfigScreen create(ConfigWrapper<?> config, @Nullable class_437 parent)
    {
        // Plain constructor call; any factories added to extraFactories must be added to the
        // returned screen before its first init.
        return new ConfigScreen(config, parent);
    }

    /**
     * Register a provider for the given mod id.
     * @param modId the mod id
     * @param provider the provider
     * @see ConfigScreenProviders
     */
    public static <S extends class_437> void registerProvider(String modId, Function<class_437, S> provider)
    {
        // Delegates to ConfigScreenProviders so callers only need this class.
        ConfigScreenProviders.register(modId, provider);
    }

    /**
     * Entries are built only once, so later inits, such as after a resize, re-add the same
     * components and keep edits already typed in; only reload discards them.
     */
    @Override
    protected void method_25426()
    {
        if (entries == null) buildEntries();

        // Every widget of every option component becomes a child of the screen, so it gets input;
        // visibility is then controlled per frame by updateWidgetVisibility.
        for (var component : optionComponents.values())
            for (class_339 widget : component.widgets())
                method_25429(widget);

        // Button width is 10% of the width left after 100 pixels of margins, but at least 40: a
        // 500-wide screen gives 40 and a 900-wide screen gives 80; buttons sit 5 pixels below the
        // top of the bottom bar.
        int btnWidth = Math.max((int) ((field_22789 - 100) * 0.1f), 40), btnY = field_22790 - BOTTOM_BAR_HEIGHT + 5;
        var doneBtn = method_37063(class_4185.method_46430(class_2561.method_43471("text.ewlib.config.button.done"), btn -> method_25419())
                .method_46434(field_22789 - SIDE_PADDING - btnWidth, btnY, btnWidth, 20).method_46431());
        // The reload button is placed 5 pixels left of the done button.
        method_37063(class_4185.method_46430(class_2561.method_43471("text.ewlib.config.button.reload"), btn -> reload())
                .method_46434(doneBtn.method_46426() - 5 - btnWidth, btnY, btnWidth, 20).method_46431());

        // Search field width is a quarter of the width minus 100, clamped to 60..200: width 500
        // gives 100 and width 1000 clamps to 200.
        int searchFieldWidth = class_3532.method_15340((field_22789 - 100) / 4, 60, 200);
        // the search field sits right of the search icon and the box padding
        searchField = method_37063(new class_342(field_22793, SIDE_PADDING + 23, field_22790 - BOTTOM_BAR_HEIGHT/2 - field_22793.field_2000/2, searchFieldWidth, field_22793.field_2000, class_2561.method_43471("text.ewlib.config.search")));
        searchField.method_1858(false);
        searchField.method_1880(128);
        // Restores the text from before re-init.
        searchField.method_1852(searchText);
        // The placeholder hint is shown only while the field is empty.
        searchField.method_1887(searchText.isEmpty() ? class_1074.method_4662("text.ewlib.config.search") : "");

        // On each edit, changed text resets the colour and match indicator left by the previous
        // search, so stale results are not shown for the new query.
        searchField.method_1863(text -> {
            searchField.method_1887(text.isEmpty() ? class_1074.method_4662("text.ewlib.config.search") : "");
            if (!text.equals(searchText))
            {
                searchField.method_1868(0xE0E0E0);
                matchIndicator = class_2561.method_43473();
            }
            searchText = text;
        });

        layoutEntries();
    }

    /**
     * Walks options in config order, skipping excluded ones and ones with no matching factory; a
     * section header entry goes directly before the option annotated with it.
     */
    protected void buildEntries()
    {
        entries = new ArrayList<>();
        optionComponents.clear();
        sections.clear();

        config.forEachOption(option -> {
            if (option.backingField().hasAnnotation(ExcludeFromScreen.class)) return;

            var factory = factoryForOption(option);
            if (factory == null)
            {
                EWLib.LOGGER.debug("No config screen row for option {}", option);
                return;
            }

            if (option.backingField().hasAnnotation(SectionHeader.class))
            {
                // Header title key combines the config name with the annotation's value.
                var header = new SectionHeaderEntry(class_2561.method_43471("text.config." + config.name() + ".section." + option.backingField().field().getAnnotation(SectionHeader.class).value()));

                sections.add(header);
                entries.add(header);
            }

            var component = factory.make(option);

            optionComponents.put(option, component);
            entries.add(component);
        });
    }

    /**
     * Extra factories first, then defaults; null means the option gets no row.
     */
    protected @Nullable OptionComponentFactory<?> factoryForOption(Option<?> option)
    {
        for (var entry : extraFactories.entrySet())
            if (entry.getKey().test(option)) return entry.getValue();
        for (var entry : DEFAULT_FACTORIES.entrySet())
            if (entry.getKey().test(option)) return entry.getValue();

        return null;
    }

    /**
     * Reloads values from disk and drops the built entries and search state, so the re-init that
     * follows rebuilds every component from the fresh values.
     */
    protected void reload()
    {
        config.load();
        entries = null;
        currentMatches = null;
        highlightedEntry = null;
        method_41843();
    }

    /**
     * Current sidebar width in pixels: the widest of the "sections" label and section titles plus
     * 4 pixels on each side, scaled by the eased open fraction, so it grows from 0 to full over
     * 350 ms when opening and shrinks back when closing.
     */
    protected int sidebarWidth()
    {
        if (sections.isEmpty()) return 0;

        int width = field_22793.method_27525(class_2561.method_43471("text.ewlib.config.sections"));
        for (final var section : sections)
            width = Math.max(width, field_22793.method_27525(section.title()));

        float animationPercent = class_3532.method_15363((System.currentTimeMillis() - this.sidebarToggleTime) / (float) SIDEBAR_ANIMATION_MILLIS, 0, 1);
        float animationFactor = ConfigRendering.easeCubic(sidebarOpen ? animationPercent : 1-animationPercent);

        return Math.round((width + 4 + 4) * animationFactor);
    }

    /**
     * Recomputes all geometry from the current screen size and sidebar width, then places entries
     * stacked from the top, shifted up by the drawn scroll; it is called every frame because the
     * sidebar width animates.
     */
    protected void layoutEntries()
    {
        if (entries == null) return;

        panelTop = TITLE_HEIGHT + 1;
        panelBottom = field_22790 - BOTTOM_BAR_HEIGHT - 1;
        containerRight = field_22789 - SIDE_PADDING - sidebarWidth();

        viewportLeft = SIDE_PADDING + 1;
        viewportTop = panelTop + 1;
        // viewportRight and viewportBottom are exclusive
        viewportRight = containerRight - 1 - (sections.isEmpty() ? 0 : SIDEBAR_TOGGLE_WIDTH);
        viewportBottom = panelBottom - 1;

        contentHeight = 0;
        for (final var entry : entries)
            contentHeight += entry.height();

        // Both scroll values are re-clamped because maxScroll shrinks when the window grows or
        // entries change.
        scrollOffset = class_3532.method_15350(scrollOffset, 0, maxScroll());
        currentScroll = class_3532.method_15350(currentScroll, 0, maxScroll());

        int curY = viewportTop - (int) Math.round(currentScroll);

        // The scrollbar column is taken from entry width so rows never sit under it.
        int entryWidth = viewportRight - viewportLeft - SCROLLBAR_WIDTH;

        for (final var entry : entries)
        {
            entry.layout(SIDE_PADDING + 1, curY, entryWidth);
            curY += entry.height();
        }

        updateWidgetVisibility(true);
    }

    /**
     * A widget stays visible while any part of it overlaps the viewport and its component wants it
     * shown; passing false hides every option widget regardless.
     */
    protected void updateWidgetVisibility(boolean includeMouse)
    {
        for (final var component : optionComponents.values())
            for (final class_339 widget : component.widgets())
                widget.field_22764 = includeMouse && component.isWidgetShown(widget) && widget.method_46427() + widget.method_25364() > viewportTop && widget.method_46427() < viewportBottom;
    }

    /**
     * Excess content height over the viewport height, 0 when everything fits: content 500 with a
     * viewport of 178 gives 322.
     */
    protected int maxScroll()
    {
        return Math.max(0, contentHeight - (viewportBottom - viewportTop));
    }

    /**
     * Moves only the target; the drawn position catches up in render. It also keeps the scrollbar
     * fully visible for 500 ms before it fades.
     */
    protected void scrollBy(double amount)
    {
        scrollOffset = class_3532.method_15350(scrollOffset + amount, 0, maxScroll());
        lastScrollbarInteractTime = System.currentTimeMillis() + HIGHLIGHT_MILLIS;
    }

    /**
     * entry.y() already includes the current scroll, so its distance from viewportTop is how much
     * further to scroll to bring its top to the viewport top; an entry at y=400 with viewportTop
     * 31 scrolls 369 more, clamped to maxScroll.
     */
    protected void scrollTo(ConfigEntry entry)
    {
        scrollBy(entry.y() - viewportTop);
    }

    protected boolean isInViewport(double mouseX, double mouseY)
    {
        return mouseX >= viewportLeft && mouseX < viewportRight && mouseY >= viewportTop && mouseY < viewportBottom;
    }

    /**
     * The rightmost SCROLLBAR_WIDTH pixels of the viewport, and only when there is something to
     * scroll.
     */
    protected boolean isInScrollbar(double mouseX, double mouseY)
    {
        return maxScroll() > 0 && isInViewport(mouseX, mouseY) && mouseX >= viewportRight - SCROLLBAR_WIDTH;
    }

    /**
     * The toggle strip spans the full panel height just left of containerRight.
     */
    protected boolean isOnSidebarToggle(double mouseX, double mouseY)
    {
        return !sections.isEmpty() && mouseX >= containerRight - SIDEBAR_TOGGLE_WIDTH && mouseX < containerRight && mouseY >= panelTop && mouseY < panelBottom;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick)
    {
        // smooth scrolling
        long nanotime = System.nanoTime();
        // deltaFrames counts 50 ms units, and the drawn scroll closes half that fraction of the
        // gap, capped at all of it: at about 16.7 ms per frame it moves about 17% of the gap.
        // Within half a pixel it snaps to the target.
        float deltaNanos = nanotime - this.lastFrameTime;
        this.lastFrameTime = nanotime;
        float deltaFrames = deltaNanos / 5e7f;
        currentScroll += (scrollOffset - currentScroll) * Math.min(deltaFrames * 0.5f, 1.0f);
        if (Math.abs(scrollOffset - currentScroll) < 0.5) currentScroll = scrollOffset;

        // Layout runs every frame so positions follow the eased scroll and the sidebar animation.
        layoutEntries();

        method_25420(graphics);
        renderPanel(graphics, mouseX, mouseY, partialTick);
        // Widgets are drawn by the base class after the panel so they appear over it; the tooltip
        // is drawn last to stay on top.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        renderOptionTooltip(graphics, mouseX, mouseY);
    }

    protected void renderPanel(class_332 guiGraphics, int mouseX, int mouseY, float delta)
    {
        // Draws the title centred in the title strip, then separator lines and a translucent
        // background over the panel area.
        guiGraphics.method_27534(field_22793, field_22785, this.field_22789 / 2, TITLE_HEIGHT / 2 - field_22793.field_2000 / 2, 0xFFFFFFFF);

        guiGraphics.method_25292(0, field_22789 - 1, panelTop - 1, 0x33FFFFFF);
        guiGraphics.method_25292(0, field_22789 - 1, panelBottom, 0x33FFFFFF);
        guiGraphics.method_25294(0, panelTop, field_22789, panelBottom, 0x77000000);

        guiGraphics.method_49601(0, panelTop, field_22789, panelBottom - panelTop, 0x99121212);

        renderEntries(guiGraphics, mouseX, mouseY, delta);

        renderScrollbar(guiGraphics, mouseX, mouseY);
        renderSidebar(guiGraphics, mouseX, mouseY);
        renderSearchBar(guiGraphics);
    }

    protected void renderEntries(class_332 guiGraphics, int mouseX, int mouseY, float delta)
    {
        if (entries == null) return;

        // Outside the viewport the mouse is passed as -1,-1 so entries hidden behind the bars show
        // no hover state.
        final int entryMouseX = isInViewport(mouseX, mouseY) ? mouseX : -1, entryMouseY = isInViewport(mouseX, mouseY) ? mouseY : -1;

        // Clips drawing to the viewport; only entries overlapping it are rendered, and the
        // highlight is drawn inside the same clip.
        guiGraphics.method_44379(viewportLeft, viewportTop, viewportRight, viewportBottom);

        for (final var entry : entries)
            if (entry.y() + entry.height() >= viewportTop && entry.y() <= viewportBottom)
                entry.render(guiGraphics, entryMouseX, entryMouseY, delta);

        if (highlightedEntry != null) renderSearchHighlight(guiGraphics, highlightedEntry);

        guiGraphics.method_44380();
    }

    protected void renderSearchHighlight(class_332 guiGraphics, ConfigEntry entry)
    {
        // completion runs from 0 to 1 over HIGHLIGHT_MILLIS; past 1 the highlight is cleared.
        float completion = (System.currentTimeMillis() - this.highlightStartTime) / (float) HIGHLIGHT_MILLIS;
        if (completion > 1f)
        {
            highlightedEntry = null;
            return;
        }

        // Alpha follows a sine, so the band fades in and then out, peaking halfway through.
        int highlightColor = ConfigRendering.lerpArgb((float) Math.sin(completion * Math.PI), 0x008D9BE0, 0x4C8D9BE0);
        int highlightWidth = (int) (entry.width() * 0.3f);
        // A band 30% of the entry width sweeps from one band-width left of the entry to one
        // band-width past its right edge, with eased motion; it is drawn as two gradients that are
        // opaque at the centre and transparent at the edges.
        int highlightCenter = (int) (entry.x() - highlightWidth + ConfigRendering.easeCubic(completion) * (entry.width() + highlightWidth * 2));
        ConfigRendering.horizontalGradient(guiGraphics, highlightCenter - highlightWidth, entry.y(), highlightCenter, entry.y() + entry.height(), highlightColor & 0x00FFFFFF, highlightColor);
        ConfigRendering.horizontalGradient(guiGraphics, highlightCenter, entry.y(), highlightCenter + highlightWidth, entry.y() + entry.height(), highlightColor, highlightColor & 0x00FFFFFF);
    }

    protected void renderScrollbar(class_332 guiGraphics, int mouseX, int mouseY)
    {
        int maxScroll = maxScroll();
        if (maxScroll <= 0) return;

        // While hovered or dragged, the fade end is kept 1500 ms ahead, which holds full opacity.
        if (isInScrollbar(mouseX, mouseY) || draggingScrollbar)
            this.lastScrollbarInteractTime = System.currentTimeMillis() + (HIGHLIGHT_MILLIS * 6/5);

        // lerp the opacity
        float lerp = class_3532.method_15363((lastScrollbarInteractTime - System.currentTimeMillis()) / (HIGHLIGHT_MILLIS * 3f/5f), 0f, 1f);
        int opacity = (int) ((float) Math.sin(lerp * Math.PI / 2) * 160);
        if (opacity <= 0) return; // don't render the scrollbar at all

        final int viewportHeight = viewportBottom - viewportTop;
        // Thumb height is proportional to the visible fraction, with a minimum of 10: a 200-pixel
        // viewport over 800 pixels of content gives 50.
        int scrollbarHeight = Math.max(10, (int) (viewportHeight * ((float) viewportHeight / contentHeight)));
        // The thumb moves over the free track in proportion to currentScroll / maxScroll.
        int scrollbarY = viewportTop + (int) ((viewportHeight - scrollbarHeight) * (currentScroll / maxScroll));

        guiGraphics.method_25294(viewportRight - SCROLLBAR_WIDTH, scrollbarY, viewportRight, scrollbarY + scrollbarHeight, opacity << 24);
    }

    protected void renderSidebar(class_332 guiGraphics, int mouseX, int mouseY)
    {
        if (sections.isEmpty()) return;

        // The arrow points left when closed and right when open, and is drawn inside the toggle
        // strip.
        final class_5250 arrow = class_2561.method_43470(sidebarOpen ? ">" : "<").method_27692(class_124.field_1067);
        guiGraphics.method_51439(field_22793, arrow, containerRight - 2 - field_22793.method_27525(arrow),
                (panelTop + panelBottom) / 2 - 4, 0xFFFFFFFF, true);

        if (isOnSidebarToggle(mouseX, mouseY))
            this.method_47415(class_2561.method_43471("text.ewlib.config.sections_tooltip"));

        int sidebarWidth = sidebarWidth();
        if (sidebarWidth <= 0) return;

        // Labels centre in the space between containerRight and the right padding, so they move
        // along with the animation.
        int sidebarCenterX = containerRight + (field_22789 - SIDE_PADDING - containerRight) / 2;

        // Clipped to the current sidebar width so labels are cut off while it animates.
        guiGraphics.method_44379(containerRight, panelTop, containerRight + sidebarWidth, panelBottom);

        class_5250 header = class_2561.method_43471("text.ewlib.config.sections").method_27692(class_124.field_1073);
        guiGraphics.method_51439(field_22793, header, sidebarCenterX - field_22793.method_27525(header) / 2,
                panelTop + 15, 0xFFFFFFFF, false);

        int headerTop = sectionLabelsTop();
        for (final var section : sections)
        {
            int headerWidth = field_22793.method_27525(section.title());

            // The same hit rectangle as sectionLabelAt, also limited to the visible sidebar, so
            // hover colouring and clicks agree.
            boolean mouseOver = mouseX >= sidebarCenterX - headerWidth/2 && mouseX < sidebarCenterX + headerWidth/2 + 1 &&
                    mouseY >= headerTop && mouseY < headerTop + 13 &&
                    mouseX >= containerRight && mouseX < containerRight + sidebarWidth;

            class_2561 title = (mouseOver ? section.title().method_27661().method_27692(class_124.field_1054) : section.title());
            guiGraphics.method_51439(field_22793, title, sidebarCenterX - headerWidth / 2, headerTop + 2, 0xFFFFFFFF, false);

            headerTop += 13;
        }

        guiGraphics.method_44380();
    }

    /**
     * Centres the 13-pixel label rows vertically in the panel: with panel 30..209 and 3 sections,
     * the first row starts at 119 - 19 = 100.
     */
    protected int sectionLabelsTop()
    {
        return (panelTop + panelBottom) / 2 - (sections.size() * 13) / 2;
    }

    /**
     * Same geometry as the label drawing in renderSidebar(). Keep the two in sync or clicks will
     * miss labels.
     */
    protected @Nullable SectionHeaderEntry sectionLabelAt(double mouseX, double mouseY)
    {
        // Returns null when the sidebar is fully closed or the mouse is outside its current
        // horizontal span.
        int sidebarWidth = sidebarWidth();
        if (sidebarWidth <= 0 || mouseX < containerRight || mouseX >= (containerRight + sidebarWidth))
            return null;

        int sidebarCenterX = containerRight + (field_22789 - SIDE_PADDING - containerRight) / 2;
        int headerTop = sectionLabelsTop();
        for (final var section : sections)
        {
            int headerWidth = field_22793.method_27525(section.title());

            if (mouseX >= sidebarCenterX - headerWidth/2 && mouseX < sidebarCenterX + headerWidth/2 + 1 &&
                    mouseY >= headerTop && mouseY < headerTop + 13)
                return section;

            headerTop += 13;
        }

        return null;
    }

    protected void renderSearchBar(class_332 guiGraphics)
    {
        if (searchField == null) return;

        // The icon and the dark box behind the field are centred on the bottom bar's midline.
        int searchY = field_22790 - BOTTOM_BAR_HEIGHT/2;
        guiGraphics.method_25290(SEARCH_ICON, SIDE_PADDING + 2, searchY - 8, 0.0f, 0.0f, 16, 16, 16, 16);

        int searchInnerLeft = SIDE_PADDING + 20;
        // When the indicator is shown, the box widens by the text width plus 5 pixels of padding
        // on each side.
        int indicatorWidth = matchIndicator.getString().isEmpty() ? 0 : field_22793.method_27525(matchIndicator) + 5*2;
        int searchInnerRight = searchField.method_46426() + searchField.method_25368() + 2 + 1 + indicatorWidth;
        guiGraphics.method_25296(searchInnerLeft, searchY - 7, searchInnerRight, searchY + 8, 0xC0101010, 0xD0101010);

        if (indicatorWidth > 0)
            guiGraphics.method_51439(field_22793, matchIndicator, searchField.method_46426() + searchField.method_25368() + 2 + 1 + 2, searchY - field_22793.field_2000 / 2, 0xFFFFFFFF, false);
    }

    protected void renderOptionTooltip(class_332 guiGraphics, int mouseX, int mouseY)
    {
        // No tooltip over the scrollbar or outside the viewport; the first component under the
        // mouse decides, and the loop stops there even if that component has no tooltip text.
        if (!isInViewport(mouseX, mouseY) || isInScrollbar(mouseX, mouseY)) return;

        for (final var component : optionComponents.values())
        {
            if (mouseX < component.x() || mouseX >= component.x() + component.width() || mouseY < component.y() || mouseY >= component.y() + component.height())
                continue;

            final List<class_5481> tooltip = tooltipFor(component.option());
            if (!tooltip.isEmpty()) method_47414(tooltip);

            return;
        }
    }

    protected List<class_5481> tooltipFor(Option<?> option)
    {
        List<class_5481> result = new ArrayList<>();

        // The tooltip text is used only if that translation key exists, and the maximum wrap width
        // means only explicit line breaks split it.
        String tooltipKey = option.translationKey() + ".tooltip";
        if (class_1074.method_4663(tooltipKey))
            result.addAll(field_22793.method_1728(class_2561.method_43471(tooltipKey), Integer.MAX_VALUE));

        // Options annotated as needing a restart get an extra note line.
        if (option.backingField().hasAnnotation(RestartRequired.class))
            result.add(class_2561.method_43470("\u23FB ").method_27694(s -> s.method_36139(0xFAE948))
                    .method_10852(class_2561.method_43471("text.ewlib.config.applies_after_restart").method_27692(class_124.field_1080)).method_30937());

        return result;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button)
    {
        // Layout is refreshed first so hit tests use this frame's geometry.
        layoutEntries();

        if (isOnSidebarToggle(mouseX, mouseY))
        {
            // Restarting mid-animation offsets the start time so the elapsed part is mirrored:
            // toggled 100 ms into opening, the new start is 250 ms back, and since easeCubic(1 -
            // 250/350) equals the old easeCubic(100/350), the width reverses without a jump.
            long prevTime = Math.min(System.currentTimeMillis() - sidebarToggleTime, SIDEBAR_ANIMATION_MILLIS);
            sidebarToggleTime = System.currentTimeMillis() - (SIDEBAR_ANIMATION_MILLIS - prevTime);
            sidebarOpen = !sidebarOpen;

            playClickSound();
            return true;
        }

        SectionHeaderEntry clickedHeader = sectionLabelAt(mouseX, mouseY);
        if (clickedHeader != null)
        {
            scrollTo(clickedHeader);
            playClickSound();
            return true;
        }

        // Clicking the track starts a drag and jumps there immediately.
        if (isInScrollbar(mouseX, mouseY))
        {
            draggingScrollbar = true;

            scrollToMouse(mouseY);
            return true;
        }

        // Inside the viewport, clicks go to children normally.
        if (isInViewport(mouseX, mouseY))
            return super.method_25402(mouseX, mouseY, button);

        // hide the option widgets so clicks outside the viewport can't reach them
        updateWidgetVisibility(false);
        // The finally block restores visibility even if a child's handler throws.
        try
        {
            return super.method_25402(mouseX, mouseY, button);
        }
        finally
        {
            updateWidgetVisibility(true);
        }
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY)
    {
        // While dragging, every drag event repositions the scroll from the mouse Y, consuming the
        // event.
        if (draggingScrollbar)
        {
            scrollToMouse(mouseY);
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button)
    {
        // Any release ends a scrollbar drag.
        draggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double deltaY)
    {
        // The wheel scrolls only over the viewport; a positive delta moves the content up.
        if (isInViewport(mouseX, mouseY))
        {
            scrollBy(-deltaY * SCROLL_STEP);
            return true;
        }

        return super.method_25401(mouseX, mouseY, deltaY);
    }

    /**
     * Maps the mouse Y linearly over the viewport to 0..maxScroll: halfway down scrolls halfway.
     * The drawn scroll is set too, so dragging has no easing lag.
     */
    protected void scrollToMouse(double mouseY)
    {
        int viewportHeight = viewportBottom - viewportTop;
        double progress = class_3532.method_15350((mouseY - viewportTop) / viewportHeight, 0, 1);
        scrollOffset = progress * maxScroll();
        currentScroll = scrollOffset;
        lastScrollbarInteractTime = System.currentTimeMillis() + HIGHLIGHT_MILLIS;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers)
    {
        // F with the control modifier focuses the search field.
        if (keyCode == GLFW.GLFW_KEY_F && class_437.method_25441() && searchField != null)
        {
            method_25395(searchField);
            return true;
        }

        // Enter runs a search only while the search field has focus.
        if (searchField != null && method_25399() == searchField && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER))
        {
            search();
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * A new query rebuilds the matches and starts at the first one; pressing Enter again with the
     * same query advances cyclically, so with 3 matches the index goes 0, 1, 2, 0.
     */
    protected void search()
    {
        if (searchField == null || entries == null) return;

        // The query is lowercased and must contain non-space text.
        String value = searchField.method_1882().toLowerCase(Locale.ROOT);
        if (value.isBlank()) return;

        if (currentMatches == null || !currentMatches.query().equals(value))
        {
            // Splits on single spaces; an entry matches only if its search text contains every
            // term.
            String[] searchTerms = value.split(" ");
            currentMatchIndex = 0;
            currentMatches = new SearchMatches(value, entries.stream()
                    .filter(entry -> Arrays.stream(searchTerms).allMatch(entry.searchText()::contains)).toList());
        }
        else
        {
            currentMatchIndex = currentMatches.matches().isEmpty() ? -1 : ((currentMatchIndex + 1) % currentMatches.matches().size());
        }

        if (currentMatches.matches().isEmpty())
        {
            matchIndicator = class_2561.method_43471("text.ewlib.config.search.no_matches");
            searchField.method_1868(ConfigTextBox.INVALID_COLOR);
        }
        else
        {
            matchIndicator = class_2561.method_43469("text.ewlib.config.search.matches", currentMatchIndex + 1, currentMatches.matches().size());
            searchField.method_1868(ConfigTextBox.VALID_COLOR);

            ConfigEntry match = currentMatches.matches().get(currentMatchIndex);
            this.highlightedEntry = match;
            highlightStartTime = System.currentTimeMillis();
            // Scrolls only when the match is not already fully inside the viewport.
            if (match.y() < viewportTop || match.y() + match.height() > viewportBottom)
                scrollTo(match);
        }
    }

    protected void playClickSound()
    {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    /**
     * Goes to a restart notice instead of the parent if any restart-annotated option has a valid,
     * changed value; values are saved separately when the screen is removed.
     */
    @Override
    public void method_25419()
    {
        // check if there is something to restart for
        boolean anyRestart = false;
        for (final var entry : optionComponents.entrySet())
        {
            if (!entry.getKey().backingField().hasAnnotation(RestartRequired.class))
                continue;
            if (!entry.getValue().isValid() || !entry.getValue().hasChanged())
                continue;
            anyRestart = true;
        }

        this.field_22787.method_1507(anyRestart ? new RestartRequiredScreen(this.parent) : this.parent);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void method_25432()
    {
        // set all config values
        for (final var entry : optionComponents.entrySet())
        {
            // Only valid components are written; invalid input leaves the option's old value.
            if (entry.getValue().isValid())
                ((Option) entry.getKey()).set(entry.getValue().parsedValue());
        }
        super.method_25432();
    }

    /**
     * Pairs the lowercased query with its matching entries so a repeated query can reuse the list.
     */
    protected record SearchMatches(String query, List<ConfigEntry> matches)
    {
    }
}
