/*
 * Calls Throwable.addSuppressed through a reflective lookup, so the call does nothing when no
 * matching method is found. It also supplies a Random instance, and both methods are open to
 * overriding.
 */
package unnamed

import java.lang.reflect.Method

import kotlin.random.Random

open class SafeThrowableHelper {

    open fun addSuppressed(main: Throwable, suppressed: Throwable) {
        // When the lookup found nothing, the safe call skips invoke and the suppressed throwable
        // is dropped.
        AddSuppressedMethod.method?.invoke(main, suppressed)
    }

    open fun createRandom(): Random =
        kotlin.random.b()

    // Throwable.addSuppressed looked up reflectively, null where the runtime lacks it
    private object AddSuppressedMethod {
        // The lookup runs once, when this object is first used, and the result is cached in this
        // field.
        val method: Method? = Throwable::class.java.methods.find { method -> method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java }
        init {
            val threadSuppressionMethod = Throwable::class.java.methods.find { method -> method.name == "getSuppressed" }
        }

    }

}
