package com.dorrarex.whocalls.feature.settings.license

/**
 * The states of the subscription-cancelling flow. Abstract rather than sealed, because the states
 * are Java classes.
 */
abstract class LicenseUtils
