/*
 * Draws a section header for the config screen: the title in the middle, with a gradient line on
 * each side that fades in toward it and out away from it. layout stores the position and width
 * that render and the x, y and width getters read, so layout must run before render for correct
 * placement. The styled title is used only for drawing. title() and searchText work from the plain
 * title.
 */
package empire.ewlib.config.ui;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Represents a section header in the configuration screen.
 */
public class SectionHeaderEntry implements ConfigEntry {
    protected final class_2561 title;
    protected final class_2561 styledTitle;
    protected int x;
    protected int y;
    protected int width;

    protected static final int TOP_MARGIN = 10;
    protected static final int HEIGHT = 20;

    /**
     * Initializes a new instance of the {@link SectionHeaderEntry} class.
     * @param title The title text of the section.
     */
    public SectionHeaderEntry(class_2561 title) {
        this.title = title;
        // The styled variant is stored in its own field, so title() and searchText keep the
        // unstyled text.
        this.styledTitle = title.method_27661().method_27695(class_124.field_1054, class_124.field_1067);
    }

    /**
     * Gets the title text of the section header.
     */
    public class_2561 title() {
        return title;
    }

    @Override
    public int height() {
        // The entry reserves a 10-pixel margin above a 20-pixel band, 30 pixels in all.
        return TOP_MARGIN + HEIGHT;
    }

    @Override
    public void layout(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    @Override
    public int x() {
        return x;
    }

    @Override
    public int y() {
        return y;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        var minecraft = class_310.method_1551();
        // Each line is 35% of the width. For example, a width of 200 gives lines of 70, and a
        // title 40 wide gives a total of 70 + 5 + 40 + 5 + 70 = 190, so minX is x + 5.
        var lineLength = (int)(width * 0.35f);
        var totalWidth = lineLength + 5 + minecraft.field_1772.method_27525(styledTitle) + 5 + lineLength;
        var minX = x + (width - totalWidth) / 2;
        // This is the middle of the band below the margin, y + 20. The lines span 2 pixels around
        // it and the text starts 4 pixels above it.
        var centerY = y + TOP_MARGIN + (HEIGHT / 2);

        // left line
        ConfigRendering.horizontalGradient(
            graphics, minX, centerY - 1, minX + lineLength, centerY + 1, 0x00000000, 0xffffffff
        );

        // draw title
        graphics.method_51439(
            minecraft.field_1772, styledTitle,
            minX + lineLength + 5, centerY - 4,
            0xffffffff, true
        );

        // right line
        minX += lineLength + 5 + minecraft.field_1772.method_27525(styledTitle) + 5;
        // This starts after the left line, a 5-pixel gap, the title and another gap. Its colors
        // are reversed so that it fades out away from the title.
        ConfigRendering.horizontalGradient(
            graphics, minX, centerY - 1, minX + lineLength, centerY + 1, 0xffffffff, 0x00000000
        );
    }

    @Override
    public String searchText() {
        // Locale.ROOT keeps the lowercasing independent of the default locale.
        return title.getString().toLowerCase(Locale.ROOT);
    }
}
