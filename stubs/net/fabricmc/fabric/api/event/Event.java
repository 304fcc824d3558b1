// Stand-in for Fabric API's event, for builds and tests only: the listeners in the order registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /** One callback that calls every listener. */
    public T invoker() {
        return invokerFactory.apply(List.copyOf(listeners));
    }

    /** The host's own call: drops the listeners, as a new start of the game would. */
    public void clear() {
        listeners.clear();
    }
}
