/*
 * Call log list item carrying an integer view type; two items are equal, and hash alike, exactly
 * when their classes match and their types match.
 */
package com.dorrarex.whocalls.feature.calllog;

public class CallLogItem2 {
	private final int type;

	public CallLogItem2(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		CallLogItem2 callLogItem = (CallLogItem2) o;
		return type == callLogItem.type;
	}

	@Override
	public int hashCode() {
		return type;
	}
}
