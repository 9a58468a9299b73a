/*
 * Dagger component contract that injects a NewCommentFragment's fields.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view.di;

import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentFragment;

public interface NewCommentViewComponent {
	void inject(NewCommentFragment itemFragment);
}
