/*
 * Marks in-app registration failures with error type 101. The cause constructor sets status 600,
 * and the other keeps the given orderId and status code.
 */
package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
open class InAppRegistrationException : WhoCallsLicenseException {
    constructor(orderId: String?, cause: Throwable?) : super(
        orderId,
        600,
        101,
        cause
    )

    @JvmOverloads
    constructor(orderId: String?, statusCode: Int, message: String? = null) : super(
        orderId, statusCode,
        101,
        message
    )
}
