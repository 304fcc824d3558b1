// Stand-in for Minecraft's render system, for builds and tests only. It keeps the shader and
// textures in use, and RECORD, one line for each thing drawn, which the example prints and the
// tests read. GL state such as depth test and blending is not kept.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static final List<String> RECORD = new ArrayList<>();
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static class_5944 shader;

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, class_2960 texture) {
        shaderTextures[slot] = texture;
    }

    public static class_2960 getShaderTexture(int slot) {
        return shaderTextures[slot];
    }

    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier.get();
    }

    public static class_5944 getShader() {
        return shader;
    }
}
