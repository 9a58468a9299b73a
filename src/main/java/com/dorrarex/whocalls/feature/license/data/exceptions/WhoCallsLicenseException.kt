/*
 * Base license exception that holds an order id, a status code and an error type, built from
 * either a message or a cause. Its message always ends with the codes: with no text, status 600
 * and type 101 give "code 600, errorType 101", and any text is placed directly before them.
 */
package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
abstract class WhoCallsLicenseException : Exception {
    constructor(orderId: String?, statusCode: Int, errorType: Int, message: String? = null) : super(
        message
    ) {
        this.orderId = orderId
        this.errorType = errorType
        this.statusCode = statusCode
    }

    constructor(orderId: String?, statusCode: Int, errorType: Int, cause: Throwable?) : super(cause) {
        this.orderId = orderId
        this.errorType = errorType
        this.statusCode = statusCode
    }

    var orderId: String?
    val errorType: Int
    val statusCode: Int
    override val message: String?
        get() {
            val suffix = "code $statusCode, errorType $errorType"

            return super.message?.let { "$it$suffix" } ?: suffix
        }
}
