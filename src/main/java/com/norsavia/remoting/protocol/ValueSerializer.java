/*
 * Encodes boxed primitives, strings, byte arrays, remote references, lists and ValueArrays into a
 * tagged binary form. sizeOf predicts each value's encoded length so serialize can allocate an
 * exact little-endian buffer. writeValue then dispatches on the runtime class to a typed writer.
 * Lists and arrays recurse through serialize, so their elements are encoded into a separate buffer
 * before being copied in. The sizeOf branches and the write methods must stay in step, or the
 * allocated size will not match what is written.
 */
package com.norsavia.remoting.protocol;

import com.norsavia.remoting.ObjectId;
import com.norsavia.remoting.ReferenceResolver;
import com.norsavia.remoting.RemoteRef;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * Each value is written as an int type tag, an int payload length and the payload.
 */
public final class ValueSerializer {
	
	/**
	 * A 4-byte element count plus each element's full encoded size; the outer tag and length
	 * prefix are added by sizeOf.
	 */
	public static int sizeOfList(List<?> list) {
		int size = 4;
		for (int i = 0; i < list.size(); i++) {
			size += sizeOf(list.get(i));
		}
		return size;
	}

	/**
	 * Returns the encoded size including the 8-byte tag and length prefix. For example, an Integer
	 * is 4+4+4 = 12, and the String "héllo" is 8 plus 6 UTF-8 bytes = 14. Boxed types and
	 * RemoteRef match by exact class name, while List and ValueArray match through instanceof.
	 */
	static int sizeOf(Object value) {
		String className = value.getClass().getName();
		if (className.equals(Integer.class.getName())) {
			return 12;
		}

		if (className.equals(String.class.getName())) {
            try {
                return 8 + ((String) value).getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 encoding is not supported. Can't continue");
            }
        }

		if (className.equals(Boolean.class.getName())) {
			return 12;
		}

		if (className.equals(Long.class.getName())) {
			return 16;
		}

		if (className.equals(Byte.class.getName())) {
			return 9;
		}

		if (className.equals(Character.class.getName()) ||
			className.equals(Short.class.getName())) {
			return 10;
		}

		if (className.equals(Double.class.getName())) {
			return 16;
		}

		if (className.equals(Float.class.getName())) {
			return 12;
		}

		if (className.equals(RemoteRef.class.getName())) {
			return 16;
		}

		// A list costs 8 for the prefix, 4 for the count, then its elements; two Integers give 8 +
		// 4 + 24 = 36.
		if (value instanceof List<?>) {
			return sizeOfList((List<?>) value) + 8;
		}

		if (value instanceof ValueArray) {
			return ((ValueArray) value).getSerializedSize() + 8;
		}

		if (className.equals(byte[].class.getName())) {
			return 8 + ((byte[]) value).length;
		}

		return 8;
	}

	private static int sizeOfAll(Object[] values) {
		int size = 0;
		for (Object value : values) {
			size += sizeOf(value);
		}

		return size;
	}

	/**
	 * Tag 0; a boolean takes a full 4-byte payload of 1 or 0.
	 */
	public static void writeBoolean(ByteBuffer buffer, boolean value) {
		buffer.putInt(0);
		buffer.putInt(4);
		buffer.putInt(value ? 1 : 0);
	}

	public static void writeByte(ByteBuffer buffer, byte value) {
		buffer.putInt(2);
		buffer.putInt(1);
		buffer.put(value);
	}

	/**
	 * Tag 12; a null array is written as length 0 with no payload.
	 */
	public static void writeBytes(ByteBuffer buffer, byte[] bytes) {
		buffer.putInt(12);

		if (bytes == null) {
			buffer.putInt(0);
		} else {
			buffer.putInt(bytes.length);
			buffer.put(bytes);
		}
	}

	public static void writeChar(ByteBuffer buffer, char value) {
		buffer.putInt(1);
		buffer.putInt(2);
		buffer.putChar(value);
	}

	public static void writeDouble(ByteBuffer buffer, double value) {
		buffer.putInt(7);
		buffer.putInt(8);
		buffer.putDouble(value);
	}

	public static void writeFloat(ByteBuffer buffer, float value) {
		buffer.putInt(6);
		buffer.putInt(4);
		buffer.putFloat(value);
	}

