// Stand-in for Minecraft's buffer renderer (class_286), for builds and tests only: a draw call is
// written to RenderSystem.RECORD with the shader and, for textured vertices, the texture in use.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    public static void method_43433(class_9801 buffer) {
        String texture = buffer.format.textured ? " " + RenderSystem.getShaderTexture(0) : "";
        RenderSystem.RECORD.add("quad " + RenderSystem.getShader() + texture + buffer.vertices);
    }
}
