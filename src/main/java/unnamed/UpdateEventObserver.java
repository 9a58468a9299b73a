package unnamed;

/**
 * Receives the events UpdateEventBus dispatches.
 */
public interface UpdateEventObserver {

    interface Event {
    }

    void onEvent(Event event);
}
