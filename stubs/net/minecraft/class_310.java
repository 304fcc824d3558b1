// Stand-in for Minecraft's client (class_310), for builds and tests only: the local player that the
// host sets, the font and the entity render dispatcher.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_898 entityRenderDispatcher = new class_898();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }
}
