/*
 * Static notifyListener hook; its body is empty, so a call has no effect.
 */
package com.dorrarex.whocalls.internals;

public final class CacheNotifier {
    public static void notifyListener(final CacheListener cacheListener) {
    }
}
