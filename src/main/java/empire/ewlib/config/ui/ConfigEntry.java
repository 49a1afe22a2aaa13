package empire.ewlib.config.ui;

import net.minecraft.class_332;

/**
 * A row of the config screen's panel: an option or a section header.
 */
public interface ConfigEntry {
    int height();

    /**
     * Places the entry; called every frame.
     */
    void layout(int x, int y, int width);

    int x();

    int y();

    int width();

    void render(class_332 graphics, int mouseX, int mouseY, float tickDelta);

    /**
     * The lower-case text that a search looks in.
     */
    String searchText();
}
