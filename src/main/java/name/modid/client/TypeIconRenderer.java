package name.modid.client;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Finds the types whose icons a battle nameplate shows.
 */
@Environment(EnvType.CLIENT)
public class TypeIconRenderer {

    /**
     * @return the types of the battle Pokemon's species or, with none given, of the registered species
     *         of that name in any case; empty when there is no such species.
     */
    public static List<ElementalType> getDisplayTypes(ClientBattlePokemon battlePokemon, String speciesName) {
        Species species = battlePokemon != null
                ? battlePokemon.getSpecies()
                : PokemonSpecies.INSTANCE.getByName(speciesName.toLowerCase(Locale.ROOT));
        List<ElementalType> types = new ArrayList<>();
        if (species != null) {
            species.getTypes().forEach(types::add);
        }
        return types;
    }
}
