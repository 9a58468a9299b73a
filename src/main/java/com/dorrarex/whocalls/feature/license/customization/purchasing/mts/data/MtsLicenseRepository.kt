/*
 * Implements the Teligent subscription interface with HTTP calls through a lazily supplied
 * TeligentApi, and keeps a subscriber id in SharedPreferences. Each network method runs the same
 * chain: get the api when subscribed, send the request, map transport errors to Teligent
 * exceptions, parse the raw body with Gson in parseResponse, then build the result. Parsing runs
 * after the error mapping, so exceptions thrown while parsing reach subscribers unchanged.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.mts.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dorrarex.whocalls.feature.license.data.teligent.SubscriptionStatus
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentActivation
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentActivationRestoring
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentPurchaseException
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentTimeoutException
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentUnsuccessfulResponseException
import dagger.Lazy
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import unnamed.ErrorResponse
import unnamed.TeligentApi
import unnamed.TeligentBody
import unnamed.TeligentResponse
import java.net.SocketTimeoutException
import java.util.concurrent.Callable

internal class MtsLicenseRepository(
    private val apiProvider: Lazy<TeligentApi>,
    private val gson: Gson,
    private val preferences: SharedPreferences,
    context: Context
) : TeligentSubscriptionApi {

    /**
     * Sends the subscription request with the body flag set to false and emits true unless the
     * parsed response is marked cancelled.
     */
    override fun isActive(): Single<Boolean> {
        // Calling the Lazy inside fromCallable defers it until subscription, and anything it
        // throws goes to the error path that toPurchaseException remaps.
        return Single.fromCallable(Callable {
            apiProvider.get()
        })
            .flatMap { api ->
                api.requestSubscription(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    TeligentBody(false)
                )
            }
            .onErrorResumeNext { t: Throwable -> Single.error<Response<ResponseBody>>(toPurchaseException(t)) }
            .map { response -> parseResponse(response) }
            .map { response ->
                !response.cancelled
            }
    }

    // -1 marks a missing value
    override fun getSubscriberId(): Long? {
        val subscriberId = preferences.getLong("lastSuccessCancelTimeMills", -1L)
        // A stored id that really is -1 cannot be told apart from the marker, so it reads back as
        // null.
        return if (subscriberId != -1L) subscriberId else null
    }

    override fun setSubscriberId(subscriberId: Long?) {
        // Null is written as the -1 marker; apply() updates the in-memory value at once and writes
        // to disk in the background.
        preferences.edit().putLong("lastSuccessCancelTimeMills", subscriberId ?: -1L)
            .apply()
    }

    /**
     * Emits the activation code together with the status string converted by toStatus; an unknown
     * status fails the Single.
     */
    override fun getSubscription(): Single<TeligentActivationRestoring> {
        return Single.fromCallable(Callable { apiProvider.get() })
            .flatMap { api ->
                api.restoreSubscription(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET"
                )
            }
            .onErrorResumeNext { t: Throwable -> Single.error<Response<ResponseBody>>(toPurchaseException(t)) }
            .map { response -> parseResponse(response) }
            .map { response ->
                TeligentActivationRestoring(
                    response.subscription.activationCode,
                    toStatus(response.subscription.status)
                )
            }
    }

    /**
     * Sends the same request as isActive, but with the body flag set to true, and keeps only the
     * activation code.
     */
    override fun getLicense(): Single<TeligentActivation> {
        return Single.fromCallable(Callable {
            apiProvider.get()
        })
            .flatMap { api ->
                api.requestSubscription(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    TeligentBody(true)
                )
            }
            .onErrorResumeNext { t: Throwable -> Single.error<Response<ResponseBody>>(toPurchaseException(t)) }
            .map { response -> parseResponse(response) }
            .map { response -> TeligentActivation(response.subscription.activationCode) }
    }

    /**
     * Only SocketTimeoutException becomes TeligentTimeoutException; every other error, including a
     * failure in apiProvider.get(), becomes TeligentPurchaseException without its cause.
     */
    private fun toPurchaseException(t: Throwable): Exception {
        return if (t is SocketTimeoutException) {
            TeligentTimeoutException()
        } else {
            TeligentPurchaseException()
        }
    }

    /**
     * Decodes the body of a 2xx response; any other response always throws, carrying the HTTP code
     * and the first error message, or null when the error list is missing or empty.
     */
    private fun parseResponse(response: Response<ResponseBody>): TeligentResponse {
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) throw NullPointerException("Response body should not be null")
            return gson.fromJson(body.string(), TeligentResponse::class.java)
        } else {
            val errorBoby = response.errorBody()
            if (errorBoby == null) throw NullPointerException("Response body should not be null")
            val errorResponse: ErrorResponse? =
                gson.fromJson(errorBoby.string(), ErrorResponse::class.java)

            throw TeligentUnsuccessfulResponseException(
                errorResponse?.errors?.takeIf {(it).isNotEmpty() }?.let { it[0].message },
                response.code()
            )
        }
    }

    /**
     * The match is exact and case-sensitive against each stringValue, and the first match wins.
     */
    private fun toStatus(status: String): SubscriptionStatus {
        return SubscriptionStatus.values().firstOrNull { value ->
            status == value.stringValue
        } ?: throw TeligentPurchaseException()
    }
}
