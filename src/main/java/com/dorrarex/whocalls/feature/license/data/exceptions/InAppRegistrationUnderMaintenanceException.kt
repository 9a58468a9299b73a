package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

/**
 * The order server is under maintenance; the registration is retried.
 */
@NotObfuscated
class InAppRegistrationUnderMaintenanceException(orderId: String?, statusCode: Int) :
    InAppRegistrationException(orderId, statusCode, "service is under maintenance")
