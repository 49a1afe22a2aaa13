// Stand-in for Minecraft 1.20.1's Formatting (class_124); only colours take effect here.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA), field_1054(0xFFFF55), field_1067(null), field_1073(null);

    public final Integer color;

    class_124(Integer color) {
        this.color = color;
    }
}
