// Stand-in for Fabric Loader's EnvType, for builds and tests only.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
