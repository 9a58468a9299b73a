/*
 * Turns a server error message into a pair of string resource ids, title first and message second,
 * for showing the error to the user.
 */
package com.dorrarex.whocalls.feature.license.data.teligent;

import kotlin.Pair;

import unnamed.StringIds;

public final class TeligentErrorMapper {

    /**
     * Matching is exact and case-sensitive, and a null message or any text not listed returns
     * null, so callers must handle a missing pair. For example "Bad MSISDN" yields the generic
     * title and message ids, while "bad msisdn" yields null.
     */
    public static Pair<Integer, Integer> mapErrorMessages(String msg) {
        if (msg == null) {
            return null;
        }
        switch (msg) {
            case "MSISDN is not exists":
                return new Pair<>(StringIds.mts_error_title_for_msisdn_is_not_exists, StringIds.mts_error_message_for_msisdn_is_not_exists);
            case "Cannot charge service":
                return new Pair<>(StringIds.mts_error_title_for_cannot_charge_service, StringIds.mts_error_message_for_cannot_charge_service);
            case "Cannot create user":
            case "Cannot create subscriber":
            case "Cannot create service":
            case "Cannot create subscription":
            case "Cannot create charge phone":
            case "Security module is not exists":
            case "Executor is not exists":
            case "Application not found":
            case "Bad application config":
            case "Application disabled":
            case "Bad MSISDN":
            case "Bad APIKey":
            case "Identifier is not defined":
            case "APIKey is not defined":
                return new Pair<>(StringIds.mts_error_title_for_other, StringIds.mts_error_message_for_other);
            default:
                return null;
        }
    }
}
