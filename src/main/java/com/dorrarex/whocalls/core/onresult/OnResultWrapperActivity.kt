package com.dorrarex.whocalls.core.onresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred

/**
 * Empty activity that lets code outside any screen start an activity for result: createActivity
 * starts it and returns it once created, awaitResult returns what onActivityResult receives.
 */
class OnResultWrapperActivity : Activity() {

    class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    private val result = CompletableDeferred<ActivityResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pending.remove(intent.getIntExtra(KEY_ID, 0))?.complete(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        result.complete(ActivityResult(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        // Closed without a result: the waiting caller is cancelled instead of waiting forever.
        result.cancel()
        super.onDestroy()
    }

    suspend fun awaitResult(): ActivityResult = result.await()

    companion object {
        private const val KEY_ID = "on_result_wrapper_id"
        private val ids = AtomicInteger()
        private val pending = ConcurrentHashMap<Int, CompletableDeferred<OnResultWrapperActivity>>()

        suspend fun createActivity(context: Context): OnResultWrapperActivity {
            val id = ids.incrementAndGet()
            val created = CompletableDeferred<OnResultWrapperActivity>()
            pending[id] = created
            context.startActivity(
                Intent(context, OnResultWrapperActivity::class.java)
                    .putExtra(KEY_ID, id)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return created.await()
        }
    }
}
