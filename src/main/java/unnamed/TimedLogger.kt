/*
 * Provides logging helpers for scheduled tasks. log writes the group, padded message and task name
 * at FINE level. formatDuration rounds nanoseconds to the nearest µs, ms or s, padded to six
 * characters.
 */
package unnamed

import java.util.logging.Logger

fun ScheduledTask.log(group: TaskGroup, message: String) = logFormatted(group, message)

fun formatDuration(n: Long) =
    when {
            // Negative values subtract half a unit because integer division truncates toward zero,
            // so the result rounds away from zero.
            n <= -999_500_000 -> "${(n - 500_000_000) / 1_000_000_000} s "
            n <= -999_500 -> "${(n - 500_000) / 1_000_000} ms"
            n <= 0 -> "${(n - 500) / 1_000} µs"
            n < 999_500 -> "${(n + 500) / 1_000} µs"
            // Example: 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2, which prints "  2
            // ms".
            n < 999_500_000 -> "${(n + 500_000) / 1_000_000} ms"
            else -> "${(n + 500_000_000) / 1_000_000_000} s "
    }.let { "%6s".format(it) }

private fun ScheduledTask.logFormatted(group: TaskGroup, message: String) {
    val logger: Logger = TaskScheduler.Companion.logger()
    logger.fine("${group.name()} ${"%-22s".format(message)}: ${name()}")
}
