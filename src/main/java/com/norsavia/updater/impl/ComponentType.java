/*
 * Component kinds; UpdatePaths indexes its paths by these ordinals, so order matters.
 */
package com.norsavia.updater.impl;

public enum ComponentType {
    Bases,
    Data,
    Local,
    Global
}
