package com.dorrarex.whocalls.feature.contact;

import kotlin.coroutines.Continuation;

public interface PhoneNumberDataProvider {

    Object getPhoneNumberData(String phoneNumber, CheckType checkType, boolean flag, Continuation<? super LookupResult> continuation);

    final class DefaultImpls {
        // Uses false for the boolean argument when its bit is set in the mask.
        public static Object getPhoneNumberData$default(PhoneNumberDataProvider provider, String phoneNumber, CheckType checkType, boolean flag, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call, which this default-argument path rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPhoneNumberData");
            }
            // Mask bit 4 belongs to the third parameter, flag. Bits 1 and 2 (number, check type)
            // never replace anything here.
            return provider.getPhoneNumberData(phoneNumber, checkType, (mask & 4) != 0 ? false : flag, continuation);
        }
    }
}
