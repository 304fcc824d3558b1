// Stand-in for Minecraft's render tick counter (class_9779), for builds and tests only.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
