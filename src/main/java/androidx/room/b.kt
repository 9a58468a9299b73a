/*
 * Caches one coroutine dispatcher per database in backingFieldMap under fixed keys: a() wraps the
 * query executor and b() the transaction executor.
 */
package androidx.room

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object b {
    @JvmStatic
    fun a(db: RoomDatabase): CoroutineDispatcher {
        val map = db.backingFieldMap
        // getOrPut creates the dispatcher on the first call only, and later calls cast the stored
        // value back.
        return map.getOrPut("QueryDispatcher") {
            db.queryExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }

    @JvmStatic
    fun b(db: RoomDatabase): CoroutineDispatcher {
        val map = db.backingFieldMap
        return map.getOrPut("TransactionDispatcher") {
            db.transactionExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }
}
