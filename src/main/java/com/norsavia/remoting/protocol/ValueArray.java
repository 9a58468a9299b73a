/*
 * Value list whose count may be below items.length; only the first count items are sized.
 */
package com.norsavia.remoting.protocol;

public class ValueArray {
	public int getCount() {
		return count;
	}
	public Object[] items;
 
	public int getSerializedSize() {
		int size = 4;
		for (int i = 0; i < count; i++)
			size += ValueSerializer.sizeOf(items[i]);
		return size;
	}
	private int count;
}
