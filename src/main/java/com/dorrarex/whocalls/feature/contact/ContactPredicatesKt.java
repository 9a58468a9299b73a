/*
 * Gives yes/no tests on a RealPhoneNumberData, each taking the data object as its only argument.
 * One reads the user-provided list state; the others test a single bit of the verdict's
 * contactType through CallLogFlags.hasFlag.
 */
package com.dorrarex.whocalls.feature.contact;

import com.dorrarex.whocalls.feature.calllog.CallLogFlags;

public final class ContactPredicatesKt {
    /**
     * Reads only the user's own list state, so a number that the cloud marks as spam still counts
     * as white-listed here.
     */
    public static final boolean isWhiteListed(RealPhoneNumberData $this$isWhiteListed) {
        return $this$isWhiteListed.getUserProvidedData().getState() == ListType.White;
    }

    /**
     * Each of the four bit tests takes the same path, verdict then contactType then hasFlag, and
     * differs only in the flag value it passes.
     */
    public static final boolean isFlag1Set(RealPhoneNumberData $this$isFlag1Set) {
        return CallLogFlags.hasFlag($this$isFlag1Set.getVerdict().getContactType(), 1);
    }

    public static final boolean isFlag2Set(RealPhoneNumberData $this$isFlag2Set) {
        return CallLogFlags.hasFlag($this$isFlag2Set.getVerdict().getContactType(), 2);
    }

    public static final boolean isFlag4Set(RealPhoneNumberData $this$isFlag4Set) {
        return CallLogFlags.hasFlag($this$isFlag4Set.getVerdict().getContactType(), 4);
    }

    public static final boolean isFlag8Set(RealPhoneNumberData $this$isFlag8Set) {
        return CallLogFlags.hasFlag($this$isFlag8Set.getVerdict().getContactType(), 8);
    }
}
