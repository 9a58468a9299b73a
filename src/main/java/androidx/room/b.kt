package androidx.room

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.j1

object b {
    @JvmStatic
    fun a(db: RoomDatabase): CoroutineDispatcher {
        // Cached in the database's map under a fixed key, so later calls reuse the stored
        // dispatcher.
        val map = db.h()
        return map.getOrPut("QueryDispatcher") {
            j1.a(db.k())
        } as CoroutineDispatcher
    }

    @JvmStatic
    fun b(db: RoomDatabase): CoroutineDispatcher {
        // Kept under its own key, apart from the query dispatcher.
        val map = db.h()
        return map.getOrPut("TransactionDispatcher") {
            j1.a(db.l())
        } as CoroutineDispatcher
    }
}
