/*
 * Update trigger; UpdateManager lets one Manual task start beside a running Auto task.
 */
package com.norsavia.updater.impl;

public enum TriggerMode {
    Manual,
    Auto
}
