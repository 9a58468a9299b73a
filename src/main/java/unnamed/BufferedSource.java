/*
 * Declares a readable byte source that is both a Source and a java.nio ReadableByteChannel. It
 * reads single bytes and short, int and long values, byte arrays, Source2 values, and strings
 * either in UTF-8 or in a given Charset. buffer exposes a Buffer2, and inputStream gives a java.io
 * view of the same source. Every method except buffer and inputStream declares IOException, so
 * callers must handle an I/O failure on each read, check or skip.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer2 buffer();

    boolean exhausted() throws IOException;

    boolean rangeEquals(long offset, Source2 bytes) throws IOException;

    byte readByte() throws IOException;

    Source2 readByteString(long byteCount) throws IOException;

    Source2 peek() throws IOException;

    long bytesAvailable() throws IOException;

    long readLong() throws IOException;

    byte[] readByteArray() throws IOException;
    byte[] readByteArray(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    String readString(Charset charset) throws IOException;

    String readUtf8(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    long readAll(Sink sink) throws IOException;

    void require(long byteCount) throws IOException;

    int readInt() throws IOException;

    int select(SelectOptions options) throws IOException;

    short readShort() throws IOException;

    void skip(long byteCount) throws IOException;

    InputStream inputStream();
}
