// Stand-in for Cobblemon's elemental type, for builds and tests only: its column on the type icon
// sheet.
package com.cobblemon.mod.common.api.types;

public class ElementalType {
    private final int textureXMultiplier;

    public ElementalType(int textureXMultiplier) {
        this.textureXMultiplier = textureXMultiplier;
    }

    public int getTextureXMultiplier() {
        return textureXMultiplier;
    }
}
