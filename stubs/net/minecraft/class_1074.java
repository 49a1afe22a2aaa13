// Stand-in for Minecraft 1.20.1's I18n (class_1074): reads every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class class_1074 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        try {
            for (var url : Collections.list(class_1074.class.getClassLoader().getResources("assets"))) {
                // Jar entries are skipped, so only assets in classpath directories give
                // translations; the game reads its language files through its resource manager
                // instead.
                if (!url.getProtocol().equals("file")) continue;
                try (var namespaces = Files.list(Path.of(url.toURI()))) {
                    for (var namespace : namespaces.toList()) {
                        var lang = namespace.resolve("lang/en_us.json");
                        if (Files.exists(lang))
                            JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                    .forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean method_4663(String key) {
        return TRANSLATIONS.containsKey(key);
    }

    /** An untranslated key shows as itself. */
    public static String method_4662(String key, Object... args) {
        var value = TRANSLATIONS.get(key);
        return value == null ? key : String.format(value, args);
    }
}
