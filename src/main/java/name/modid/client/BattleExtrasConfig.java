package name.modid.client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The user's settings, read from battle_extras.properties in the config folder.
 */
@Environment(EnvType.CLIENT)
public class BattleExtrasConfig {
    private static boolean battleNameplatesEnabled = true;

    public static void load(Path configDir) {
        Properties properties = new Properties();
        Path file = configDir.resolve("battle_extras.properties");
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException e) {
                CobblemonBattleInfoClient.LOGGER.warn("Could not read {}", file, e);
            }
        }
        // No file, or no key, leaves the nameplates on; only "false" turns them off.
        battleNameplatesEnabled = !"false".equalsIgnoreCase(properties.getProperty("battleNameplates", "true").trim());
    }

    public static boolean isBattleNameplatesEnabled() {
        return battleNameplatesEnabled;
    }
}
