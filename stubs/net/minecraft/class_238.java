// Stand-in for Minecraft's bounding box (class_238), for builds and tests only.
package net.minecraft;

public class class_238 {
    private final double minX, minY, maxX, maxY;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public double method_17939() {
        return maxX - minX;
    }

    public double method_17940() {
        return maxY - minY;
    }
}
