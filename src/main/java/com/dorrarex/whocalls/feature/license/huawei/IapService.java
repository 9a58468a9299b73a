package com.dorrarex.whocalls.feature.license.huawei;

import android.content.IntentSender;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend functions seen from Java. Each returns either its result or COROUTINE_SUSPENDED, and in
 * the latter case it later resumes the continuation.
 */
public interface IapService {

    Object getOwnedPurchases(boolean inAppProduct, Continuation<? super List<SuccessfulPurchase>> $completion);

    Object getProductDetails(String str, Continuation<? super ProductIdDetails> $completion);

    Object startPurchase(String str, Continuation<? super PurchaseOutcome> $completion) throws IntentSender.SendIntentException;

}
