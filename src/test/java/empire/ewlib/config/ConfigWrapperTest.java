/*
 * Checks both fallbacks of load. The first load writes the defaults because the file was just
 * deleted. The second file holds a valid greeting but a non-numeric maxEntries, and load sets
 * fields only after every value has parsed, so neither field changes.
 */
package empire.ewlib.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import empire.ewlib.example.ExampleConfig;

import org.junit.jupiter.api.Test;

class ConfigWrapperTest {
    @Test
    void aMissingFileIsWrittenWithTheDefaultsAndAnUnreadableOneLeavesEveryValue() throws IOException {
        var values = new ExampleConfig();
        var config = new ConfigWrapper<>("ewlib_wrapper_test", values);
        Files.deleteIfExists(config.path());
        config.load();
        assertTrue(Files.readString(config.path()).contains("\"icon\": \"ewlib_example:icon\""));

        Files.writeString(config.path(), "{\"greeting\": \"Hi\", \"maxEntries\": \"many\"}");
        config.load();
        assertEquals("Hello", values.greeting);
        assertEquals(10, values.maxEntries);
    }
}
