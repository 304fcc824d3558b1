/*
 * Drives the mod end to end through ExampleHost: each test starts the mod against an empty
 * temporary config folder, places Pokemon, renders one frame and reads RenderSystem.RECORD. The
 * helpers at the bottom filter the record by line prefix and parse quads into vertices, so
 * positions come back relative to the camera, bar lengths in plate units of 0.012 blocks and icon
 * columns from texture U times 18. Species registered in one test stay registered in the later
 * ones.
 */
package name.modid;

import static name.modid.example.ExampleHost.ELECTRIC;
import static name.modid.example.ExampleHost.GRASS;
import static name.modid.example.ExampleHost.POISON;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import name.modid.example.ExampleHost;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod started as Fabric starts it, and one frame drawn through the host's world render event. */
class BattleNameplateTest {
    private static final Species PIKACHU = new Species("Pikachu", ELECTRIC);
    private static final Species BULBASAUR = new Species("Bulbasaur", GRASS, POISON);
    /**
     * Eevee is never registered, so its icon column 0 can come only from the entity's species.
     */
    private static final Species EEVEE = new Species("Eevee", new ElementalType(0));

    /**
     * A new empty folder per test, so the mod starts with nameplates on unless a test writes the
     * file.
     */
    @TempDir
    Path configDir;
    ExampleHost host;

    @BeforeEach
    void start() throws Exception {
        // Registered as lower-case "pikachu" and electric, unlike the grass-typed Pikachu one test
        // places, so that test can tell registry types from entity types.
        PokemonSpecies.INSTANCE.register(new Species("pikachu", ELECTRIC));
        // Set before startMod, because the config folder is looked up when the settings load.
        System.setProperty("fabric.configDir", configDir.toString());
        ExampleHost.startMod();
        // Built after startMod, so its constructor empties the record and puts back this host's
        // battle.
        host = new ExampleHost();
    }

    @Test
    void oneFrameDrawsBothNameplates() {
        PokemonEntity mine = host.addPokemon(host.side1Actor, PIKACHU, host.player.method_5667(), 12, Gender.MALE,
                30.0F, 35.0F, -1.0);
        host.addPokemon(host.side2Actor, BULBASAUR, null, 8, Gender.FEMALE, 0.4F, 45.0F, 1.0);
        host.requestMove(host.side1Actor);
        // Yaw and the three fields are set so the last assertion can check they are unchanged
        // after the entity is drawn at yaw 0.
        mine.method_36456(30.0F);
        mine.field_5982 = 25.0F;
        mine.field_6241 = 40.0F;
        mine.field_6220 = 35.0F;

        host.renderFrame();

        // The player's Pikachu on side 1 gets the normal plate, the opponent's Bulbasaur the
        // flipped one.
        assertEquals(List.of("normal", "flipped"), plates());
        // The plate is centred half a block over the 1.2 block tall Pokemon, placed from the camera.
        String plate = drawn("quad position_tex cobblemon:textures/gui/battle/").get(0);
        float[] corner = vertex(plate, 0);
        float[] opposite = vertex(plate, 2);
        // Corners 0 and 2 are diagonal, so their midpoint is the plate's centre: Pikachu at (-1,
        // 0, 3) from the camera, 1.2 + 0.5 = 1.7 up.
        assertArrayEquals(new float[] {-1.0F, 1.7F, 3.0F}, new float[] {(corner[0] + opposite[0]) / 2,
                (corner[1] + opposite[1]) / 2, (corner[2] + opposite[2]) / 2}, 1.0e-3F);
        List<String> bars = drawn("quad position_color");
        // The player's own Pokemon reads hpValue against maxHp: 99 × 30 / 35 ≈ 84.86 units, green.
        assertBar(bars.get(0), 99.0F * 30.0F / 35.0F, 100, 220, 100);
        // The opponent's 0.4 is read as a ratio: 99 × 0.4 = 39.6 units, yellow.
        assertBar(bars.get(1), 99.0F * 0.4F, 255, 200, 50);
        assertEquals(List.of("text \"Pikachu\" #ffffff", "text \"♂\" #6890f0", "text \"Lv.12\" #55ff55",
                "text \"Bulbasaur\" #ffffff", "text \"♀\" #ee99ac", "text \"Lv.8\" #55ff55"), drawn("text"));
        // Electric (4) for Pikachu, then grass (3) and poison (7) for Bulbasaur.
        assertEquals(List.of(4, 3, 7), iconColumns());
        assertEquals(List.of("entity PokemonEntity shadows=false yaw=0.0", "entity PokemonEntity shadows=false yaw=0.0"),
                drawn("entity"));
        // Shadows are off while the Pokemon are drawn, then back on.
        assertTrue(class_310.method_1551().method_1561().renderShadows);
        assertEquals(List.of(30.0F, 25.0F, 40.0F, 35.0F),
                List.of(mine.method_36454(), mine.field_5982, mine.field_6241, mine.field_6220));
    }

