package com.dorrarex.who_calls

import unnamed.ActivationConsumer
import unnamed.Logger

/**
 * Shared error consumer for the activity's Rx subscriptions.
 */
internal class ErrorLogger<T> private constructor() : ActivationConsumer<Throwable> {

    override fun accept(error: Throwable) {
        // Logs under the MainActivity tag alongside the activity's own messages.
        Logger.tag("MainActivity").error(error)
    }

    companion object {

        val instance: ErrorLogger<Any> = ErrorLogger()
    }
}
