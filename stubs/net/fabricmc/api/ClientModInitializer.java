// Stand-in for Fabric Loader's client entrypoint type, for builds and tests only.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
