package unnamed;

import java.security.SecureRandom;

/**
 * SecureRandom utils
 */
public class SecureRandomUtils {
    /**
     * Generate a secureRandom bytes array with a length of {@param length}
     *
     * @param length required bytes array length
     * @return the secureRandom bytes array
     */
    public static byte[] generateRandomBytes(int length) {
        try {
            final SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = new byte[length];
            secureRandom.nextBytes(bytes);
            return bytes;
        } catch (Exception e) {
            MaskedLogger.logErrorMasked("EncryptUtil", "generate secure random error" + e.getMessage(), true);
        }
        // Reached only when generation threw, for example on a negative length; callers then get
        // an empty array instead of an exception.
        return new byte[0];
    }
}
