// Stand-in for Minecraft 1.20.1's Identifier (class_2960).
package net.minecraft;

public record class_2960(String namespace, String path) {
    /**
     * An invalid id throws IllegalArgumentException in this stub, where the game throws its own
     * InvalidIdentifierException.
     */
    public class_2960 {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
    }

    /** "ns:path"; without a colon the namespace is minecraft. Null when invalid. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        try {
            return new class_2960(colon < 1 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
