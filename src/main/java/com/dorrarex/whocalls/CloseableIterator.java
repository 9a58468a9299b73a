package com.dorrarex.whocalls;

import java.io.Closeable;
import java.util.Iterator;

/**
 * Iterator over a resource (usually a cursor) that must be closed after use.
 */
public interface CloseableIterator<T> extends Iterator<T>, Closeable {
    @Override
    void close();
}
