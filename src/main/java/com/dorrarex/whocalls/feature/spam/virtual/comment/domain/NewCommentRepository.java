package com.dorrarex.whocalls.feature.spam.virtual.comment.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend signatures as seen from Java. Each returned Object is either Unit or the
 * suspended marker, with the result sent through the continuation.
 */
public interface NewCommentRepository {
	Object upload(String str, String str2, Continuation<? super Unit> continuation);

	Object delete(String str, Continuation<? super Unit> continuation);

	Object markSent(String str, Continuation<? super Unit> continuation);
}
