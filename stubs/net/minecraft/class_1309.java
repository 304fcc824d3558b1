// Stand-in for Minecraft's living entity (class_1309), for builds and tests only: head and body yaw.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6241;
    public float field_6259;
    public float field_6283;
    public float field_6220;

    public class_1309(float width, float height) {
        super(width, height);
    }
}
