package empire.ewlib.example;

import java.util.ArrayList;
import java.util.List;

import empire.ewlib.config.annotation.ExcludeFromScreen;
import empire.ewlib.config.annotation.RestartRequired;
import empire.ewlib.config.annotation.SectionHeader;

import net.minecraft.class_2960;

/**
 * The example mod's settings: an option of each type in two sections.
 */
public class ExampleConfig {
    @SectionHeader("general")
    @RestartRequired
    public int maxEntries = 10;
    public String greeting = "Hello";
    public boolean enabled = true;

    @SectionHeader("looks")
    public class_2960 icon = new class_2960("ewlib_example", "icon");
    public Mode mode = Mode.FAST;
    public double scale = 1.5;

    @ExcludeFromScreen
    public int launchCount = 0;
    // lists have no row on the screen
    public List<String> tags = new ArrayList<>(List.of("example"));

    public enum Mode {
        FAST, FANCY, FABULOUS
    }
}
