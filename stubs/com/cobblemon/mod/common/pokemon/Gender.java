// Stand-in for Cobblemon's gender, for builds and tests only.
package com.cobblemon.mod.common.pokemon;

public enum Gender {
    MALE,
    FEMALE,
    GENDERLESS
}
