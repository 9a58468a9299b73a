package com.norsavia.updater;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;
import java.io.InputStream;

/**
 * When given to Updater, a local socket update task is used instead of the remote one.
 */
@PublicAPI
public interface UpdateSourceProvider {
    Resource openSource(String location) throws IOException;

    interface Resource {
        void setProgress(int value);

        InputStream openStream() throws IOException;
    }
}
