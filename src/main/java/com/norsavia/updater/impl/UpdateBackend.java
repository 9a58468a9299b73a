/*
 * Operations UpdateManager delegates to; BaseUpdater implements all but startUpdate.
 */
package com.norsavia.updater.impl;

import java.net.URL;
import java.util.Date;

public interface UpdateBackend {
    boolean removeComponent(String name);

    URL getUpdateUrl();

    Date getLastUpdateDate();

    void startUpdate(UpdateRequest request);

    String mapComponentName(String featureName);
}
