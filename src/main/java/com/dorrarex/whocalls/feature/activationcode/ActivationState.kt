package com.dorrarex.whocalls.feature.activationcode

/**
 * Sealed, so a when over the screen states can be exhaustive.
 */
sealed class ActivationState
