// Stand-in for Cobblemon's client battle Pokemon, for builds and tests only. For an opponent the
// server may send hpValue as a ratio of maxHp.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Species;

public class ClientBattlePokemon {
    private final Species species;
    private final float hpValue;
    private final float maxHp;
    private final Gender gender;

    public ClientBattlePokemon(Species species, float hpValue, float maxHp, Gender gender) {
        this.species = species;
        this.hpValue = hpValue;
        this.maxHp = maxHp;
        this.gender = gender;
    }

    public Species getSpecies() {
        return species;
    }

    public float getHpValue() {
        return hpValue;
    }

    public float getMaxHp() {
        return maxHp;
    }

    public Gender getGender() {
        return gender;
    }
}
