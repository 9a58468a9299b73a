package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {

    /**
     * 将byte数组转换为16进制字符串，小写
     * Converts a byte array to hexadecimal string, lowercase
     * @param buffer                byte数组     byte array
     * @return                      16进制字符串   hexadecimal string
     */
    public static String toHex(byte[] buffer) {
        // Null input and empty input both give an empty string.
        if (buffer == null || buffer.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF reads the byte as unsigned, so -1 gives "ff", not "ffffffff".
            String hexString = Integer.toHexString(buffer[i] & 0xFF);
            // Pads single digits so every byte takes two characters; for example, 10 becomes "0a".
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }


    /**
     * 将16进制的char数组转换为byte数组
     * Convert hexadecimal char array to byte array
     * @param src                   16进制char数组  hexadecimal char array
     * @return                      byte数组          byte array
     */
    public static byte[] fromHex(String src) {
        //字符串不存在，返回空byte数组
        //string does not exist, return empty byte array
        if (TextUtils.isEmpty(src)) {
            return new byte[0];
        }
        //将字符串转换为大写返回
        //convert string to uppercase and return
        src = src.toUpperCase(Locale.ENGLISH);
        // Odd-length input drops its last character; for example, "abc" yields one byte.
        byte[] retval = new byte[src.length() / 2];
        try {
            byte[] bt = src.getBytes("UTF-8");
            for (int i = 0; i < retval.length; ++i) {
                // High digit shifted left 4, XOR low digit: "7F" gives 0x70 ^ 0x0F = 0x7F.
                retval[i] = (byte) ((byte) Byte.decode("0x" + new String(new byte[]{bt[i << 1]}, "UTF-8")).byteValue() <<
                        4 ^ Byte.decode("0x" + new String(new byte[]{bt[(i << 1) + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            // On a non-hex character the error is logged and the partly filled array is returned,
            // with later bytes left zero.
            MaskedLogger.logErrorMasked("HexUtil", "hex string 2 byte array exception : " + e.getMessage(), true);
        }
        return retval;
    }

}
