/*
 * Runs a list of analytics rules against every action before passing that action on to the next
 * handler. Single rules fire when the action's exact class matches. Timed rules fire when the
 * current action matches toClass and the action just before it matched fromClass, and they report
 * the time between the two. The last action and its timestamp are the only shared state, and they
 * are updated after the rules run.
 */
package unnamed

import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics

import kotlin.reflect.KClass

open class AnalyticsStateReducer<State>(
    private val analytics: Analytics,
    private val timeProvider: TimeProvider,
    private val rules: List<EventRule<State>>
) : (State, Action, (State, Action) -> Action) -> Action {

    /**
     * Null until the first action is handled, so the first action can never trigger a timed rule.
     */
    private var lastTimestamp: Long? = null
    private var lastEvent: Action? = null

    interface EventRule<State>

    class SingleEventRule<State>(
        val eventClass: KClass<out Action>,
        val action: (Analytics, State, Action) -> Unit
    ) : EventRule<State>

    class TimedEventRule<State>(
        val fromClass: KClass<out Action>,
        val toClass: KClass<out Action>,
        val action: (Analytics, State, Action, Long) -> Unit
    ) : EventRule<State>

    override fun invoke(state: State, action: Action, next: (State, Action) -> Action): Action {
        rules.forEach { rule ->
            when (rule) {
                is SingleEventRule -> handleSimpleEvent(rule, state, action)
                is TimedEventRule -> handleTimestampedEvent(rule, state, action)
            }
        }

        /**
         * Stored only after every rule has run, so timed rules compare against the previous action
         * rather than the current one.
         */
        lastEvent = action
        lastTimestamp = timeProvider.getCurrentTime()

        return next(state, action)
    }

    fun handleSimpleEvent(
        rule: SingleEventRule<State>,
        state: State,
        action: Action
    ) {
        // Compares exact runtime classes, so a subclass of eventClass does not match.
        if (action.javaClass != rule.eventClass.java) return

        rule.action.invoke(analytics, state, action)
    }

    // Reports the time elapsed since the previous action when it was of fromClass and the current one is of toClass
    fun handleTimestampedEvent(
        rule: TimedEventRule<State>,
        state: State,
        action: Action
    ) {
        // Exact class match again: only toClass itself triggers the rule, and subclasses do not.
        if (action.javaClass != rule.toClass.java) return

        val lastEvent = this.lastEvent ?: return
        if (lastEvent.javaClass != rule.fromClass.java) return

        val lastTimestamp = this.lastTimestamp ?: return
        // Example: if the previous action was handled at 1000 and the clock now reads 1750, the
        // delta is 750 in the TimeProvider's units.
        val delta = timeProvider.getCurrentTime() - lastTimestamp

        rule.action.invoke(analytics, state, action, delta)
    }
}
