package empire.ewlib.config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * One option of a config: a public field of its config class.
 * @param <T> the field's type
 */
public class Option<T> {
    protected final ConfigWrapper<?> config;
    protected final BackingField backingField;

    public Option(ConfigWrapper<?> config, BackingField backingField) {
        this.config = config;
        this.backingField = backingField;
    }

    /**
     * @return the field's type, a primitive as it is
     */
    @SuppressWarnings("unchecked")
    public Class<T> clazz() {
        return (Class<T>) backingField.field().getType();
    }

    public String configName() {
        return config.name();
    }

    public String translationKey() {
        return "text.config." + configName() + ".option." + backingField.field().getName();
    }

    public BackingField backingField() {
        return backingField;
    }

    @SuppressWarnings("unchecked")
    public T value() {
        try {
            return (T) backingField.field().get(backingField.owner());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the field and saves the config.
     */
    public void set(T value) {
        try {
            backingField.field().set(backingField.owner(), value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        config.save();
    }

    @Override
    public String toString() {
        return translationKey();
    }

    /**
     * The field that holds an option's value, and the object that owns it.
     */
    public record BackingField(Object owner, Field field) {
        public boolean hasAnnotation(Class<? extends Annotation> annotation) {
            return field.isAnnotationPresent(annotation);
        }
    }
}
