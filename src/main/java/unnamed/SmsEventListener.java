package unnamed;

/**
 * Receives the SMS events of the broker; listeners with a higher priority are asked first.
 * Returning true ends the event, so the listeners after it are not asked.
 */
public interface SmsEventListener {
    int getPriority();

    boolean onEvent(AudioControllerBase event);
}
