/*
 * Extracts an activation code from the stored install referrer and falls back to the given ID
 * string. getActivationCode reads the referrer from ReferrerRepository and runs
 * createExtractionSource on it. If that yields nothing or fails, the same extraction runs on
 * admarktID. Extraction takes the configured parameter's value, decodes it as URL-safe Base64 and
 * XORs the bytes with the configured key.
 */
package com.dorrarex.whocalls.feature.referrer.domain

import android.util.Base64
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.feature.referrer.data.Base64Decoder
import com.dorrarex.whocalls.feature.referrer.data.ReferrerRepository
import io.reactivex.Maybe
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor
import timber.log.Timber

class ReferrerExtractor(
    private val referrerRepository: ReferrerRepository,
    private val base64Decoder: Base64Decoder,
    private val config: Config
) : ActivationCodeSource {

    override fun getActivationCode(admarktID: String): Maybe<String> =
        referrerRepository.getReferrer()
            .flatMap { createExtractionSource(it) }
            .switchIfEmpty(createExtractionSource(admarktID))
            .onErrorResumeNext(createExtractionSource(admarktID))

    fun createExtractionSource(referrer: String?): Maybe<String> =
        Maybe.create { emitter ->
            Timber.tag("Referrer").d("try to extract activation from referrer: %s", referrer)

            referrer?.run { findParamValue(config.getReferrerActivationCodeParam(), this) }
                ?.run {
                    val code =
                        decodeActivationCode(this)
                    // Only asterisks matching the code length are logged.
                    Timber.tag("Referrer").d("extracted: %s", "*".repeat(code.length))
                    emitter.onSuccess(code)
                }

            // After onSuccess the Maybe is already terminated, so this completion matters only
            // when no value was found.
            emitter.onComplete()
        }

    fun decodeActivationCode(param: String): String =
        xorDecode(
            base64Decoder.decode(param, Base64.URL_SAFE),
            config.getReferrerActivationCodeKey()
        )

    /** Checks whether the referrer carries the activation code parameter. */
    fun hasActivationCode(referrer: String?): Boolean = findParamValue(
        config.getReferrerActivationCodeParam(),
        referrer
    ) != null

    /**
     * Matches the first "param=" anywhere in the string. For example, with param "ac" and
     * "x=1&ac=abc&y=2", from is 4, the value starts at 7 and ends at the '&' at 10, giving "abc".
     * "ac=&y" gives an empty string, not null.
     */
    fun findParamValue(param: String, referrer: String?): String? {
        if (referrer.isNullOrEmpty()) {
            return null
        }

        val paramKey = "$param="
        val from = referrer.indexOf(paramKey)
        if (from == -1) {
            return null
        }

        val valueStartIndex = from + paramKey.length
        if (valueStartIndex >= referrer.length) {
            return null
        }

        val end = referrer.indexOf('&', valueStartIndex)

        return referrer.substring(valueStartIndex, if (end != -1) end else referrer.length)
    }

    /**
     * Key bytes repeat cyclically through index modulo key length, and the result is read as
     * UTF-8.
     */
    fun xorDecode(value: ByteArray, key: String): String {
        val result = ByteArray(value.size)

        val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
        value.indices.forEach { index ->
            result[index] = value[index] xor keyBytes[index % keyBytes.size]
        }

        return String(result, StandardCharsets.UTF_8)
    }
}
