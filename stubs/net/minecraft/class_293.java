// Stand-in for Minecraft's vertex format (class_293), for builds and tests only: whether its
// vertices carry a texture UV.
package net.minecraft;

public class class_293 {
    final boolean textured;

    class_293(boolean textured) {
        this.textured = textured;
    }

    public enum class_5596 {
        field_27382
    }
}
