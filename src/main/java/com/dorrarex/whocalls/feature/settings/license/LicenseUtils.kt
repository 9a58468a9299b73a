package com.dorrarex.whocalls.feature.settings.license

/**
 * Sealed classes are abstract, so this is never instantiated directly; subclasses must share its
 * package.
 */
sealed class LicenseUtils
