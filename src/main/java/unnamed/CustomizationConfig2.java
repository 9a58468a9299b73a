/*
 * Loads key/value settings from customization_config.xml in a given directory, but only after an
 * RSA check against the customization_config_signature file in the same directory succeeds. init
 * builds the single instance with double-checked locking on a volatile field. If verification or
 * loading fails, the constructor throws a RuntimeException, the field stays null, and getInstance
 * keeps throwing IllegalStateException until a later init succeeds. The config file is opened
 * twice: once to hash it for verification and once to parse it. The typed getters then read from
 * the loaded Properties.
 */
package unnamed;

import android.util.Base64;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.components.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;

import javax.crypto.Cipher;

public final class CustomizationConfig2 {

    private static volatile CustomizationConfig2 instance;

    private final Properties properties = new Properties();

    private CustomizationConfig2(String configDirectory) {
        loadConfig(configDirectory);
    }

    private byte[] sha256(InputStream inputStream) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Hashes the stream in 1024-byte chunks until read returns -1, so files of any size
            // are digested without loading them whole.
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesCount = inputStream.read(buffer);
                if (bytesCount == -1) {
                    break;
                }
                digest.update(buffer, 0, bytesCount);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA-256 algorithm is not supported");
        }
    }

    private boolean endsWith(byte[] haystack, byte[] target) {
        // Compares the tail of haystack with target. For example, a 5-byte haystack and a 3-byte
        // target give offset 2 and compare positions 2 to 4, while a longer target gives a
        // negative offset and false.
        int offset = haystack.length - target.length;
        if (offset < 0) {
            return false;
        }
        for (int i = 0; i < target.length; ++i) {
            if (haystack[offset + i] != target[i]) {
                return false;
            }
        }
        return true;
    }

    public static CustomizationConfig2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init was not called");
        }
        return instance;
    }

    private PublicKey parsePublicKey(String publicKey) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes must form an X.509 SubjectPublicKeyInfo
        // encoding or generatePublic rejects them.
        byte[] encodedKey = Base64.decode(publicKey, 0);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException("Key is broken");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("RSA algorithm is unsupported");
        }
    }

    public static void init(String configDirectory) {
        if (instance == null) {
            synchronized (CustomizationConfig2.class) {
                if (instance == null) {
                    instance = new CustomizationConfig2(configDirectory);
                }
            }
        }
    }

    // The decrypted signature block must end with the SHA-256 digest of the config.
    private boolean verifySignature(InputStream inputStream, byte[] signature) {
        try {
            PublicKey publicKey = parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFSC+6px2V4zIs00aUVnxKd29yiTRZcOIRshXxQQFh33qU9X5dWIS9yr6nFXTGGmYIqfEW2RpEItd7CpWAynx+YhLd1WsNcfNUywnNvXLDF0+S1WkRNfQDrno8Hk0fzUldDZ7/gOprxeIxAMNJ8tIBXOFNbZnVT9I/91grZwB2vwIDAQAB");
            byte[] inputDigest = sha256(inputStream);
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Decrypting with the public key recovers the signed block; the digest is compared
            // only against its end, so any leading bytes are ignored.
            byte[] decryptedData = cipher.doFinal(signature);
            return endsWith(decryptedData, inputDigest);
        } catch (Exception e) {
            // Every failure, including a bad key, a padding error or a read error on the config,
            // becomes a RuntimeException carrying the original class name and message.
            throw new RuntimeException("Error while verifying signature: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private boolean verifyConfig(String configDirectory) {
        FileInputStream configInputStream = null;
        try {
            configInputStream = new FileInputStream(new File(configDirectory, "customization_config.xml"));
            // The config stream is opened before the signature is read, so a missing signature
            // file still reaches the finally that closes it.
            byte[] signature = readSignature(configDirectory);
            boolean result = verifySignature(configInputStream, signature);
            return result;
        } catch (Exception e) {
            // Only the message is kept; the original exception type and stack are dropped.
            throw new RuntimeException(e.getMessage());
        } finally {
            IOUtils.closeQuietly(configInputStream);
        }
    }

    private void loadConfig(String configDirectory) {
        if (!verifyConfig(configDirectory)) {
            throw new RuntimeException("Signature is not valid");
        }
        try {
            loadProperties(configDirectory);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private boolean isTrue(String value) {
        // Only "on" and "yes", in any case, count as true; "true" or "1" yield false.
        return this.matches("on", value) || this.matches("yes", value);
    }

    private void loadProperties(String configDirectory) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(new File(configDirectory, "customization_config.xml"));
        try {
            properties.loadFromXML(fileInputStream);
        } finally {
            fileInputStream.close();
        }
    }

    private byte[] readSignature(String configDirectory) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(configDirectory, "customization_config_signature"));
            IOUtils.copy(fileInputStream, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            IOUtils.closeQuietly(fileInputStream);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String property = this.properties.getProperty(key);
        // An absent key gives the default, but a present value that is not on or yes gives false
        // even when the default is true.
        return property == null ? defaultValue : this.isTrue(property);
    }

    public int getInt(String key, int defaultValue) {
        String property = this.properties.getProperty(key);
        // Non-numeric text such as "12a" makes Integer.parseInt throw NumberFormatException
        // instead of returning the default.
        return StringUtils.isEmpty(property) ? defaultValue : Integer.parseInt(property);
    }

    public long getLong(String key, long defaultValue) {
        String property = this.properties.getProperty(key);
        return StringUtils.isEmpty(property) ? defaultValue : Long.parseLong(property);
    }

    public String getString(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }

    public boolean matches(String pattern, String data) {
        return pattern.equalsIgnoreCase(data);
    }
}
