/*
 * Marks activation failures with error type 102. The cause constructor sets status 600, and the
 * other constructor leaves orderId null.
 */
package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
open class ActivationException : WhoCallsLicenseException {
    constructor(orderId: String?, cause: Throwable?) : super(
        orderId,
        600,
        102,
        cause
    )

    @JvmOverloads
    constructor(statusCode: Int, message: String? = null) : super(
        null, statusCode,
        102,
        message
    )
}
