/*
 * Text helpers. utf8ToCharIndex walks UTF-8 bytes and turns a code point position into a UTF-16
 * char index, returning -1 at malformed input or a rejected character found before that position.
 * hexDigitValue parses a single hex digit in either case. getHexDigits exposes the lowercase digit
 * table. The public methods only delegate to private implementations.
 */
package unnamed;

public final class Utf8Codec {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final int utf8ToCharIndex(byte[] data, int range1) {
        return decodeCharOffset(data, range1);
    }

    public static final int hexDigitValue(char c) {
        return decodeHexDigit(c);
    }

    // Counts the UTF-16 chars before the given code point index; -1 for malformed bytes or control characters.
    private static final int decodeCharOffset(byte[] bArr, int charPos) {
        // bytePos walks the bytes, offset counts the code points passed, and charIndex counts the
        // UTF-16 chars they take. Example: "a", then one four-byte code point, then "b", with
        // charPos 2, returns 3.
        int size = bArr.length;
        int bytePos = 0;
        int offset = 0;
        int charIndex = 0;
        while (bytePos < size) {
            byte b0 = bArr[bytePos];
            if (b0 >= 0) {
                // The target is checked before the control test, so a control character sitting
                // exactly at charPos is still fine; only those before it give -1.
                if (offset == charPos) {
                    return charIndex;
                }
                offset++;
                // Line feed and carriage return are exempt from the control-character rejection.
                if (b0 != 10 && b0 != 13 && ((0 <= b0 && b0 < 32) || (127 <= b0 && b0 < 160)) || b0 == 65533) {
                    return -1;
                }
                charIndex += b0 < 65536 ? 1 : 2;
                bytePos++;
                // Handles a run of further ASCII bytes in place, with the same target and control
                // checks. Multi-byte leads are left to the outer dispatch.
                while (bytePos < size && bArr[bytePos] >= 0) {
                    int i = bytePos + 1;
                    byte b = bArr[bytePos];
                    if (offset == charPos) {
                        return charIndex;
                    }
                    offset++;
                    if (b != 10 && b != 13 && ((0 <= b && b < 32) || (127 <= b && b < 160)) || b == 65533) {
                        return -1;
                    }
                    charIndex += b < 65536 ? 1 : 2;
                    bytePos = i;
                }
            } else if (b0 >> 5 == -2) {
                int i2 = bytePos + 1;
                // A truncated or malformed sequence stops the scan. It yields charIndex if the
                // target is exactly here and -1 otherwise; every later failure check follows the
                // same rule.
                if (size <= i2) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b2 = bArr[bytePos];
                byte b3 = bArr[i2];
                if (!((b3 & 192) == 128)) {
                    return offset == charPos ? charIndex : -1;
                }
                int codePoint = b3 ^ 0xf80 ^ b2 << 6;
                // A value below 128 would fit in one byte, so this overlong form counts as
                // malformed.
                if (codePoint < 128) {
                    return offset == charPos ? charIndex : -1;
                }
                if (offset == charPos) {
                    return charIndex;
                }
                offset++;
                if (codePoint != 10 && codePoint != 13
                        && ((0 <= codePoint && codePoint < 32) || (127 <= codePoint && codePoint < 160))
                        || codePoint == 65533) {
                    return -1;
                }
                charIndex += codePoint < 65536 ? 1 : 2;
                bytePos += 2;
            } else if (b0 >> 4 == -2) {
                // Three-byte sequence (lead bits 1110). Both continuation bytes must start with
                // bits 10, the value must be at least 2048, and surrogate code points are
                // rejected.
                int i3 = bytePos + 2;
                if (size <= i3) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b4 = bArr[bytePos];
                byte b5 = bArr[bytePos + 1];
                if (!((b5 & 192) == 128)) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b6 = bArr[i3];
                if (!((b6 & 192) == 128)) {
                    return offset == charPos ? charIndex : -1;
                }
                int codePoint = b6 ^ 0xfffe1f80 ^ b5 << 6 ^ b4 << 12;
                if (codePoint < 2048) {
                    return offset == charPos ? charIndex : -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    return offset == charPos ? charIndex : -1;
                }
                if (offset == charPos) {
                    return charIndex;
                }
                offset++;
                if (codePoint != 10 && codePoint != 13
                        && ((0 <= codePoint && codePoint < 32) || (127 <= codePoint && codePoint < 160))
                        || codePoint == 65533) {
                    return -1;
                }
                charIndex += codePoint < 65536 ? 1 : 2;
                bytePos += 3;
            } else if (b0 >> 3 != -2) {
                // The byte is neither ASCII nor a two-, three- or four-byte lead, for example a
                // stray continuation byte.
                return offset == charPos ? charIndex : -1;
            } else {
                // Four-byte sequence (lead bits 11110). Values above the Unicode maximum,
                // surrogates and overlong values below 65536 are rejected.
                int i4 = bytePos + 3;
                if (size <= i4) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b7 = bArr[bytePos];
                byte b8 = bArr[bytePos + 1];
                if (!((b8 & 192) == 128)) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b9 = bArr[bytePos + 2];
                if (!((b9 & 192) == 128)) {
                    return offset == charPos ? charIndex : -1;
                }
                byte b10 = bArr[i4];
                if ((b10 & 192) != 128) {
                    return offset == charPos ? charIndex : -1;
                }
                int codePoint = b10 ^ 0x381f80 ^ b9 << 6 ^ b8 << 12 ^ b7 << 18;
                if (codePoint > 1114111) {
                    return offset == charPos ? charIndex : -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    return offset == charPos ? charIndex : -1;
                }
                if (codePoint < 65536) {
                    return offset == charPos ? charIndex : -1;
                }
                if (offset == charPos) {
                    return charIndex;
                }
                offset++;
                if (codePoint != 10 && codePoint != 13
                        && ((0 <= codePoint && codePoint < 32) || (127 <= codePoint && codePoint < 160))
                        || codePoint == 65533) {
                    return -1;
                }
                // Code points from 65536 up take a surrogate pair, so charIndex grows by 2 here.
                charIndex += codePoint < 65536 ? 1 : 2;
                bytePos += 4;
            }
        }
        // The bytes ran out before charPos was reached, so the total UTF-16 length is returned.
        // For example, "ab" with charPos 5 gives 2, and an empty array gives 0.
        return charIndex;
    }

    public static final void applyRange(Source2 source2, Buffer2 buffer2, int i, int i2) {
        buffer2.f0(source2.h(), i, i2);
    }

    private static final int decodeHexDigit(char c) {
        // Accepts 0-9, a-f and A-F. For example, 'B' gives 11 and 'g' throws.
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        if ('a' <= c && c <= 'f') {
            return c - 'a' + 10;
        }
        if ('A' > c || c > 'F') {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return c - 'A' + 10;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the digits for
     * every other caller.
     */
    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }
}
