package com.norsavia.securestorage.fingerprint;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.components.utils.StringUtils;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.securestorage.database.SQLiteDatabase;
import com.norsavia.securestorage.file.CryptoFileException;
import com.norsavia.securestorage.file.CryptoFileInputStream;
import com.norsavia.securestorage.fingerprint.impl.FingerprintCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Supplies methods for actions with fingerprints. For using this class should be executed some requirements:
 * <ul>
 * <li>device should had a fingerprint scanner
 * <li>device should had an enrolled fingerprint
 * <li>application should have permission android.permission.USE_FINGERPRINT in AndroidManifest.xml
 * </ul>
 *
 */
@TargetApi(23)
@SuppressWarnings ("ResultOfMethodCallIgnored")
public final class FingerprintOperationUtility
{
    /**
     * Service: Retrieve a {@link android.hardware.fingerprint.FingerprintManager} for handling management of
     *  fingerprints.
     */
    private static final String FINGERPRINT_SERVICE = "fingerprint";
    // One keystore alias serves every protected database and file, so replacing this key affects
    // all fingerprint password files at once.
    private static final String KEY_NAME = "SecureStorageFingerprintKey";

    private FingerprintOperationUtility()
    {
        // no code;
    }

    /**
     * Encrypt crypto file's password and add fingerprints. Following Fingerprint API. This function requires
     * fingerprint scanner support, at least one enrolled fingerprint, and the
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     * Resulting permission file will have ".fingerprint" extension and be in the same directory with encrypted file
     *
     * @param context Context to work with fingerprint service
     * @param cryptoFilePath To crypto file with which should be associate a fingerprint
     * @param passwordFilePath To file which will contain encrypted password and associated with fingerprint
     * @param password To crypted file
     * @param observer To notify about changes in fingerprint input process.
     * In order to cancel fingerprint input operation, {@link OperationController} will be provided
     * as the input parameter onFingerprintInputStart method
     *
     * @throws FingerprintOperationException when input or operation errors occurs. The detailed information
     * about an error is contained in the {@link FingerprintOperationException#getError()}
     * @throws IllegalArgumentException if cryptoFilePath or password is null or empty
     * @throws IllegalArgumentException if observer is null
     */
    public static void addFingerprintToCryptoFile(Context context, String cryptoFilePath, String passwordFilePath,
            String password, FingerprintOperationObserver observer) throws FingerprintOperationException,
            CryptoFileException, IOException
    {
        if (StringUtils.isEmpty(cryptoFilePath) || StringUtils.isEmpty(password) || observer == null)
            throw new IllegalArgumentException("Incorrect Arguments. 'path' and 'password' must not be empty. " +
                    "Observer must not be null");

        CryptoFileInputStream stream = null;

        try
        {
            // Opening the stream with the password is the only check made on it here, and the
            // stream is closed at once. Any exception ends the call before the fingerprint prompt
            // and before a password file is written.
            stream = new CryptoFileInputStream(cryptoFilePath, password);
        }
        finally
        {
            IOUtils.closeQuietly(stream);
        }

        // Encrypt mode reads nothing from the password file, so the file need not exist yet. It is
        // written only after the fingerprint was accepted.
        Cipher cipher = getCipherByFingerprint(context, observer, true, passwordFilePath);
        writePasswordAndIvToFile(password, passwordFilePath, cipher);
    }

    /**
     * Encrypt database's password and add fingerprints. Following Fingerprint API. This function requires
     * fingerprint scanner support, at least one enrolled fingerprint, and the
     * {@link android.Manifest.permission#USE_FINGERPRINT} permission.
     * Resulting permission file will have ".fingerprint" extension and be in the same directory with encrypted database
     *
     * @param context To work with finfgerprint service
     * @param databasePath To database with which should be associate a fingerprint.
     * @param passwordFilePath To file which will contain an encrypted password associated with fingerprint
     * @param password To database.
     * @param observer To notify about changes in fingerprint input process.
     * In order to cancel fingerprint input operation, {@link OperationController} will be provided
     * as the input parameter onFingerprintInputStart method
     *
     * @throws FingerprintOperationException when input or operation errors occurs. The detailed information
     * about an error is contained in the {@link FingerprintOperationException#getError()}
     * @throws IllegalArgumentException if databasePath is null or empty
     * @throws IllegalArgumentException if observer is null
     * @throws SdkLicenseViolationException if SDK license is not valid
     */
    public static void addFingerprintToDb(Context context, String databasePath, String passwordFilePath,
            String password, FingerprintOperationObserver observer) throws SdkLicenseViolationException,
            FingerprintOperationException
    {
        // Only the path and the observer are validated here; the password goes straight to
        // openDatabase.
        if (StringUtils.isEmpty(databasePath) || observer == null)
            throw new IllegalArgumentException();

        SQLiteDatabase database = null;
        try
        {
            // The database is opened with the password and closed at once. A failing open ends the
            // call before the prompt, and no password file is written.
            database = SQLiteDatabase.openDatabase(databasePath, password, null, 1);
        }
        finally
        {
            IOUtils.closeQuietly(database);
        }

        Cipher cipher = getCipherByFingerprint(context, observer, true, passwordFilePath);
        writePasswordAndIvToFile(password, passwordFilePath, cipher);
    }

