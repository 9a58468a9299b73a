package com.norsavia.shared.iface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State that a ServiceStateStorage reads and writes as a stream.
 */
public interface ServiceState {

    void load(InputStream inputStream) throws IOException;

    void save(OutputStream outputStream) throws IOException;
}
