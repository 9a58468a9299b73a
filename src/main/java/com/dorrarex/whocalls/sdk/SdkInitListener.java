/*
 * A CacheListener that adds nothing; SdkWrapperImpl hands a new one to CacheNotifier after SDK
 * init.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.internals.CacheListener;

public class SdkInitListener implements CacheListener {
}
