package unnamed

class Store3(
    private var state: Any?,
    private val reducers: List<(Any?, Action) -> Any?>,
    private val middlewares: List<(Any?, Action, (Any?, Action) -> Action) -> Action>,
) {
    private val listeners = ArrayList<(Any?) -> Unit>()

    @Synchronized
    fun dispatch(action: Action) {
        // Each middleware may replace the action passed on. Reducers see only the final action.
        val outcome = runMiddlewares(state, action)
        val updated = reduceAll(state, outcome)
        // Listeners are told only when the new state differs by equals.
        if (updated == state) return
        state = updated
        listeners.forEach { it(state) }
    }

    fun subscribe(listener: (Any?) -> Unit): () -> Unit {
        listeners.add(listener)
        // A new listener receives the current state at once.
        listener(state)
        return fun() { listeners.remove(listener) }
    }

    private fun runMiddlewares(state: Any?, action: Action): Action {
        val chain = buildChain(0)
        return chain.invoke(state, action)
    }

    private fun reduceAll(state: Any?, action: Action): Any? =
        reducers.fold(state) { current, reducer -> reducer(current, action) }

    private fun buildChain(index: Int): Function2<Any?, Action, Action> {
        // The end of the chain returns the action unchanged.
        if (index == middlewares.size) return Identity
        return { state: Any?, action: Action ->
            middlewares[index](state, action, buildChain(index + 1))
        }
    }

    private object Identity : (Any?, Action) -> Action {
        override fun invoke(state: Any?, action: Action): Action {
            return action
        }
    }
}
