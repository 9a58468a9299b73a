/*
 * Fixed-size packet header: writeTo puts six ints (type, offset, length, compressed as 1 or 0, id,
 * flags), 24 bytes in all, and readFrom reads them back in the same order, so the two methods must
 * change together. Byte order is whatever the caller's buffer uses.
 */
package com.norsavia.remoting.protocol;

import java.nio.ByteBuffer;

public final class PacketHeader {

    public void writeTo(ByteBuffer buffer) {
		buffer.putInt(type);
		buffer.putInt(offset);
		buffer.putInt(length);
	    buffer.putInt(compressed ? 1 : 0);
	    buffer.putInt(id);
	    buffer.putInt(flags);
    }

	public void readFrom(ByteBuffer buffer) {
		type = buffer.getInt();
		offset = buffer.getInt();
		length = buffer.getInt();
	    compressed = buffer.getInt() != 0;
	    id = buffer.getInt();
	    flags = buffer.getInt();
    }

	public PacketHeader() {
    }
	
	public PacketHeader(int id, int offset, int length, boolean compressed) {
		init(id, offset, length, compressed);
	}

	/**
	 * Always marks the header as Data; flags keep their previous value and change only through
	 * setFlags.
	 */
	public void init(int id, int offset, int length, boolean compressed) {
		this.type = PacketHeader.Data;
		this.offset = offset;
		this.length = length;
		this.compressed = compressed;
		this.id = id;
	}

	public void setFlags(int flags) {
	    this.flags = flags;
    }
	
	public int type;
    public boolean compressed;
    public int length;
    public int id;
    public int flags;
    public int offset;

    public static final int Data = 1;

}
