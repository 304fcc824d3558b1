// Stand-in for Minecraft's camera (class_4184), for builds and tests only: it sits on the entity
// that the host focuses and looks along that entity's yaw and pitch.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final Quaternionf rotation = new Quaternionf();
    private class_1297 focusedEntity;
    private class_243 pos;

    public void focus(class_1297 entity) {
        focusedEntity = entity;
        pos = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(entity.method_36454()),
                -(float) Math.toRadians(entity.method_36455()), 0.0F);
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
