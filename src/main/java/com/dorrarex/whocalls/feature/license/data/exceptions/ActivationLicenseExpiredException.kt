package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
class ActivationLicenseExpiredException : ActivationException(11, "license expired")
