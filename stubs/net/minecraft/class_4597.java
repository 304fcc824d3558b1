// Stand-in for Minecraft's vertex consumer provider (class_4597), for builds and tests only. The
// stand-in font and entity renderer write to RenderSystem.RECORD instead.
package net.minecraft;

public interface class_4597 {
}
