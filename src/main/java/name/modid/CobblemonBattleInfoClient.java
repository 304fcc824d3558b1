/*
 * Starts the mod on the client: it reads the nameplate setting from the config folder once, then
 * on every frame after the world's entities are drawn, hands each entity to the overlay renderer
 * with its offset from the camera and the frame's partial tick.
 */
package name.modid;

import name.modid.client.BattleEntityOverlayRenderer;
import name.modid.client.BattleExtrasConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint: loads the settings and draws the battle nameplates after the world's entities.
 */
@Environment(EnvType.CLIENT)
public class CobblemonBattleInfoClient implements ClientModInitializer {
    /**
     * BattleExtrasConfig also logs through this logger when the settings file cannot be read.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("modid");

    @Override
    public void onInitializeClient() {
        BattleExtrasConfig.load(FabricLoader.getInstance().getConfigDir());

        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_243 cameraPos = context.camera().method_19326();
            float partialTicks = context.tickCounter().method_60637(false);
            // The overlay is placed relative to the camera, as the world's own entity rendering is.
            for (class_1297 entity : context.world().method_18112()) {
                // In the tests, the camera sits on the player at (100, 64, -20), so a Pokemon at
                // (99, 64, -17) is passed the offset (-1, 0, 3).
                BattleEntityOverlayRenderer.renderBattleOverlay(entity, context.matrixStack(), context.consumers(),
                        context.camera(), partialTicks,
                        entity.method_23317() - cameraPos.field_1352,
                        entity.method_23318() - cameraPos.field_1351,
                        entity.method_23321() - cameraPos.field_1350);
            }
        });
    }
}
