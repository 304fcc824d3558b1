/*
 * Draws a small battle info panel floating above each Pokemon entity that belongs to the client's
 * current battle. The entry method filters the entity, reads species, level, types and owner
 * through reflection, and decides whether the Pokemon is the local player's. It then reads HP and
 * gender from the battle's side data and builds one camera-facing transform. Under that transform
 * it draws the panel background, a posed copy of the entity, the HP bar, the name, gender and
 * level text, and the type icons, in that order. The helpers share only that pose stack and global
 * render state, and each sets the shader state it needs before drawing.
 */
package name.modid.client;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.joml.Matrix4f;

/**
 * Renders a minimal display above Pokemon entities that are in a battle.
 * Uses reflection for Cobblemon classes.
 */
@Environment(EnvType.CLIENT)
public class BattleEntityOverlayRenderer {

    // Battle info base texture
    private static final class_2960 BATTLE_INFO_BASE = class_2960.method_60654("cobblemon:textures/gui/battle/battle_info_base.png");
    /**
     * The flipped background is used for opponents, so the panel layout mirrors left to right
     * between the two sides.
     */
    private static final class_2960 BATTLE_INFO_BASE_FLIPPED = class_2960.method_60654("cobblemon:textures/gui/battle/battle_info_base_flipped.png");
    /**
     * Type icons are cut from this single sprite sheet by horizontal UV ranges computed in
     * renderTypeIcons.
     */
    private static final class_2960 TYPE_SPRITE_SHEET = class_2960.method_60654("cobblemon:textures/gui/types.png");

    /**
     * The plate quad's half extents of 70 by 20 are half of these values, so the background is
     * drawn at 140 by 40 panel units.
     */
    private static final int TEXTURE_WIDTH = 140;
    private static final int TEXTURE_HEIGHT = 40;
    /**
     * Each type occupies a 36-pixel-wide cell of the 648-pixel-wide sheet, which gives 18 cells
     * across, and each icon is drawn at 12 panel units square.
     */
    private static final int TYPE_ICON_SIZE = 36;
    private static final int TYPE_SHEET_WIDTH = 648;
    private static final int TYPE_DISPLAY_SIZE = 12; // Display size of a type icon

    /**
     * Panel units become world units through SCALE: the 140-unit plate spans 140 × 0.012 = 1.68
     * blocks, and the panel centre sits HEIGHT_ABOVE (half a block) above the top of the entity's
     * bounding box.
     */
    private static final float SCALE = 0.012F;
    private static final float HEIGHT_ABOVE = 0.5F;
    private static final int LIGHT = 15728880;

    // HP bar positioning
    private static final float HP_BAR_X_START_PLAYER = 38.0F;
    private static final float HP_BAR_X_START_OPPONENT = 3.0F;
    private static final float HP_BAR_MAX_WIDTH_PLAYER = 99.0F;
    private static final float HP_BAR_MAX_WIDTH_OPPONENT = 99.0F;
    private static final float HP_BAR_Y = 24.0F;
    private static final float HP_BAR_HEIGHT = 4.0F;

    // Portrait settings
    private static final float PORTRAIT_X = 3.0F;
    private static final float PORTRAIT_Y = 3.0F;
    private static final float PORTRAIT_SIZE = 32.0F;

    /**
     * Entry point, called once per entity with a pose stack already translated to the render
     * origin and the entity's camera-relative offset in x, y and z. It returns without drawing on
     * any filter failure, and any exception from reflection or rendering is swallowed, so a
     * Pokemon that cannot be read simply gets no panel.
     */
    public static void renderBattleOverlay(class_1297 entity, class_4587 poseStack,
                                           class_4597 buffers, class_4184 camera,
                                           float partialTicks, double x, double y, double z) {
        // The class is matched by name substring rather than by type, so the Cobblemon entity
        // class is never referenced directly; the config toggle is checked next so a disabled
        // overlay costs no reflection.
        if (entity == null || !entity.getClass().getName().contains("PokemonEntity")) return;
        if (!BattleExtrasConfig.isBattleNameplatesEnabled()) return;

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) return;