    /**
     * Creates initial key inside KeyStore for later creating cipher
     *
     * @throws FingerprintOperationException when input or operation errors occurs. The detailed information
     * about an error is contained in the {@link FingerprintOperationException#getError()}
     */
    public static void createKey(Context context) throws FingerprintOperationException
    {
        try
        {
            KeyGenerator keyGenerator = getKeyGenerator(context);
            KeyStore keyStore = getKeyStore(context);
            keyStore.load(null);
            // The key is usable only after user authentication, so the cipher must pass through
            // FingerprintManager.authenticate before doFinal. Block mode and padding must match
            // the transformation in getInitedCipher. Generating under the same alias replaces the
            // old key, and password files written with the old key can no longer be decrypted.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            keyGenerator.generateKey();
        }
        catch (NoSuchAlgorithmException | CertificateException | IOException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.Unexpected);
        }
        catch (InvalidAlgorithmParameterException e)
        {
            // a key requiring user authentication cannot be generated without an enrolled fingerprint
            throw new FingerprintOperationException(e, FingerprintOperationError.NoEnrolledFingerprint);
        }
    }

    @SuppressLint("MissingPermission")
    private static Cipher getCipherByFingerprint(Context context, FingerprintOperationObserver observer,
            boolean encrypt, String passwordFilePath) throws FingerprintOperationException
    {
        //noinspection ResourceType
        final FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService(FINGERPRINT_SERVICE);

        // The cipher is initialized before authenticate because CryptoObject needs a ready cipher.
        // An invalidated key therefore fails here, before the prompt starts and before the
        // observer is told anything.
        final Cipher cipher = getInitedCipher(context, encrypt, passwordFilePath);
        final FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

        final FingerprintCallback fingerCallback = new FingerprintCallback();

        fingerprintManager.authenticate(cryptoObject, fingerCallback.getCancellationSignal(), 0, fingerCallback,
                null);

        // The observer gets the controller only after authenticate has started, so cancelOperation
        // has a running operation to cancel.
        observer.onFingerprintInputStart(fingerCallback);
        try
        {
            // Blocks until the callback reports an outcome. onFingerprintInputStop is called both
            // on normal return and on FingerprintOperationException, so for these outcomes each
            // onFingerprintInputStart is matched by one stop.
            fingerCallback.startWaitResult();
            observer.onFingerprintInputStop();
        }
        catch (FingerprintOperationException e)
        {
            observer.onFingerprintInputStop();
            throw e;
        }

        final FingerprintManager.AuthenticationResult result = fingerCallback.getResult();

        // A result means the fingerprint was accepted, and its cipher is now authorized to use the
        // authentication-bound key.
        if (result != null)
            return result.getCryptoObject().getCipher();

        // No result means authentication did not succeed. Cancellation through the callback
        // becomes OperationCancel, and every other outcome becomes FingerprintInputError.
        if (fingerCallback.isSelfCancelled())
            throw new FingerprintOperationException(FingerprintOperationError.OperationCancel);

        throw new FingerprintOperationException(FingerprintOperationError.FingerprintInputError);
    }

    /**
     * Gets full name of fingerprint password file
     *
     * @param protectedFilePath Path to protected file
     * @return Full name of fingerprint password file
     */
    public static String getFingerprintPasswordPath(String protectedFilePath)
    {
        // Appends ".fingerprint" beside the protected file, so "/data/db/store.db" gives
        // "/data/db/store.db.fingerprint". A bare name such as "store.db" has no parent and gives
        // "/store.db.fingerprint", at the root.
        File file = new File(protectedFilePath);

        String parent = file.getParent();
        if (parent == null)
            parent = "";

        String fileName = file.getName() + ".fingerprint";
        String path = parent + "/" + fileName;

        return path;
    }

    /**
     * Gets the cipher for fingerprint work
     *
     * @param context Application context
     * @param encrypt - whether cipher is for encryption. If false - whether cipher is for decryption
     *
     * @return The cipher for fingerprint work
     * @throws FingerprintOperationException In the case of any exception. Detailed message has exception's
     * description
     */
    private static Cipher getInitedCipher(Context context, boolean encrypt, String passwordFilePath)
            throws FingerprintOperationException
    {
        final Cipher cipher;
        try
        {
            // Block mode and padding must stay the same as those the key was generated with in
            // createKey.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC +
                    "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new FingerprintOperationException("Failed to get an instance of Cipher", e,
                    FingerprintOperationError.Unexpected);
        }

        initCipher(context, cipher, encrypt, passwordFilePath);

        return cipher;
    }

    /**
     * Gets the {@link KeyGenerator} with type "AndroidKeyStore"
     *
     * @return The {@link KeyGenerator} with type "AndroidKeyStore"
     *
     * @throws FingerprintOperationException In the case of any exception. Detailed message has exception's
     * description
     */
    @SuppressLint ("TrulyRandom")
    private static KeyGenerator getKeyGenerator(Context context) throws FingerprintOperationException
    {
        final KeyGenerator keyGenerator;
        try
        {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        }
        catch (NoSuchAlgorithmException | NoSuchProviderException e)
        {
            throw new FingerprintOperationException("Failed to get an instance of KeyGenerator", e,
                    FingerprintOperationError.Unexpected);
        }

        return keyGenerator;
    }

    /**
     * Gets the {@link KeyStore} with type "AndroidKeyStore"
     *
     * @return The {@link KeyStore} with type "AndroidKeyStore"
     *
     * @throws FingerprintOperationException In the case of any exception. Detailed message has exception's
     * description
     */
    private static KeyStore getKeyStore(Context context) throws FingerprintOperationException
    {
        final KeyStore keyStore;
        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        }
        catch (KeyStoreException e)
        {
            throw new FingerprintOperationException("Failed to get an instance of KeyStore", e,
                    FingerprintOperationError.Unexpected);
        }

        return keyStore;
    }

    /**
     * Gets password by fingerprint
     *
     * @param context Context to work with finfgerprint service
     * @param passwordFilePath To file which containing mask the password
     * @param observer To notify about changes in fingerprint input process.
     *
     * @return password, associated with fingerprint
     *
     * @throws FingerprintOperationException In case, when input or operation errors occurs.
     * The detailed information about an error is contained in the {@link FingerprintOperationException#getError()}
     */
    public static String getPasswordByFingerprint(Context context, String passwordFilePath,
            FingerprintOperationObserver observer) throws FingerprintOperationException
    {
        final Cipher destinationCipher = getCipherByFingerprint(context, observer, false, passwordFilePath);

        return FingerprintOperationUtility.readPasswordFromFile(passwordFilePath, destinationCipher);
    }

    /**
     * Initializes the {@link Cipher} for work with fingerprint
     *
     * @param context Application context
     * @param cipher The {@link Cipher} for initializing
     * @param isEncrypt - whether cipher is for encryption. If false - whether cipher is for decryption
     * @param passwordFilePath Path to fingerprint password file
     *
     * @throws FingerprintOperationException If any exceptions occurred
     */
    private static void initCipher(Context context, Cipher cipher, boolean isEncrypt, String passwordFilePath)
            throws FingerprintOperationException
    {
        try
        {
            final KeyStore keyStore = getKeyStore(context);
            keyStore.load(null);
            // getKey returns null when no key exists under KEY_NAME, so createKey has to run
            // before the first association.
            SecretKey key = (SecretKey)keyStore.getKey(KEY_NAME,
                    null);
            // For encryption no IV is passed, so the cipher generates a fresh one, which
            // writePasswordAndIvToFile later reads with getIV.
            if (isEncrypt)
                cipher.init(Cipher.ENCRYPT_MODE, key);
            else
            {
                // Decryption needs the IV stored at encryption time. The password file must exist
                // and be well formed before the prompt starts; otherwise PasswordFileError is
                // thrown here.
                final byte[] encryptionIv = readEncryptionIvFromPasswordFile(passwordFilePath);
                cipher.init(Cipher.DECRYPT_MODE, key,
                        new IvParameterSpec(encryptionIv));
            }
        }
        catch (InvalidKeyException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PermanentKeyInvalidated);
        }

        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException |
                NoSuchAlgorithmException | InvalidAlgorithmParameterException e)
        {
            throw new FingerprintOperationException("Failed to init Cipher", e, FingerprintOperationError.Unexpected);
        }
    }

    private static byte[] readEncryptionIvFromPasswordFile(String passwordFilePath)
            throws FingerprintOperationException
    {
        final String contents = readPasswordFile(passwordFilePath);

        // The password file holds "<Base64 ciphertext> <Base64 IV>". Base64 contains no spaces, so
        // a valid file splits into exactly two parts. An empty file splits into one part and gives
        // PasswordFileError.
        final String[] strings = contents.split(" ");
        if (strings.length != 2)
            throw new FingerprintOperationException(FingerprintOperationError.PasswordFileError);

        try
        {
            return Base64.decode(strings[1], Base64.DEFAULT);
        }
        catch (IllegalArgumentException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PasswordFileError);
        }
    }

    private static String readPasswordFile(String passwordFilePath) throws FingerprintOperationException
    {
        InputStreamReader reader = null;
        try
        {
            reader = new InputStreamReader(new FileInputStream(passwordFilePath),
                    Charset.defaultCharset());

            // Reads in 512-char chunks until end of stream, so the file length has no fixed limit.
            final char[] buffer = new char[512];
            final StringBuffer string = new StringBuffer();

            int readBytes;
            while ((readBytes = reader.read(buffer)) > 0)
                string.append(buffer, 0, readBytes);

            return string.toString();
        }
        catch (IOException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PasswordFileError);
        }
        finally
        {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Extracts encrypted password from file and decrypts it
     *
     * @param passwordFilePath Path to password file
     * @param destinationCipher {@link Cipher} for password decrypting
     *
     * @return Password to file
     *
     * @throws FingerprintOperationException In case of any exceptions
     */
    private static String readPasswordFromFile(String passwordFilePath, Cipher destinationCipher)
            throws FingerprintOperationException
    {
        final String contents = readPasswordFile(passwordFilePath);

        final String[] strings = contents.split(" ");
        if (strings.length != 2)
            throw new FingerprintOperationException(FingerprintOperationError.PasswordFileError);

        final byte[] encryptedPassword;
        try
        {
            encryptedPassword = Base64.decode(strings[0], Base64.DEFAULT);
        }
        catch (IllegalArgumentException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PasswordFileError);
        }

        final byte[] decryptedPassword;

        try
        {
            // Padding and argument errors become EncryptDecryptError, and a block size error
            // becomes PermanentKeyInvalidated, the same mapping as when writing.
            decryptedPassword = destinationCipher.doFinal(encryptedPassword);
        }
        catch (BadPaddingException | IllegalArgumentException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.EncryptDecryptError);
        }
        catch (IllegalBlockSizeException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PermanentKeyInvalidated);
        }
        // The plaintext bytes were produced with the default charset in writePasswordAndIvToFile,
        // so both sides must keep using the same charset.
        return new String(decryptedPassword, Charset.defaultCharset());
    }

    /**
     * Unbind fingerprints and secure database. Removes fingerprint configuration file
     *
     * @param passwordFilePath Full path to fingerprint configuration file
     *
     * @return true: associate with fingerprint was successfully removed
     */
    public static boolean removeFingeprint(String passwordFilePath) throws FingerprintOperationException
    {
        File file = new File(passwordFilePath);
        // Only the password file is deleted. The keystore key stays, so other associations keep
        // working. Returns false when no file existed.
        return file.delete();
    }

    /**
     * Create password file
     *
     * @param password To encrypt
     * @param passwordFilePath Path where will be saved password
     * @param cipher Crypto object
     *
     * @throws FingerprintOperationException In case, when input or operation errors occurs.
     * The detailed information about an error is contained in the {@link FingerprintOperationException#getError()}
     */
    private static void writePasswordAndIvToFile(String password, String passwordFilePath, Cipher cipher)
            throws FingerprintOperationException
    {
        OutputStreamWriter writer = null;
        try
        {
            // FileOutputStream replaces any existing file, so adding a fingerprint again
            // overwrites the previous association for this path.
            writer = new OutputStreamWriter(new FileOutputStream(passwordFilePath), Charset.defaultCharset());
            byte[] iv = cipher.getIV(); // fingerprint must init with new IV (random init vector)
            final byte[] encryptedPassword = cipher.doFinal(password.getBytes(Charset.defaultCharset()));
            // Written as ciphertext, one space, then IV, which is the layout both readers split
            // on.
            writer.write(Base64.encodeToString(encryptedPassword, Base64.DEFAULT)
                    + " " + Base64.encodeToString(iv, Base64.DEFAULT));
            writer.flush();
        }
        catch (IOException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PasswordFileError);
        }
        catch (BadPaddingException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.EncryptDecryptError);
        }
        catch (IllegalBlockSizeException e)
        {
            throw new FingerprintOperationException(e, FingerprintOperationError.PermanentKeyInvalidated);
        }
        finally
        {
            IOUtils.closeQuietly(writer);
        }
    }
}
