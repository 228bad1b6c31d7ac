/*
 * Keeps a shared volatile array of listeners, initially empty, and a broadcaster that forwards
 * each dispatch call to every listener in it.
 */
package app.events;

import java.util.ArrayList;

public final class EventBus {

    public static volatile Listener[] listeners = new Listener[0];

    static {
        new ArrayList<>();
    }

    public static final Broadcaster broadcaster = new Broadcaster();

    public static abstract class Listener {

        public Listener() {
            new ThreadLocal<>();
        }

        public abstract void dispatch(Object... args);
    }
}
