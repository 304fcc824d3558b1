// Stand-in for Cobblemon's species registry, for builds and tests only: species by their lower-case
// name, as the host registers them.
package com.cobblemon.mod.common.api.pokemon;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.cobblemon.mod.common.pokemon.Species;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    private final Map<String, Species> speciesByName = new HashMap<>();

    public void register(Species species) {
        speciesByName.put(species.getName().toLowerCase(Locale.ROOT), species);
    }

    public Species getByName(String name) {
        return speciesByName.get(name);
    }
}