    @Test
    void nothingIsDrawnOutsideTheClientsBattleOrBeyond64Blocks() {
        // 3 blocks ahead and 63 aside is √(63² + 9) ≈ 63.07 blocks away.
        host.addPokemon(host.side2Actor, PIKACHU, null, 5, Gender.MALE, 1.0F, 1.0F, 63.0);
        host.addPokemon(host.side2Actor, BULBASAUR, null, 5, Gender.MALE, 1.0F, 1.0F, 64.0);
        PokemonEntity elsewhere = new PokemonEntity(new Pokemon(EEVEE, 5, null), UUID.randomUUID(), 1.0F, 1.0F);
        host.world.addEntity(elsewhere);
        host.renderFrame();
        // The player, another battle's Eevee and the Bulbasaur 64.07 blocks away get none.
        assertEquals("text \"Pikachu\" #ffffff", drawn("text").get(0));
        assertEquals(1, plates().size());

        RenderSystem.RECORD.clear();
        // With no battle on the client, not even the Pokemon entities are drawn.
        CobblemonClient.INSTANCE.setBattle(null);
        host.renderFrame();
        assertEquals(List.of(), RenderSystem.RECORD);
    }

    @Test
    void sideIsTheOwnersElseTheBattleSideOfTheSpecies() {
        host.addPokemon(host.side1Actor, EEVEE, null, 5, Gender.MALE, 1.0F, 1.0F, -1.0);
        host.addPokemon(host.side2Actor, PIKACHU, null, 5, Gender.MALE, 1.0F, 1.0F, 0.0);
        host.addPokemon(host.side1Actor, PIKACHU, UUID.randomUUID(), 5, Gender.MALE, 1.0F, 1.0F, 1.0);
        // The move asked for is side 2's, so side 2 is the player's.
        host.requestMove(host.side2Actor);
        host.renderFrame();
        // The first two have no owner, so their side decides: Eevee on side 1 flipped, Pikachu on
        // side 2 normal.
        assertEquals(List.of("flipped", "normal", "flipped"), plates());
    }

    @Test
    void hpBarReadsOpponentRatiosAndShowsFullWithNoMaxHp() {
        // The player's Pikachu at 1 of 80 gives 99 / 80 ≈ 1.24 units, red.
        host.addPokemon(host.side1Actor, PIKACHU, host.player.method_5667(), 5, Gender.MALE, 1.0F, 80.0F, -1.0);
        host.addPokemon(host.side2Actor, BULBASAUR, null, 5, Gender.MALE, 0.25F, 80.0F, 0.0);
        // A maxHp of 0 shows a full green bar rather than dividing by it.
        host.addPokemon(host.side2Actor, EEVEE, null, 5, Gender.MALE, 0.0F, 0.0F, 1.0);
        host.renderFrame();
        List<String> bars = drawn("quad position_color");
        assertBar(bars.get(0), 99.0F / 80.0F, 230, 70, 70);
        assertBar(bars.get(1), 99.0F * 0.25F, 255, 200, 50);
        assertBar(bars.get(2), 99.0F, 100, 220, 100);
    }

