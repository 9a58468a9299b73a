package unnamed;

import java.io.IOException;

/**
 * Base for Source decorators: every call goes unchanged to the delegate, so subclasses override
 * only what they change.
 */
public abstract class ForwardingSource implements Source {
    private final Source delegate;

    /** Sets the delegate of this to {@code delegate}. */
    public ForwardingSource(Source delegate) {
        this.delegate = delegate;
    }

    /** Returns the delegate {@code Source} to which this instance forwards method calls. */
    public final Source _deprecated_delegate() {
        return delegate;
    }

    /**
     * Returns the same instance as _deprecated_delegate().
     */
    public final Source delegate() {
        return delegate;
    }

    @Override public void close() throws IOException {
        delegate.close();
    }

    @Override public long read(Buffer2 sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
