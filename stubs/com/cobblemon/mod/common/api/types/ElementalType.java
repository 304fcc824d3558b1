// Stand-in for Cobblemon's elemental type, for builds and tests only: its name and its column on the
// type icon sheet.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final String name;
    private final int textureXMultiplier;

    public ElementalType(String name, int textureXMultiplier) {
        this.name = name;
        this.textureXMultiplier = textureXMultiplier;
    }

    public int getTextureXMultiplier() {
        return textureXMultiplier;
    }

    @Override
    public String toString() {
        return name;
    }
}
