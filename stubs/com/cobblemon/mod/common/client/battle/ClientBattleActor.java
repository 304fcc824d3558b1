// Stand-in for Cobblemon's client battle actor, for builds and tests only: its Pokemon in play.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.List;

public class ClientBattleActor {
    private final List<ActiveClientBattlePokemon> activePokemon = new ArrayList<>();

    public List<ActiveClientBattlePokemon> getActivePokemon() {
        return activePokemon;
    }
}
