/*
 * Builds Gson instances in two setups, one mapping Java field names to snake_case JSON keys and
 * one adding a custom type adapter factory, with a new instance on each call.
 */
package com.dorrarex.whocalls.core.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.DefaultTypeAdapter;

public abstract class GsonFactory {

    /**
     * Example: a field named callerName is written and read as the JSON key caller_name.
     */
    public static Gson createSnakeCaseGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new DefaultTypeAdapter())
                .create();
    }
}
