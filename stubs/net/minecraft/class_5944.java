// Stand-in for Minecraft's shader program (class_5944), for builds and tests only: its name.
package net.minecraft;

public class class_5944 {
    private final String name;

    class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
