// Stand-in for Cobblemon's action request, for builds and tests only: unanswered while response is null.
package com.cobblemon.mod.common.client.battle;

public class SingleActionRequest {
    public Object response;
    private final ActiveClientBattlePokemon activePokemon;

    public SingleActionRequest(ActiveClientBattlePokemon activePokemon) {
        this.activePokemon = activePokemon;
    }

    public ActiveClientBattlePokemon getActivePokemon() {
        return activePokemon;
    }
}
