// Stand-in for Minecraft's font (class_327), for builds and tests only: glyphs are 6 units wide, the
// narrow ones 2, and each text drawn is written to RenderSystem.RECORD with its colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_327 {
    public int method_1727(String text) {
        return text.codePoints().map(c -> "il.,:;!|'".indexOf(c) >= 0 ? 2 : 6).sum();
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 buffers, class_6415 layerType, int backgroundColor, int light) {
        RenderSystem.RECORD.add(String.format("text \"%s\" #%06x", text, color));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33994
    }
}
