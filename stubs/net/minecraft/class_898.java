// Stand-in for Minecraft's entity render dispatcher (class_898), for builds and tests only: an entity
// drawn is written to RenderSystem.RECORD with the shadow flag and the yaw it has at that moment.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_898 {
    public boolean renderShadows = true;

    public void method_3948(boolean renderShadows) {
        this.renderShadows = renderShadows;
    }

    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
                            class_4587 poseStack, class_4597 buffers, int light) {
        RenderSystem.RECORD.add("entity " + entity.getClass().getSimpleName() + " shadows=" + renderShadows
                + " yaw=" + entity.method_36454());
    }
}
