// Stand-in for Minecraft's entity (class_1297), for builds and tests only: UUID, position, size and
// rotations. setPos is the host's own call.
package net.minecraft;

import java.util.UUID;

/**
 * setYaw here keeps any value, where Minecraft's entity discards non-finite ones; the box is
 * rebuilt on each call rather than stored.
 */
public class class_1297 {
    public float field_5982;
    public float field_6004;
    private final UUID uuid = UUID.randomUUID();
    private final float width;
    private final float height;
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }
}
