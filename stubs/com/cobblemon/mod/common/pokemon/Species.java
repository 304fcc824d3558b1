// Stand-in for Cobblemon's species, for builds and tests only: name and types.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

import com.cobblemon.mod.common.api.types.ElementalType;

import net.minecraft.class_2561;

/**
 * getTranslatedName gives the literal name here, not Cobblemon's translatable species name.
 */
public class Species {
    private final String name;
    private final List<ElementalType> types;

    public Species(String name, ElementalType... types) {
        this.name = name;
        this.types = List.of(types);
    }

    public String getName() {
        return name;
    }

    public class_2561 getTranslatedName() {
        return class_2561.method_43470(name);
    }

    public Iterable<ElementalType> getTypes() {
        return types;
    }
}
