// The host's part, which Fabric and Minecraft play in a real game: it starts the mod from its
// fabric.mod.json, puts the stand-in client into a battle and draws one frame of the world.
package name.modid.example;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Runs the mod outside a game: startMod creates the client entrypoint named in fabric.mod.json,
 * the constructor makes a player, world and two-sided battle the client's current ones, addPokemon
 * and requestMove fill the battle, and renderFrame fires the after-entities event once so the mod
 * draws into RenderSystem.RECORD. The record, the client's battle and the event's listeners are
 * static, so startMod must run before a frame is rendered, and each new host empties the record.
 */
public final class ExampleHost {
    /**
     * The number is the type's column on the icon sheet, which the tests read back from the drawn
     * icons' texture coordinates.
     */
    public static final ElementalType GRASS = new ElementalType(3);
    public static final ElementalType ELECTRIC = new ElementalType(4);
    public static final ElementalType POISON = new ElementalType(7);

    public final class_746 player = new class_746();
    public final class_638 world = new class_638();
    public final ClientBattleActor side1Actor = new ClientBattleActor();
    public final ClientBattleActor side2Actor = new ClientBattleActor();
    /**
     * Each host gets a random battle id, and addPokemon stamps it on every entity it makes.
     */
    public final ClientBattle battle = new ClientBattle(UUID.randomUUID(),
            new ClientBattleSide(side1Actor), new ClientBattleSide(side2Actor));

    public ExampleHost() {
        player.setPos(100.0, 64.0, -20.0);
        // Code that reads this field of class_310.method_1551() finds this entity there.
        class_310.method_1551().field_1724 = player;
        world.addEntity(player);
        // With no battle set, the tests show that nothing is drawn.
        CobblemonClient.INSTANCE.setBattle(battle);
        // RECORD outlives hosts, so each new host starts from an empty record.
        RenderSystem.RECORD.clear();
    }

    /** Starts the mod as Fabric does: creates the client entrypoint that fabric.mod.json names. */
    public static void startMod() throws Exception {
        String modJson;
        try (InputStream in = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first string of the client array: for "client": ["a.b.Init"], group 1 is
        // a.b.Init.
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!client.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        // Clearing drops the listener of an earlier start, so starting the mod twice still draws
        // each frame once.
        WorldRenderEvents.AFTER_ENTITIES.clear();
        ((ClientModInitializer) Class.forName(client.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    /** Puts a Pokemon into play for the actor, and its entity into the world 3 blocks before the player, x aside. */
    public PokemonEntity addPokemon(ClientBattleActor actor, Species species, UUID owner, int level, Gender gender,
                                    float hpValue, float maxHp, double x) {
        // The constructor adds itself to the actor's Pokemon in play, so the result needn't be
        // kept.
        new ActiveClientBattlePokemon(actor, new ClientBattlePokemon(species, hpValue, maxHp, gender));
        PokemonEntity entity = new PokemonEntity(new Pokemon(species, level, owner), battle.getBattleId(), 0.8F, 1.2F);
        // With the player at (100, 64, -20) and x = -1, the entity stands at (99, 64, -17).
        entity.setPos(player.method_23317() + x, player.method_23318(), player.method_23321() + 3.0);
        world.addEntity(entity);
        return entity;
    }

    /** Asks the client for the move of the actor's first Pokemon in play. */
    public void requestMove(ClientBattleActor actor) {
        // Uses the actor's first Pokemon in play, so addPokemon must have run for that actor
        // first; with no response, this request counts as unanswered.
        battle.pendingActionRequests.add(new SingleActionRequest(actor.getActivePokemon().get(0)));
    }

    /** Fires the world render event for one frame, with the camera on the player. */
    public void renderFrame() {
        class_4184 camera = new class_4184();
        camera.focus(player);
        // The tick counter gives 1.0 whatever its argument.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContextImpl(
                world, camera, new class_4587(), new class_4597() { }, ignoreFreeze -> 1.0F));
    }

    public static void main(String[] args) throws Exception {
        // The mod starts before the host is built, so the listener exists and the record is
        // emptied before drawing.
        startMod();
        ExampleHost host = new ExampleHost();
        Species pikachu = new Species("Pikachu", ELECTRIC);
        Species bulbasaur = new Species("Bulbasaur", GRASS, POISON);
        // The registry keys species by lower-case name, where name lookups for type icons find
        // them.
        PokemonSpecies.INSTANCE.register(pikachu);
        PokemonSpecies.INSTANCE.register(bulbasaur);
        host.addPokemon(host.side1Actor, pikachu, host.player.method_5667(), 12, Gender.MALE, 30.0F, 35.0F, -1.0);
        // No owner, and 0.4 of 45: for an opponent, hpValue may be a ratio of maxHp.
        host.addPokemon(host.side2Actor, bulbasaur, null, 8, Gender.FEMALE, 0.4F, 45.0F, 1.0);
        host.requestMove(host.side1Actor);
        host.renderFrame();
        // UTF-8 so the gender symbols in the text lines print as such.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        RenderSystem.RECORD.forEach(out::println);
    }
}
