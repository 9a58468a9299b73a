package com.dorrarex.whocalls.settings;

import com.dorrarex.whocalls.impl.Utils;
import com.norsavia.shared.iface.ServiceState;
import com.norsavia.shared.iface.ServiceStateStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the SDK's service state in a file of the app's files folder. A missing file reads as an
 * IOException, which the SDK's settings storage takes as "nothing stored yet".
 */
public class SettingsStorage implements ServiceStateStorage {

    private static final String FILE_NAME = "service_state.dat";

    @Override
    public void read(ServiceState state) throws IOException {
        try (InputStream inputStream = new FileInputStream(getFile())) {
            state.load(inputStream);
        }
    }

    @Override
    public void write(ServiceState state) throws IOException {
        try (OutputStream outputStream = new FileOutputStream(getFile())) {
            state.save(outputStream);
        }
    }

    private static File getFile() {
        return new File(Utils.getApplicationContext().getFilesDir(), FILE_NAME);
    }
}
