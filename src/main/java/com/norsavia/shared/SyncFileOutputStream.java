package com.norsavia.shared;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Each flush and each close forces the written data to the storage device.
 */
public final class SyncFileOutputStream extends FileOutputStream {

    public SyncFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public void close() throws IOException {
        final FileDescriptor fd = this.getFD();
        // The check lets a second close skip the sync on a descriptor that is already closed.
        if (fd.valid()) {
            fd.sync();
        }
        super.close();
    }

    @Override
    public void flush() throws IOException {
        super.flush();
        getFD().sync();
    }
}
