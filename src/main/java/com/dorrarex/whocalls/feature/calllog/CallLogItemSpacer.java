package com.dorrarex.whocalls.feature.calllog;

/**
 * Call log list item that carries only its view type.
 */
public final class CallLogItemSpacer extends CallLogItem2 {
	/**
	 * Type 19. Any two spacers are equal and share a hash.
	 */
	public CallLogItemSpacer() {
		super(19);
	}
}
