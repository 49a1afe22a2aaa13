package empire.ewlib.config;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * The types that options take.
 */
public final class ConfigTypes {
    private static final Map<Class<?>, Function<String, Number>> NUMBER_PARSERS = Map.ofEntries(
            Map.entry(byte.class, Byte::parseByte), Map.entry(Byte.class, Byte::parseByte),
            Map.entry(short.class, Short::parseShort), Map.entry(Short.class, Short::parseShort),
            Map.entry(int.class, Integer::parseInt), Map.entry(Integer.class, Integer::parseInt),
            Map.entry(long.class, Long::parseLong), Map.entry(Long.class, Long::parseLong),
            Map.entry(float.class, Float::parseFloat), Map.entry(Float.class, Float::parseFloat),
            Map.entry(double.class, Double::parseDouble), Map.entry(Double.class, Double::parseDouble));

    private ConfigTypes() {
    }

    /**
     * @return whether the type is byte, short, int, long, float or double, boxed or primitive
     */
    public static boolean isNumberType(Class<?> type) {
        return NUMBER_PARSERS.containsKey(type);
    }

    /**
     * @param type a number type
     * @return the text as a value of the type, or null when it is not one
     */
    public static @Nullable Number parseNumber(Class<?> type, String text) {
        try {
            return NUMBER_PARSERS.get(type).apply(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return the constant's name in lower case, as used in translation keys
     */
    public static String enumValueName(Enum<?> value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
