/*
 * Reports whether incompatible apps are present and lists their names.
 */
package com.dorrarex.whocalls.feature.incompatibleapps;

import java.util.List;

public interface IncompatibleAppsInfo {

    boolean hasIncompatibleApps();

    List<String> getIncompatibleApps();
}
