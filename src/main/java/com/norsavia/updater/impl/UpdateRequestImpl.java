/*
 * UpdateRequest that keeps the values collected by UpdateRequestBuilder in final fields and
 * returns each one unchanged, except that a null component list is returned as an empty list.
 */
package com.norsavia.updater.impl;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.norsavia.updater.UpdateEventListener;

import unnamed.UpdatableComponent;

public class UpdateRequestImpl implements UpdateRequest {
    private final String tag;
    private final UpdateEventListener listener;
    private final String name;
    private final List<UpdatableComponent> components;
    private final String version;

    /**
     * Package-private, so only code in this package can construct it, as
     * UpdateRequestBuilder.build does.
     */
    UpdateRequestImpl(
            String tag,
            TriggerMode mode,
            String hierarchie,
            UpdateCategory category,
            UpdateEventListener listener,
            List<UpdatableComponent> components,
            String version) {
        this.tag = tag;
        this.name = hierarchie;
        this.listener = listener;
        this.components = components;
        this.version = version;
    }

    @Override
    @Nullable
    public String getTag() {
        // Null when setTag was never called or was given null.
        return tag;
    }

    @Override
    @Nonnull
    public List<UpdatableComponent> getComponents() {
        // Returns the stored list itself, or an empty list if the builder never received
        // setComponents.
        return this.components != null ? this.components : Collections.<UpdatableComponent>emptyList();
    }

    @Override
    @Nonnull
    public String getName() {
        return name;
    }

    @Override
    @Nullable
    public String getVersion() {
        // Null unless setVersion supplied a value.
        return version;
    }

    @Override
    @Nullable
    public UpdateEventListener getListener() {
        // Null when no listener was set, so callers must check before notifying.
        return listener;
    }
}
