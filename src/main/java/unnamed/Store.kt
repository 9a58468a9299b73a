/*
 * Holds one current state and sends each action through a middleware chain, then through every
 * reducer in list order. A state that differs by equals is stored, added to history and pushed to
 * all listeners; subscribe sends the current state to the new listener at once and returns a
 * remover.
 */
package unnamed

class Store<S>(
    private var state: S,
    private val reducers: List<(S, Action) -> S>,
    private val middlewares: List<(S, Action, (S, Action) -> Action) -> Action>,
) {
    private val listeners = ArrayList<(S) -> Unit>()
    private val history = arrayListOf(state)

    @Synchronized
    fun dispatch(action: Action) {
        val outcome = runMiddlewares(state, action)
        val updated = reduceAll(state, outcome)
        // An equal result leaves state, history and listeners untouched.
        if (updated == state) return
        state = updated
        history.add(updated)
        listeners.forEach { it(state) }
    }

    fun subscribe(listener: (S) -> Unit): () -> Unit {
        listeners.add(listener)
        listener(state)
        return fun() { listeners.remove(listener) }
    }

    /**
     * The latest state of the given type this store has held; throws when it never held one.
     */
    @Synchronized
    fun <T : S> findLastState(type: Class<T>): T = type.cast(history.last { type.isInstance(it) })

    private fun runMiddlewares(state: S, action: Action): Action {
        val chain = buildChain(0)
        return chain.invoke(state, action)
    }

    private fun reduceAll(state: S, action: Action): S =
        reducers.fold(state) { current, reducer -> reducer(current, action) }

    private fun buildChain(index: Int): (S, Action) -> Action {
        // The chain ends by returning the action unchanged; each middleware receives the next link
        // and may call it or not.
        if (index == middlewares.size) return Identity
        return { state: S, action: Action ->
            middlewares[index](state, action, buildChain(index + 1))
        }
    }

    private object Identity : (Any?, Action) -> Action {
        override fun invoke(state: Any?, action: Action): Action {
            return action
        }
    }
}
