/*
 * Lets a host build a call log component from a given call log module.
 */
package com.dorrarex.whocalls.feature.calllog.di;

public interface CallLogComponentProvider {
    CallLogComponent createCallLogComponent(CallLogModule module);
}
