package com.dorrarex.whocalls.feature.license.data.exceptions

/**
 * The billing service dropped the connection before setup finished.
 */
class BillingClientDisconnectedException : Exception("billing service disconnected")
