package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
class ActivationUnderMaintenanceException : ActivationException(999, "service is under maintenance")
