/*
 * Builds an UpdateRequest from a required name and category plus an optional tag, listener,
 * components and version. Each setter returns the builder for chaining.
 */
package com.norsavia.updater.impl;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.norsavia.updater.UpdateEventListener;

import unnamed.UpdatableComponent;

public class UpdateRequestBuilder {
    @Nonnull
    private String name;

    @Nonnull
    private UpdateCategory category;

    @Nullable
    private UpdateEventListener listener;

    @Nullable
    private String tag;

    /**
     * No setter changes this field, so every built request carries Manual.
     */
    @Nonnull
    private TriggerMode mode = TriggerMode.Manual;

    @Nullable
    private String version;

    /**
     * May stay null, in which case UpdateRequestImpl.getComponents returns an empty list.
     */
    @Nullable
    private List<UpdatableComponent> components;

    public UpdateRequestBuilder(@Nonnull String hierarchie, @Nonnull UpdateCategory category) {
        this.name = hierarchie;
        this.category = category;
    }

    /**
     * Each call creates a new request from the current field values. Later setter calls do not
     * change a request already built, although the components list object is shared with it.
     */
    public UpdateRequest build() {
        return new UpdateRequestImpl(
                tag,
                mode,
                name,
                category,
                listener,
                components,
                version);
    }

    public UpdateRequestBuilder setComponents(List<UpdatableComponent> components) {
        this.components = components;
        return this;
    }

    public UpdateRequestBuilder setVersion(@Nullable String version) {
        this.version = version;
        return this;
    }

    public UpdateRequestBuilder setListener(@Nullable UpdateEventListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateRequestBuilder setTag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }
}
