package com.dorrarex.whocalls.feature.spam.virtual.comment.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend API, like NewCommentRepository. Each Object return is Unit or the suspended marker.
 */
public interface NewCommentInteractor {
	Object submitComment(String str, String str2, Continuation<? super Unit> continuation);

	Object sendPending(Continuation<? super Unit> continuation);

	Object cancelComment(String str, Continuation<? super Unit> continuation);
}
