/*
 * Logs each throwable it receives as an error tagged "MainActivity"; the companion's single
 * instance serves as a shared RxJava error consumer.
 */
package com.dorrarex.who_calls

import timber.log.Timber
import io.reactivex.functions.Consumer


internal class ErrorLogger<T> private constructor() : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.tag("MainActivity").e(error)
    }

    companion object {

        val instance: ErrorLogger<Any> = ErrorLogger()
    }
}
