package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

/**
 * The activation server rejected the code itself; statusCode is the server's result code.
 */
@NotObfuscated
class ActivationBadCodeException(statusCode: Int) : ActivationException(statusCode, "bad activation code")
