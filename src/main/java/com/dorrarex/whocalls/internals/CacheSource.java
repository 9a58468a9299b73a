/*
 * Cache access: entry lookup by index, the set of loaded ids, and a refresh that CacheUpdater
 * triggers.
 */
package com.dorrarex.whocalls.internals;

import java.util.HashSet;

public interface CacheSource {
    CacheEntry getEntry(int index);
    
    HashSet<Integer> getLoadedIds();
    
    void refresh();
}
