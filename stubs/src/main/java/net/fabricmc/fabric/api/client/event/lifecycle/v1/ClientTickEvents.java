/** Stand-in for Fabric API's client tick events: the host fires END_CLIENT_TICK at the end of every tick. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public static final class Event {
        private final List<Consumer<class_310>> listeners = new ArrayList<>();

        /**
         * Fabric's Event takes EndTick callbacks and calls them through invoker(), not fire.
         */
        public void register(Consumer<class_310> listener) {
            listeners.add(listener);
        }

        /** Called by the host once at the end of every client tick. */
        public void fire(class_310 client) {
            listeners.forEach(listener -> listener.accept(client));
        }
    }
}
