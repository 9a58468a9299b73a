package com.dorrarex.whocalls.feature.license.data.exceptions

import com.dorrarex.components.utils.annotations.NotObfuscated

@NotObfuscated
class ActivationTimeNotSyncedException : ActivationException(4, "device time is not synchronized")
