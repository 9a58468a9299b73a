/*
 * Immutable ConfigProvider whose getters return the values given to the constructor.
 */
package unnamed;

public class SampleRecord implements ConfigProvider {
    private final long timestamp;
    private final int code;
    private final CallState first;
    private final CallState second;

    public SampleRecord(
            final long timestamp,
            final int code,
            final CallState callState,
            final CallState callState2
    ) {
        this.timestamp = timestamp;
        this.code = code;
        this.first = callState;
        this.second = callState2;
    }

    /**
     * Returns the third constructor argument.
     */
    @Override
    public CallState getFirst() {
        return first;
    }

    @Override
    public CallState getSecond() {
        return second;
    }

    /**
     * Returns the code argument, which is the second constructor parameter.
     */
    @Override
    public int getCount() {
        return code;
    }

    /**
     * Returns the timestamp argument, which is the first constructor parameter, as a millisecond
     * timeout.
     */
    @Override
    public long getTimeoutMillis() {
        return timestamp;
    }
}
