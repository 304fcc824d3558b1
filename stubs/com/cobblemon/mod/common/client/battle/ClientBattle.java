// Stand-in for Cobblemon's client battle, for builds and tests only: its id, two sides and the
// action requests sent to this client.
package com.cobblemon.mod.common.client.battle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ClientBattle {
    public final List<SingleActionRequest> pendingActionRequests = new ArrayList<>();
    private final UUID battleId;
    private final ClientBattleSide side1;
    private final ClientBattleSide side2;

    public ClientBattle(UUID battleId, ClientBattleSide side1, ClientBattleSide side2) {
        this.battleId = battleId;
        this.side1 = side1;
        this.side2 = side2;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public ClientBattleSide getSide1() {
        return side1;
    }

    public ClientBattleSide getSide2() {
        return side2;
    }

    public SingleActionRequest getFirstUnansweredRequest() {
        return pendingActionRequests.stream().filter(request -> request.response == null).findFirst().orElse(null);
    }
}