        // Every reflective lookup inside this block throws on a missing method; the outer catch
        // turns that into skipping the whole overlay for this entity and frame.
        try {
            // Check if this Pokemon is in the current battle
            Method getBattleIdMethod = entity.getClass().getMethod("getBattleId");
            UUID pokemonBattleId = (UUID) getBattleIdMethod.invoke(entity);

            UUID battleId = battle.getBattleId();
            // Wild or other-battle Pokemon carry a different or null battle id, so only entities
            // whose id equals the client's active battle id continue.
            if (battleId == null || pokemonBattleId == null || !battleId.equals(pokemonBattleId)) return;

            // Distance cull
            class_1297 cameraEntity = camera.method_19331();
            if (cameraEntity == null) return;
            double dx = entity.method_23317() - cameraEntity.method_23317();
            double dy = entity.method_23318() - cameraEntity.method_23318();
            double dz = entity.method_23321() - cameraEntity.method_23321();
            double distSq = dx * dx + dy * dy + dz * dz;
            // Squared distance avoids a square root; the limit is 64 blocks. For example, dx=40,
            // dy=10 and dz=50 give 1600+100+2500 = 4200 > 4096, so that entity is culled.
            if (distSq > 64 * 64) return;

            // Get Pokemon data
            Method getPokemonMethod = entity.getClass().getMethod("getPokemon");
            Object pokemonData = getPokemonMethod.invoke(entity);
            Method getSpeciesMethod = pokemonData.getClass().getMethod("getSpecies");
            Object species = getSpeciesMethod.invoke(pokemonData);

            Method getNameMethod = species.getClass().getMethod("getName");
            String pokemonName = (String) getNameMethod.invoke(species);

            // Get translated name if available
            String displayName = pokemonName;
            // If the translated-name lookup or its getString call fails, the exception is
            // swallowed and the raw species name stays as the display text.
            try {
                Method getTranslatedNameMethod = species.getClass().getMethod("getTranslatedName");
                Object nameComponent = getTranslatedNameMethod.invoke(species);
                if (nameComponent != null) {
                    displayName = nameComponent.getClass().getMethod("getString").invoke(nameComponent).toString();
                }
            } catch (Exception ignored) {}

            Method getLevelMethod = pokemonData.getClass().getMethod("getLevel");
            int level = (int) getLevelMethod.invoke(pokemonData);

            // The raw species name, not the translated one, is passed here; when that lookup
            // yields nothing, the species' own type list is read reflectively instead.
            List<ElementalType> types = TypeIconRenderer.getDisplayTypes(null, pokemonName);
            if (types == null || types.isEmpty()) {
                types = getTypesFromSpecies(species);
            }

            // Determine if this is a player or AI Pokemon
            class_310 mc = class_310.method_1551();
            UUID playerUUID = mc.field_1724 != null ? mc.field_1724.method_5667() : null;

            // Try multiple methods to get owner UUID
            UUID ownerUUID = null;
            // First try PokemonData.getOwnerUUID()
            try {
                // Up to four owner lookups run in order: data getOwnerUUID, data
                // getOwnerPlayer().getUUID, entity getOwner, and entity getOwnerUUID. Each later
                // one runs only while ownerUUID is still null, and every failure is ignored.
                Method getOwnerUUIDMethod = pokemonData.getClass().getMethod("getOwnerUUID");
                ownerUUID = (UUID) getOwnerUUIDMethod.invoke(pokemonData);
            } catch (Exception ignored) {}

            // Try PokemonData.getOwnerPlayer() if UUID didn't work
            if (ownerUUID == null) {
                try {
                    Method getOwnerPlayerMethod = pokemonData.getClass().getMethod("getOwnerPlayer");
                    Object ownerPlayer = getOwnerPlayerMethod.invoke(pokemonData);
                    if (ownerPlayer != null) {
                        Method getUUIDMethod = ownerPlayer.getClass().getMethod("getUUID");
                        ownerUUID = (UUID) getUUIDMethod.invoke(ownerPlayer);
                    }
                } catch (Exception ignored) {}
            }

            // Try entity.getOwner() if data didn't work
            if (ownerUUID == null) {
                try {
                    Method getOwnerMethod = entity.getClass().getMethod("getOwner");
                    Object owner = getOwnerMethod.invoke(entity);
                    if (owner instanceof class_1297 ownerEntity) {
                        ownerUUID = ownerEntity.method_5667();
                    }
                } catch (Exception ignored) {}
            }

            // Try entity.getOwnerUUID()
            if (ownerUUID == null) {
                try {
                    Method getOwnerUUIDMethod = entity.getClass().getMethod("getOwnerUUID");
                    Object result = getOwnerUUIDMethod.invoke(entity);
                    // The entity variant may return either an Optional or a bare UUID; an empty
                    // Optional or any other type leaves ownerUUID null.
                    if (result instanceof Optional<?> opt) {
                        if (opt.isPresent() && opt.get() instanceof UUID uuid) {
                            ownerUUID = uuid;
                        }
                    } else if (result instanceof UUID uuid) {
                        ownerUUID = uuid;
                    }
                } catch (Exception ignored) {}
            }

            boolean isPlayerPokemon;
            // With both UUIDs known, ownership decides the side directly. If either is missing,
            // for example for an NPC-owned Pokemon or before the local player exists, the
            // name-based side search decides it instead.
            if (ownerUUID != null && playerUUID != null) {
                isPlayerPokemon = ownerUUID.equals(playerUUID);
                CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} - ownerUUID={}, playerUUID={}, isPlayer={}",
                        pokemonName, ownerUUID, playerUUID, isPlayerPokemon);
            } else {
                // Fallback: check battle data to determine which side this Pokemon is on
                isPlayerPokemon = isPlayerSidePokemon(battle, pokemonName);
                CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} - No ownerUUID, using battle side detection, isPlayer={}",
                        pokemonName, isPlayerPokemon);
            }

            // Both lookups repeat the same side detection and search only the side implied by
            // isPlayerPokemon, so a wrong side decision yields full HP and no gender rather than
            // the other Pokemon's values.
            float healthPercent = getHealthPercentFromBattle(battle, pokemonName, isPlayerPokemon);
            String gender = getGenderFromBattle(battle, pokemonName, isPlayerPokemon);

            // The bounding box height sets how far above the entity's origin the panel is placed.
            float entityHeight = (float) entity.method_5829().method_17940();

            // Transform order matters: move above the entity, align with the camera rotation, turn
            // 180° so the panel faces the viewer, then scale. The matching pop comes after all
            // five draw calls.
            poseStack.method_22903();
            poseStack.method_22904(x, y + entityHeight + HEIGHT_ABOVE, z);
            poseStack.method_22907(camera.method_23767());
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
            // Negative X and Y flip the axes so panel coordinates read left to right and top to
            // bottom like screen space, while Z stays positive for the small depth offsets used by
            // the later draws.
            poseStack.method_22905(-SCALE, -SCALE, SCALE);

            // Render in order: plate, portrait, HP bar, name/level, types
            renderBattleInfoPlate(poseStack, isPlayerPokemon);
            // Later layers use small positive z offsets (0.01 for the portrait and HP bar, 0.002
            // for text, 0.001 for icons) to sit just in front of the plate drawn first at z 0.
            renderPortrait(poseStack, buffers, entity, isPlayerPokemon, partialTicks, camera);
            renderHPBar(poseStack, healthPercent, isPlayerPokemon);
            renderNameAndLevel(poseStack, buffers, mc.field_1772, displayName, level, isPlayerPokemon, gender);
            renderTypeIcons(poseStack, types);

            poseStack.method_22909();

        } catch (Exception e) {
            // Silent fail
        }
    }

    /**
     * Draws the 140 × 40 background as one textured quad centred on the panel origin, with depth
     * test and default alpha blending so transparent texture areas show the world behind.
     */
    private static void renderBattleInfoPlate(class_4587 poseStack, boolean isPlayer) {
        // Enable depth test and blending for transparency
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderTexture(0, isPlayer ? BATTLE_INFO_BASE : BATTLE_INFO_BASE_FLIPPED);
        RenderSystem.setShader(class_757::method_34542); // POSITION_TEX shader
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Matrix4f matrix = poseStack.method_23760().method_23761();

        float halfWidth = 70.0F;
        float halfHeight = 20.0F;

        // Draw the texture with transparency
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1585
        );

        // Corners run top-left, bottom-left, bottom-right, top-right, mapping the full texture
        // from (0,0) to (1,1) with V growing downward to match the flipped panel Y axis.
        buffer.method_22918(matrix, -halfWidth, -halfHeight, 0.0F).method_22913(0.0F, 0.0F);
        buffer.method_22918(matrix, -halfWidth, halfHeight, 0.0F).method_22913(0.0F, 1.0F);
        buffer.method_22918(matrix, halfWidth, halfHeight, 0.0F).method_22913(1.0F, 1.0F);
        buffer.method_22918(matrix, halfWidth, -halfHeight, 0.0F).method_22913(1.0F, 0.0F);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Renders a miniature of the entity itself inside the panel's portrait slot. It temporarily
     * overwrites the entity's rotation fields so the miniature always shows the same pose, then
     * puts them back.
     */
    private static void renderPortrait(class_4587 poseStack, class_4597 buffers,
                                          class_1297 entity, boolean isPlayer, float partialTicks,
                                          class_4184 camera) {
        class_310 mc = class_310.method_1551();

        // Position in the portrait section of the panel
        float portCenterX;
        // The slot is at the left for the player's panel and mirrored to the right for the
        // opponent's flipped background.
        if (isPlayer) {
            portCenterX = -51.0F;
        } else {
            portCenterX = 51.0F;
        }
        float portCenterY = -1.0F;

        // Render the Pokemon entity with perspective
        float entityHeight = (float) entity.method_5829().method_17940();
        float entityWidth = (float) entity.method_5829().method_17939();
        // The larger box dimension is fitted to 16.8 units, for example a 0.8-block-tall Pokemon
        // gets scale 16.8 / 0.8 = 21.
        float maxDimension = Math.max(entityHeight, entityWidth);

        // Fit into panel, 1.05x bigger (16 * 1.05 = 16.8)
        float scale = 16.8F / maxDimension;

        // Save original rotation values
        float savedYRot = entity.method_36454();
        // Current and previous-tick rotations are saved because the dispatcher reads both to
        // interpolate. The world render of this entity must see the original values again
        // afterwards.
        float savedYRotO = entity.field_5982;
        float savedXRot = entity.method_36455();
        float savedXRotO = entity.field_6004;
        float savedYHeadRot = 0, savedYHeadRotO = 0;
        float savedYBodyRot = 0, savedYBodyRotO = 0;

        if (entity instanceof class_1309 living) {
            savedYHeadRot = living.field_6241;
            savedYHeadRotO = living.field_6259;
            savedYBodyRot = living.field_6283;
            savedYBodyRotO = living.field_6220;
        }

        // Set all rotations to 0 so the portrait pose is fixed
        entity.method_36456(0.0F);
        // Zeroing both current and previous values removes interpolation drift, so the miniature
        // holds the same facing regardless of partialTicks. Head and body yaw are only present on
        // living entities.
        entity.field_5982 = 0.0F;
        entity.method_36457(0.0F);
        entity.field_6004 = 0.0F;

        if (entity instanceof class_1309 living) {
            living.field_6241 = 0.0F;
            living.field_6259 = 0.0F;
            living.field_6283 = 0.0F;
            living.field_6220 = 0.0F;
        }

        poseStack.method_22903();
        // The slot centre is raised by 9.6 units, and the miniature is pushed 0.01 in z to sit in
        // front of the plate.
        poseStack.method_46416(portCenterX, portCenterY + 9.6F, 0.01F);
        // Rotate the model 180 degrees
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        poseStack.method_22905(scale, scale, scale);

        try {
            class_898 dispatcher = mc.method_1561();
            // This dispatcher flag is switched off only for the miniature draw and turned back on
            // right after it.
            dispatcher.method_3948(false);

            // Render with a yaw of 180 degrees
            dispatcher.method_3954(
                    entity,
                    0.0, 0.0, 0.0,
                    180.0F,
                    0.0F,
                    poseStack,
                    buffers,
                    LIGHT
            );

            dispatcher.method_3948(true);
        } catch (Exception e) {
            // Silent fail
        }

        poseStack.method_22909();

        // Restore original rotation values
        entity.method_36456(savedYRot);
        // The restore runs after the inner try, so the saved rotations are written back even when
        // the miniature render throws.
        entity.field_5982 = savedYRotO;
        entity.method_36457(savedXRot);
        entity.field_6004 = savedXRotO;

        if (entity instanceof class_1309 living) {
            living.field_6241 = savedYHeadRot;
            living.field_6259 = savedYHeadRotO;
            living.field_6283 = savedYBodyRot;
            living.field_6220 = savedYBodyRotO;
        }
    }

    /**
     * Draws a flat coloured rectangle whose length is proportional to the HP fraction, anchored on
     * the left for the player and on the right for the opponent.
     */
    private static void renderHPBar(class_4587 poseStack, float healthPercent, boolean isPlayer) {
        // Clamped to [0, 1] so ratios above 1 or below 0 coming from battle data cannot overdraw
        // the bar, for example 1.3 becomes 1.0.
        healthPercent = Math.max(0.0F, Math.min(1.0F, healthPercent));

        RenderSystem.setShader(class_757::method_34540); // POSITION_COLOR shader

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // HP bar position
        float barLeft, barTop, barRight;
        // At 0.4 HP, the player bar runs from -32 to -32 + 99 × 0.4 = 7.6, and the opponent bar
        // runs from 32 - 39.6 = -7.6 to 32, so it shrinks toward the right edge.
        if (isPlayer) {
            barLeft = -32.0F;
            barTop = 2.0F;
            barRight = barLeft + HP_BAR_MAX_WIDTH_PLAYER * healthPercent;
        } else {
            barRight = 32.0F;
            barTop = 2.0F;
            barLeft = barRight - HP_BAR_MAX_WIDTH_OPPONENT * healthPercent;
        }

        // Colors based on HP
        int r, g, b;
        // Green above 50%, yellow above 20% up to 50%, red at 20% or below; 0.4 picks yellow and
        // exactly 0.5 is also yellow.
        if (healthPercent > 0.5F) {
            r = 100; g = 220; b = 100;
        } else if (healthPercent > 0.2F) {
            r = 255; g = 200; b = 50;
        } else {
            r = 230; g = 70; b = 70;
        }

        // Enable blending
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // With depth testing off the bar draws over anything in front of it; depth testing is
        // re-enabled and blending disabled once the quad is submitted.
        RenderSystem.disableDepthTest(); // Always visible over entities

        // HP fill
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1576
        );

        // Vertex colours carry the bar colour at full alpha; the shader colour is reset to white
        // just above so it does not tint them.
        buffer.method_22918(matrix, barLeft, barTop, 0.01F).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, barLeft, barTop + HP_BAR_HEIGHT, 0.01F).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, barRight, barTop + HP_BAR_HEIGHT, 0.01F).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, barRight, barTop, 0.01F).method_1336(r, g, b, 255);

        class_286.method_43433(buffer.method_60800());

        // Re-enable depth test
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Places name, gender symbol and level on one row. Names and the symbol are drawn at 0.8 scale
     * and the level at 0.7, so measured font widths are multiplied by those factors when
     * positioning.
     */
    private static void renderNameAndLevel(class_4587 poseStack, class_4597 buffers,
                                              class_327 font, String name, int level, boolean isPlayer, String gender) {
        // Name and level on the same row
        float nameY = -8.0F;
        float nameX, genderX, levelX;

        if (isPlayer) {
            // Pokemon name
            nameX = -30.0F;
            int nameWidth = font.method_1727(name);
            // The gender symbol follows the scaled name plus 2 units, for example a name 50 wide
            // gives -30 + 40 + 2 = 12.
            genderX = nameX + (nameWidth * 0.8F) + 2.0F;  // After name with spacing

            // Level, right-aligned at x = 60
            String levelText = "Lv." + level;
            int levelWidth = font.method_1727(levelText);
            // The level's right edge lands at x = 60: a level text 20 wide at 0.7 scale starts at
            // 60 - 14 = 46.
            levelX = 60.0F - (levelWidth * 0.7F);
        } else {
            // Pokemon name
            nameX = -60.0F;
            int nameWidth = font.method_1727(name);
            genderX = nameX + (nameWidth * 0.8F) + 2.0F;  // After name with spacing

            // Level, right-aligned at x = 25
            String levelText = "Lv." + level;
            int levelWidth = font.method_1727(levelText);
            levelX = 25.0F - (levelWidth * 0.7F);
        }

        // Render Pokemon name
        poseStack.method_22903();
        // Each text element gets its own push, translate and scale, so its glyphs are laid out
        // from 0,0 in local space and the 0.002 z offset keeps text above the plate.
        poseStack.method_46416(nameX, nameY, 0.002F);
        poseStack.method_22905(0.8F, 0.8F, 0.8F);

        font.method_27521(
                name,
                0.0F, 0.0F,
                0xFFFFFF,
                false,
                poseStack.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33994,
                0,
                LIGHT
        );

        poseStack.method_22909();

        // Render gender symbol (next to Pokemon name)
        if (gender != null && !gender.isEmpty()) {
            String genderSymbol = null;
            int genderColor = 0;

            // Gender strings are matched case-insensitively to MALE or FEMALE; any other value, or
            // a null or empty one, draws no symbol.
            if (gender.equalsIgnoreCase("MALE")) {
                genderSymbol = "♂";
                genderColor = 0x6890f0;
            } else if (gender.equalsIgnoreCase("FEMALE")) {
                genderSymbol = "♀";
                genderColor = 0xee99ac;
            }

            if (genderSymbol != null) {
                poseStack.method_22903();
                poseStack.method_46416(genderX, nameY, 0.002F);
                poseStack.method_22905(0.8F, 0.8F, 0.8F);

                font.method_27521(
                        genderSymbol,
                        0.0F, 0.0F,
                        genderColor,
                        false,
                        poseStack.method_23760().method_23761(),
                        buffers,
                        class_327.class_6415.field_33994,
                        0,
                        LIGHT
                );

                poseStack.method_22909();
            }
        }

        // Render level
        String levelText = "Lv." + level;

        poseStack.method_22903();
        poseStack.method_46416(levelX, nameY, 0.002F);
        poseStack.method_22905(0.7F, 0.7F, 0.7F);

        font.method_27521(
                levelText,
                0.0F, 0.0F,
                0x55ff55,
                false,
                poseStack.method_23760().method_23761(),
                buffers,
                class_327.class_6415.field_33994,
                0,
                LIGHT
        );

        poseStack.method_22909();
    }

    /**
     * Draws up to every type in the list as a row of 12-unit icons centred horizontally under the
     * HP bar, one textured quad per type.
     */
    private static void renderTypeIcons(class_4587 poseStack, List<ElementalType> types) {
        if (types == null || types.isEmpty()) return;

        RenderSystem.enableDepthTest();
        RenderSystem.setShaderTexture(0, TYPE_SPRITE_SHEET);
        RenderSystem.setShader(class_757::method_34542); // POSITION_TEX shader
        RenderSystem.enableBlend();

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Calculate positions to center the type icons
        float totalWidth = (types.size() * TYPE_DISPLAY_SIZE) + ((types.size() - 1) * 2.0F); // 2px spacing between icons
        // Total width is n icons plus 2-unit gaps: for two types 12 + 12 + 2 = 26, so drawing
        // starts at -13 and the icons begin at -13 and 1.
        float startX = -totalWidth / 2.0F;
        float y = 23.0F;

        float offsetX = 0.0F;
        for (ElementalType type : types) {
            // Calculate UV coordinates based on type's texture multiplier
            int textureX = type.getTextureXMultiplier() * TYPE_ICON_SIZE;
            // U coordinates select the type's column on the sheet; a multiplier of 3 gives
            // textureX = 108, u0 = 108/648 ≈ 0.167 and u1 = 144/648 ≈ 0.222, while V covers the
            // full sheet height.
            float u0 = textureX / (float) TYPE_SHEET_WIDTH;
            float u1 = (textureX + TYPE_ICON_SIZE) / (float) TYPE_SHEET_WIDTH;

            float iconX = startX + offsetX;

            class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382,
                    class_290.field_1585
            );

            // Draw the type icon with its specific UV coordinates
            buffer.method_22918(matrix, iconX, y, 0.001F).method_22913(u0, 0.0F);
            buffer.method_22918(matrix, iconX, y + TYPE_DISPLAY_SIZE, 0.001F).method_22913(u0, 1.0F);
            buffer.method_22918(matrix, iconX + TYPE_DISPLAY_SIZE, y + TYPE_DISPLAY_SIZE, 0.001F).method_22913(u1, 1.0F);
            buffer.method_22918(matrix, iconX + TYPE_DISPLAY_SIZE, y, 0.001F).method_22913(u1, 0.0F);

            class_286.method_43433(buffer.method_60800());

            // The offset advances by one icon width plus the 2-unit gap, matching the spacing
            // assumed when computing totalWidth.
            offsetX += TYPE_DISPLAY_SIZE + 2.0F; // Add spacing between type icons
        }
    }

    /**
     * Copies the species' type iterable into a list via reflection; on any failure it returns
     * whatever was copied so far, possibly an empty list, which renderTypeIcons treats as nothing
     * to draw.
     */
    private static List<ElementalType> getTypesFromSpecies(Object species) {
        List<ElementalType> types = new ArrayList<>();
        try {
            Method getTypesMethod = species.getClass().getMethod("getTypes");
            Iterable<ElementalType> typeIterable = (Iterable<ElementalType>) getTypesMethod.invoke(species);
            for (ElementalType type : typeIterable) {
                types.add(type);
            }
        } catch (Exception ignored) {}
        return types;
    }

    /**
     * Finds the Pokemon on the side implied by isPlayerPokemon and turns its HP into a 0–1
     * fraction; renderHPBar clamps the result again.
     */
    private static float getHealthPercentFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        // Determine which ClientBattleSide corresponds to the player
        // by checking which side the first unanswered request belongs to.
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        // The side that owns the first unanswered action request is taken as the player's. With no
        // pending request, side 1 is assumed; with a request whose actor is not on side 1, side 2
        // is used.
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            // No pending request - default to side1 being player
            side1IsPlayer = true;
        }

        // The player's Pokemon are looked up on the player side and every other Pokemon on the
        // opposite side.
        ClientBattleSide targetSide = isPlayerPokemon
                ? (side1IsPlayer ? battle.getSide1() : battle.getSide2())
                : (side1IsPlayer ? battle.getSide2() : battle.getSide1());

        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                // Matching is by species name ignoring case, so the first active Pokemon of that
                // species on the side supplies the values.
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    float hpValue = bp.getHpValue();
                    float maxHp = bp.getMaxHp();
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] HP lookup for {} (isPlayer={}): hpValue={}, maxHp={}",
                            pokemonName, isPlayerPokemon, hpValue, maxHp);
                    // Opponent HP may come as ratio (0-1) when maxHp is not real
                    float ratio;
                    // A value of at most 1 with a larger max HP is treated as an opponent ratio.
                    // For example hpValue 0.75 with maxHp 100 gives 0.75, a player with 45/60 also
                    // gives 0.75, and a max HP of 0 or less yields full.
                    if (!isPlayerPokemon && hpValue <= 1.0F && maxHp > 1.0F) {
                        // Opponent hpValue is already a ratio (0.0 - 1.0)
                        ratio = hpValue;
                    } else if (maxHp > 0) {
                        ratio = hpValue / maxHp;
                    } else {
                        ratio = 1.0F;
                    }
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} HP ratio = {}", pokemonName, ratio);
                    return ratio;
                }
            }
        }

        // Fallback: if not found on expected side, return 1.0 (full HP)
        CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} NOT FOUND on target side (isPlayer={})",
                pokemonName, isPlayerPokemon);
        // A Pokemon not found among the active Pokemon, for example mid-switch, shows a full bar
        // rather than no bar.
        return 1.0F;
    }

    /**
     * Uses the same side selection and name match as the HP lookup and returns the matched
     * Pokemon's gender as text, or null when no match or gender is available.
     */
    private static String getGenderFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        // Mirror the side detection logic from getHealthPercentFromBattle
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            side1IsPlayer = true;
        }

        ClientBattleSide targetSide = isPlayerPokemon
                ? (side1IsPlayer ? battle.getSide1() : battle.getSide2())
                : (side1IsPlayer ? battle.getSide2() : battle.getSide1());

        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    try {
                        Method getGenderMethod = bp.getClass().getMethod("getGender");
                        Object genderObj = getGenderMethod.invoke(bp);
                        if (genderObj != null) {
                            // The gender object's string form is what renderNameAndLevel compares
                            // against MALE and FEMALE.
                            return genderObj.toString();
                        }
                    } catch (Exception ignored) {}
                }
            }
        }
        return null;
    }

    /**
     * Determine which side of the battle a Pokemon belongs to by checking its name against
     * the ClientBattleSide actor data. Used as a fallback when reflection-based owner UUID
     * lookup fails on the PokemonEntity.
     *
     * @return true if the Pokemon is on the player's side (side containing the first unanswered
     *         request's active Pokemon), false if it is on the opponent's side.
     */
    private static boolean isPlayerSidePokemon(ClientBattle battle, String pokemonName) {
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            side1IsPlayer = true;
        }

        // Check which side the Pokemon's name appears on
        ClientBattleSide playerSide = side1IsPlayer ? battle.getSide1() : battle.getSide2();
        // Only the player side is searched, so a name that appears on neither side is classed as
        // an opponent.
        for (ClientBattleActor actor : playerSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                ClientBattlePokemon bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} found on PLAYER side (side1IsPlayer={})",
                            pokemonName, side1IsPlayer);
                    return true;
                }
            }
        }
        CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} NOT found on player side -> must be OPPONENT (side1IsPlayer={})",
                pokemonName, side1IsPlayer);
        return false;
    }
}
