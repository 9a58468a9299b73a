package com.dorrarex.whocalls;

import java.util.List;

/**
 * What the offline database knows about a number.
 */
public interface OfflineDbInfo {
    boolean isLoaded();

    boolean isGlobalSpammer();

    String getName();

    List<CloudInfoCategory> getCategoriesList();
}
