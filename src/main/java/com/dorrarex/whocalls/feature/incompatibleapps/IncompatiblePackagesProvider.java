/*
 * Supplies the package names treated as incompatible with this app.
 */
package com.dorrarex.whocalls.feature.incompatibleapps;

import java.util.List;

public interface IncompatiblePackagesProvider {

    List<String> getIncompatiblePackages();
}
