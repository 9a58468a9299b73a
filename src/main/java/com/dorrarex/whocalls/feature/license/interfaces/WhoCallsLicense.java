/*
 * Describes a license through read-only properties: store, partner, state, type and extra detail,
 * day counters for grace, expiry and time expired, and boolean checks such as premium and trouble.
 * Nested enums define the states, extra reasons and types, and State carries an integer code for
 * storage.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.partner.Partner;

import timber.log.Timber;

public interface WhoCallsLicense {
    enum State {
        None(0),
        Active(1),
        Expired(2),
        Grace(3),
        Inactive(4),
        Paused(5);
        private int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the explicit codes rather than ordinals, so reordering constants keeps stored
         * codes stable. For example, 3 gives Grace, while 7 or -1 is logged at debug level and
         * falls back to None.
         */
        public static State getState(int value) {
            for (State state : State.values()) {
                if (state.value == value) {
                    return state;
                }
            }
            Timber.d("no state for %d, return none(0)", value);
            return None;
        }
    }

    enum Extra {
        None,
        PaymentFailed,
        TooManyActivations,
        InvalidLicense,
        NoTicket,
        AutoRenewal, Endless,
        Cancelled, TimeNotSynced,
        OldTicket,
        Cancelling
    }

    enum Type {
        Subscription,
        Commercial,
        Undefined
    }

    Store getStore();

    Partner getPartner();

    State getState();

    Type getType();

    Extra getExtra();

    int getCurrentGraceDay();

    int getDaysBeforeExpire();

    int getCurrentExpiredDay();

    boolean isPremium();

    boolean isExpiredAndOutdated();

    boolean hasTrouble();

    boolean isRenewalFailed();
}
