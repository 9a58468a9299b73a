/*
 * A single start operation; SdkWrapperImpl's init task calls it once per run.
 */
package com.dorrarex.whocalls.sdk;

public interface ServicesStarter {
    void start();
}
