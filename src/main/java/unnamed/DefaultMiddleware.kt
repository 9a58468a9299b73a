package unnamed

/**
 * The last link of a Store's middleware chain: passes the action on unchanged.
 */
class DefaultMiddleware<S, A : Action> : (S, A, (S, A) -> A) -> A {
    override fun invoke(state: S, action: A, next: (S, A) -> A): A = next(state, action)
}
