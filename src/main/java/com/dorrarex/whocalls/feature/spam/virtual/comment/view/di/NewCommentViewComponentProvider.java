/*
 * Contract for anything that can supply a NewCommentViewComponent.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view.di;

public interface NewCommentViewComponentProvider {
	NewCommentViewComponent newCommentViewComponent();
}
