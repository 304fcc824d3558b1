// Stand-in for Cobblemon's Pokemon, for builds and tests only: species, level and owner (null when
// wild).
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

public class Pokemon {
    private final Species species;
    private final int level;
    private final UUID ownerUUID;

    public Pokemon(Species species, int level, UUID ownerUUID) {
        this.species = species;
        this.level = level;
        this.ownerUUID = ownerUUID;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }
}
