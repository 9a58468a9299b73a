package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
class ActivationTooManyException : ActivationException(13, "activation count limit is reached")
