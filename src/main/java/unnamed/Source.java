/*
 * A closeable byte source that reads into a Buffer2 sink for a given byte count, returns a long,
 * and exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer2 sink, long byteCount) throws IOException;

    Timeout timeout();
}
