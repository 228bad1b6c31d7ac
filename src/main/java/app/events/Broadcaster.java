package app.events;

// Forwards each call to every registered listener.
public final class Broadcaster extends EventBus.Listener {
    @Override
    public final void dispatch(Object... args) {
        // Reads the array once, so a reassignment during the loop doesn't affect this dispatch.
        EventBus.Listener[] currentListeners = EventBus.listeners;
        for (EventBus.Listener listener : currentListeners) {
            listener.dispatch(args);
        }
    }
}
