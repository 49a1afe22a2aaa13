package empire.ewlib.config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import empire.ewlib.EWLib;

import net.minecraft.class_2960;

/**
 * Wraps an instance of a mod's config class under a name. Its options are the class's public
 * non-static fields, in declaration order, and it is kept in config/&lt;name&gt;.json under the game
 * directory.
 * @param <C> the config class
 */
public class ConfigWrapper<C> {
    protected static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(class_2960.class, (JsonSerializer<class_2960>) (id, type, context) -> new JsonPrimitive(id.toString()))
            .registerTypeAdapter(class_2960.class, (JsonDeserializer<class_2960>) (json, type, context) -> class_2960.method_12829(json.getAsString()))
            .create();

    protected final String name;
    protected final C instance;
    protected final List<Option<?>> options;

    public ConfigWrapper(String name, C instance) {
        this.name = name;
        this.instance = instance;
        options = Arrays.stream(instance.getClass().getDeclaredFields())
                .filter(field -> Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()))
                .<Option<?>>map(field -> new Option<>(this, new Option.BackingField(instance, field)))
                .toList();
    }

    public String name() {
        return name;
    }

    public void forEachOption(Consumer<Option<?>> action) {
        options.forEach(action);
    }

    public Path path() {
        return Path.of("config", name + ".json");
    }

    /**
     * Reads the config file into the fields. A missing file keeps the defaults and is written; a
     * file that can't be read is logged and the values stay.
     */
    public void load() {
        if (!Files.exists(path())) {
            save();
            return;
        }

        try {
            var json = JsonParser.parseString(Files.readString(path())).getAsJsonObject();
            var values = new LinkedHashMap<Field, Object>();
            for (var option : options) {
                var field = option.backingField().field();
                if (json.has(field.getName())) values.put(field, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
            }
            for (var value : values.entrySet()) value.getKey().set(instance, value.getValue());
        } catch (IOException | RuntimeException | IllegalAccessException e) {
            EWLib.LOGGER.error("Could not read config file {}", path(), e);
        }
    }

    /**
     * Writes all options to the config file.
     */
    public void save() {
        var json = new JsonObject();
        forEachOption(option -> json.add(option.backingField().field().getName(), GSON.toJsonTree(option.value())));
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(json));
        } catch (IOException e) {
            EWLib.LOGGER.error("Could not write config file {}", path(), e);
        }
    }
}
