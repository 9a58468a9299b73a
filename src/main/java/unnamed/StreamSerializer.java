package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an object's state from a stream and writes it back in the same layout.
 */
public interface StreamSerializer {
    void read(InputStream inputStream) throws IOException;

    void write(OutputStream outputStream) throws IOException;
}
