package unnamed

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// Extension function to convert Task to suspend function
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    this.addOnSuccessListener { result ->
        continuation.resume(result)
    }.addOnFailureListener { exception ->
        continuation.resumeWithException(exception)
    }
}
