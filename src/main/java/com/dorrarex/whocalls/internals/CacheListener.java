/*
 * Empty marker interface, used here only as the parameter type of CacheNotifier.notifyListener.
 */
package com.dorrarex.whocalls.internals;

public interface CacheListener {
}
