package com.norsavia.settings;

import com.norsavia.shared.SdkVersion;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The header in front of the saved settings: a marker, the header version and the SDK version that
 * wrote them. Settings saved before the header existed have none; they read as version 0 from SDK
 * 0.0.0.0, and the caller reads their fields from the start again.
 */
final class SettingsBackwardCompatibility {

    private static final int HEADER_MARK = 0x53444b53;
    private static final int BACK_COMP_VERSION = 1;
    private static final int[] CURRENT_SDK_VERSION = {5, 11, 0, 53};

    private int mInputStreamBackCompVersion;
    private SdkVersion mInputStreamSdkVersion = new SdkVersion(0, 0, 0, 0);

    void load(BufferedInputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        if (in.readInt() != HEADER_MARK) {
            mInputStreamBackCompVersion = 0;
            mInputStreamSdkVersion = new SdkVersion(0, 0, 0, 0);
            return;
        }
        mInputStreamBackCompVersion = in.readInt();
        mInputStreamSdkVersion = new SdkVersion(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    int getInputStreamBackCompVersion() {
        return mInputStreamBackCompVersion;
    }

    SdkVersion getInputStreamSdkVersion() {
        return mInputStreamSdkVersion;
    }

    void save(OutputStream outputStream) throws IOException {
        DataOutputStream out = new DataOutputStream(outputStream);
        out.writeInt(HEADER_MARK);
        out.writeInt(BACK_COMP_VERSION);
        for (int part : CURRENT_SDK_VERSION) {
            out.writeInt(part);
        }
        out.flush();
    }
}
