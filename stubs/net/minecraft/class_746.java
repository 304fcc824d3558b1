// Stand-in for Minecraft's local player (class_746), for builds and tests only.
package net.minecraft;

public class class_746 extends class_1309 {
    public class_746() {
        super(0.6F, 1.8F);
    }
}
