package com.dorrarex.whocalls.feature.activationcode

/**
 * The states of the activation code screen. Abstract rather than sealed, because the states are
 * Java classes.
 */
abstract class ActivationState
