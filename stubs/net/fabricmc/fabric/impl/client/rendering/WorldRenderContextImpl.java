// Stand-in for the context that Fabric API hands to world render listeners, for builds and tests
// only: the host fills it for each frame.
package net.fabricmc.fabric.impl.client.rendering;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_9779;

public record WorldRenderContextImpl(class_638 world, class_4184 camera, class_4587 matrixStack,
                                     class_4597 consumers, class_9779 tickCounter) implements WorldRenderContext {
}
