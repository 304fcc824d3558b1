// Stand-in for Cobblemon's Pokemon entity, for builds and tests only: its Pokemon and the battle it
// is in (null when none).
package com.cobblemon.mod.common.entity.pokemon;

import java.util.UUID;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;
    private final UUID battleId;

    public PokemonEntity(Pokemon pokemon, UUID battleId, float width, float height) {
        super(width, height);
        this.pokemon = pokemon;
        this.battleId = battleId;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public UUID getBattleId() {
        return battleId;
    }
}
