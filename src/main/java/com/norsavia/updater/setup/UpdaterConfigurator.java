package com.norsavia.updater.setup;

public interface UpdaterConfigurator {

    void addUpdateStatusListener(UpdateStatusListener listener);
}
