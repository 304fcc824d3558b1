// Stand-in for Fabric Loader, for builds and tests only: the config folder is "config" in the
// working folder, or the folder that the host names in the system property fabric.configDir.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("fabric.configDir", "config"));
    }

    Path getConfigDir();
}
