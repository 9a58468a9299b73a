package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

public class CoroutinesRoom {
    public companion object {
        /**
         * Runs [callable] directly or on a dispatcher chosen for [db].
         */
        @JvmStatic
        public suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {
            // Call directly when both database checks pass, else reuse the dispatcher held in the
            // coroutine context or fall back to the transaction or query dispatcher of the database.
            if (db.isOpen && db.inTransaction()) {
                // Runs on the caller's thread with no dispatcher switch, but only when both checks
                // on db pass.
                return callable.call()
            }

            // A dispatcher held by an n element in the caller's context wins over both database
            // dispatchers.
            val context = coroutineContext[n]?.c()
                ?: if (inTransaction) {
                    b.b(db)
                } else {
                    b.a(db)
                }
            return withContext(context) {
                callable.call()
            }
        }
    }
}
