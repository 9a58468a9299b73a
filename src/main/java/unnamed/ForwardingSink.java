package unnamed;

import java.io.IOException;

/**
 * A sink which forwards calls to another. Useful for sinks which decorate other sinks with additional functionality.
 */
public abstract class ForwardingSink implements Sink {

    /**
     * {@link Sink} delegate.
     */
    private final Sink delegate;

    /**
     * Create the {@link ForwardingSink}.
     *
     * @param delegate delegate {@link Sink}.
     */
    public ForwardingSink(Sink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        // Passes source and byteCount through unchanged; subclasses override this to act before or
        // after delegating.
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        // Includes the delegate's own toString, so nested forwarding sinks print as A(B(...)).
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
