package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

/**
 * A licence ticket could not be read, verified or stored.
 */
@NotObfuscated
class TicketException(statusCode: Int, errorType: Int, message: String?) :
    WhoCallsLicenseException(null, statusCode, errorType, message)
