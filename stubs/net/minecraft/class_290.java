// Stand-in for Minecraft's vertex formats (class_290), for builds and tests only.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1585 = new class_293(true);
    public static final class_293 field_1576 = new class_293(false);
}
