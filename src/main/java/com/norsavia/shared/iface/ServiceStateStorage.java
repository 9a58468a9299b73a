package com.norsavia.shared.iface;

import java.io.IOException;

/**
 * Where a ServiceState is kept: read loads the state from the stored stream, write saves it.
 */
public interface ServiceStateStorage {

    void read(ServiceState state) throws IOException;

    void write(ServiceState state) throws IOException;
}
