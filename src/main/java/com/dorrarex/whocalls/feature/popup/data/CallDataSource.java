/*
 * Contract for the popup's call channel: callers report the start and end of a call by number and
 * direction, and listeners receive PopupEvent values through observeCallEvents.
 */
package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CallDirection;

public interface CallDataSource {

    void endCall(
            @NotNull String phoneNumber,
            @NotNull CallDirection direction,
            @Nullable IncomingCallCategoryToBlock blockedCategory);

    void startCall(
            @NotNull String phoneNumber,
            @NotNull CallDirection direction);

    @NotNull
    Observable<PopupEvent> observeCallEvents();

    final class DefaultImpls {
        /**
         * Lets Java code call endCall with the blocked category omitted. Each set bit in mask
         * marks an omitted argument, so mask 4 sends null even when a category was passed.
         */
        public static void endCall$default(CallDataSource source, String phoneNumber, CallDirection direction,
                IncomingCallCategoryToBlock blockedCategory, int mask, Object handler) {
            // A non-null handler would mean a super call, which this bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: endCall");
            }
            // bit 4 of the mask means the blocked category was left out by the caller
            source.endCall(phoneNumber, direction, (mask & 4) != 0 ? null : blockedCategory);
        }
    }
}
