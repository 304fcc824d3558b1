// Stand-in for Minecraft's client world (class_638), for builds and tests only: the entities the
// host adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_1297> entities = new ArrayList<>();

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }
}
