package unnamed;

/**
 * How a remote update run ended, dispatched through UpdateEventBus.
 */
public final class UpdateOutcome {
    private UpdateOutcome() {
    }

    public enum Type implements UpdateEventObserver.Event {
        Success,
        NoNewBases,
        Cancelled,
        BasesCorrupted,
        Failed
    }
}
