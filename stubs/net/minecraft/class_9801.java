// Stand-in for Minecraft's built buffer (class_9801), for builds and tests only.
package net.minecraft;

public class class_9801 {
    final class_293 format;
    final String vertices;

    class_9801(class_293 format, String vertices) {
        this.format = format;
        this.vertices = vertices;
    }
}
