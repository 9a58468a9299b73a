/*
 * Dagger factory for the argument-free PhoneNumberDataVerdictProvider: create always returns one
 * shared factory, while get builds a new provider on each call.
 */
package com.dorrarex.whocalls.feature.contact;

import dagger.internal.Factory;

public final class PhoneNumberDataVerdictProvider_Factory implements
        Factory<PhoneNumberDataVerdictProvider> {

    /**
     * Holds the shared factory, which is built on the first create call under the JVM's
     * class-initialization rules, so no locking is needed.
     */
    private static final class Holder {

        private static final PhoneNumberDataVerdictProvider_Factory INSTANCE =
                new PhoneNumberDataVerdictProvider_Factory();
    }

    public static PhoneNumberDataVerdictProvider newInstance() {
        return new PhoneNumberDataVerdictProvider();
    }

    public static PhoneNumberDataVerdictProvider_Factory create() {
        return Holder.INSTANCE;
    }

    @Override
    public PhoneNumberDataVerdictProvider get() {
        return newInstance();
    }
}
