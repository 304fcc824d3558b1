// Stand-in for Minecraft's buffer builder (class_287), for builds and tests only: it transforms each
// vertex by the matrix and writes it, with its UV or colour, as text.
package net.minecraft;

import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    private final class_293 format;
    private final StringBuilder vertices = new StringBuilder();

    class_287(class_293 format) {
        this.format = format;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.append(String.format(Locale.ROOT, " | %.4f %.4f %.4f", v.x, v.y, v.z));
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        vertices.append(String.format(Locale.ROOT, " uv %.4f %.4f", u, v));
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        vertices.append(String.format(Locale.ROOT, " rgba %d %d %d %d", red, green, blue, alpha));
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801(format, vertices.toString());
    }
}