	public static void writeInt(ByteBuffer buffer, int value) {
		buffer.putInt(4);
		buffer.putInt(4);
		buffer.putInt(value);
	}

	/**
	 * Exact class-name checks choose the tag, and a value matching no branch writes nothing. A
	 * null value fails at getClass.
	 */
	public static void writeValue(ByteBuffer buffer, Object value, ReferenceResolver resolver) {
		String className = value.getClass().getName();
		if (className.equals(Integer.class.getName())) {
			writeInt(buffer, (Integer) value);
		} else if (className.equals(String.class.getName())) {
			writeString(buffer, (String) value);
		} else if (className.equals(Boolean.class.getName())) {
			writeBoolean(buffer, (Boolean) value);
		} else if (className.equals(Long.class.getName())) {
			writeLong(buffer, (Long) value);
		} else if (className.equals(Byte.class.getName())) {
			writeByte(buffer, (Byte) value);
		} else if (className.equals(Character.class.getName())) {
			writeChar(buffer, (Character) value);
		} else if (className.equals(Short.class.getName())) {
			writeShort(buffer, (Short) value);
		} else if (className.equals(Double.class.getName())) {
			writeDouble(buffer, (Double) value);
		} else if (className.equals(Float.class.getName())) {
			writeFloat(buffer, (Float) value);
		} else if (className.equals(RemoteRef.class.getName())) {
			writeReference(buffer, (RemoteRef) value, resolver);
		} else if (value instanceof List<?>) {
			writeList(buffer, (List<?>) value, resolver);
		} else if (value instanceof ValueArray) {
			writeArray(buffer, (ValueArray) value, resolver);
		} else if (className.equals(byte[].class.getName())) {
			writeBytes(buffer, (byte[]) value);
		}
	}

	/**
	 * Tag 10; the elements are serialized first so that their byte length is known, and the length
	 * field covers the 4-byte count plus those bytes.
	 */
	public static void writeList(ByteBuffer buffer, List<?> list, ReferenceResolver resolver) {
		buffer.putInt(10);

		byte[] items = serialize(list.toArray(), resolver);
		buffer.putInt(items.length + 4);
		buffer.putInt(list.size());
		buffer.put(items);
	}

	public static void writeLong(ByteBuffer buffer, long value) {
		buffer.putInt(5);
		buffer.putInt(8);
		buffer.putLong(value);
	}

	/**
	 * Tag 9 with an 8-byte payload: the resolver's id and a 1/0 compressed flag. When the flag is
	 * set, the resolver is also asked to retain the reference.
	 */
	public static void writeReference(ByteBuffer buffer, RemoteRef reference,
			ReferenceResolver resolver) {
		buffer.putInt(9);
		buffer.putInt(8);

		ObjectId ref = resolver.refToId(reference);
		buffer.putInt(ref.id);
		buffer.putInt(ref.compressed ? 1 : 0);

		if (ref.compressed) {
			resolver.retain(reference);
		}
	}

	/**
	 * Sums sizeOf over all values to allocate the buffer, then writes each value in order; the
	 * whole little-endian backing array is returned.
	 */
	public static byte[] serialize(Object[] values, ReferenceResolver resolver) {
		ByteBuffer buffer = ByteBuffer.allocate(sizeOfAll(values));
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		for (Object value : values) {
			writeValue(buffer, value, resolver);
		}

		return buffer.array();
	}

	public static void writeShort(ByteBuffer buffer, short value) {
		buffer.putInt(3);
		buffer.putInt(2);
		buffer.putShort(value);
	}

	/**
	 * Tag 8; the length field is the UTF-8 byte count, not the char count.
	 */
	public static void writeString(ByteBuffer buffer, String value) {
		buffer.putInt(8);
        byte[] bytes;
        try {
            bytes = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported. Can't continue.");
        }
		buffer.putInt(bytes.length);
		buffer.put(bytes);
	}

	/**
	 * Tag 11, laid out like a list; only the first getCount() items are copied and encoded.
	 */
	public static void writeArray(ByteBuffer buffer, ValueArray array, ReferenceResolver resolver) {
		buffer.putInt(11);

		byte[] items = serialize(Arrays.copyOf(array.items, array.getCount()), resolver);
		buffer.putInt(items.length + 4);
		buffer.putInt(array.getCount());
		buffer.put(items);
	}

}