    @Test
    void settingOffDrawsNoNameplate() throws Exception {
        Files.writeString(configDir.resolve("battle_extras.properties"), "battleNameplates=false\n");
        // Restarting replaces the earlier listener, so the new setting alone decides; the host and
        // its empty record stay.
        ExampleHost.startMod();
        host.addPokemon(host.side1Actor, PIKACHU, host.player.method_5667(), 5, Gender.MALE, 1.0F, 1.0F, 0.0);
        host.renderFrame();
        assertEquals(List.of(), RenderSystem.RECORD);

        Files.delete(configDir.resolve("battle_extras.properties"));
        ExampleHost.startMod();
        host.renderFrame();
        // Only this frame is in the record, as the frame before drew nothing.
        assertEquals(List.of("normal"), plates());
    }

    @Test
    void typeIconsComeFromTheSpeciesRegistryElseFromTheEntity() {
        // The registry holds "pikachu" as electric; Eevee is not registered.
        host.addPokemon(host.side1Actor, new Species("Pikachu", GRASS), null, 5, Gender.MALE, 1.0F, 1.0F, -1.0);
        host.addPokemon(host.side2Actor, EEVEE, null, 5, Gender.MALE, 1.0F, 1.0F, 1.0);
        host.renderFrame();
        // Column 4 is the registry's electric, not the entity's grass; Eevee's 0 comes from its
        // own species.
        assertEquals(List.of(4, 0), iconColumns());
    }

    private static List<String> drawn(String prefix) {
        // Matching lines, in the order they were drawn.
        return RenderSystem.RECORD.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    private static List<String> plates() {
        // A plate line that contains "flipped" is the flipped plate; any other is the normal one.
        return drawn("quad position_tex cobblemon:textures/gui/battle/").stream()
                .map(line -> line.contains("flipped") ? "flipped" : "normal").toList();
    }

    /** Each type icon's column of the 18 on the sheet, from its UVs. */
    private static List<Integer> iconColumns() {
        return drawn("quad position_tex cobblemon:textures/gui/types.png").stream().map(line -> {
            // Each icon spans one of 18 columns in U; for U from 4/18 ≈ 0.222 to 5/18, the column
            // is round(0.222 × 18) = 4.
            assertEquals(1 / 18.0F, vertex(line, 2)[3] - vertex(line, 0)[3], 1.0e-3);
            return Math.round(vertex(line, 0)[3] * 18);
        }).toList();
    }

    /** Vertex i of a recorded quad: x, y, z, then u, v or red, green, blue, alpha. */
    private static float[] vertex(String quad, int i) {
        // Fields are split on " | ", with field 0 skipped, so vertex i is field i + 1; dropping
        // each lower-case word with its space leaves only numbers.
        String[] parts = quad.split(" \\| ")[i + 1].replaceAll("[a-z]+ ", "").split(" ");
        float[] numbers = new float[parts.length];
        for (int k = 0; k < parts.length; k++) numbers[k] = Float.parseFloat(parts[k]);
        return numbers;
    }

    /** Checks a bar's length in plate units (0.012 blocks each) and its colour. */
    private static void assertBar(String quad, float length, int red, int green, int blue) {
        float[] start = vertex(quad, 0);
        // Vertices 0 and 3 are the two ends along the bar's length.
        float[] end = vertex(quad, 3);
        float dx = end[0] - start[0], dy = end[1] - start[1], dz = end[2] - start[2];
        // Dividing by 0.012 turns blocks into plate units, so 1.0188 blocks gives 84.9 units.
        assertEquals(length, Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.012F, 0.05);
        assertEquals(List.of(red, green, blue), List.of((int) start[3], (int) start[4], (int) start[5]));
    }
}
