/*
 * Enumerates the data sources a call filter can be set to use.
 */
package com.dorrarex.whocalls;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum CallFilterDataSourceType {
    All,
    Ksn,
    LocalCache
}
