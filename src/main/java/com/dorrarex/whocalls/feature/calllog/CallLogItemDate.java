/*
 * Date header item with fixed type 17; equality needs the exact class, the same type and an equal
 * Date, and the hash is 31 times the type (527) plus the date's hash.
 */
package com.dorrarex.whocalls.feature.calllog;

import java.util.Date;

public class CallLogItemDate extends CallLogItem2 {
	private final Date date;

	public CallLogItemDate(Date date) {
		super(17);
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || CallLogItemDate.class != o.getClass()) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CallLogItemDate that = (CallLogItemDate) o;
		return date.equals(that.date);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + date.hashCode();
	}
}
