package com.norsavia.securestorage.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Defines Fingerprint operations errors
 */
@PublicAPI
public enum FingerprintOperationError
{
    /**
     * Errors due to some problems with mask file. It is corrupted or hasn't been created yet
     */
    PasswordFileError,
    /**
     * Errors due to that fingerprint is changed or screen lock is removed
     */
    PermanentKeyInvalidated,
    /**
     * Error due to that fingerprint operation is cancelled
     */
    OperationCancel,
    /**
     * Unexpected error
     */
    Unexpected,
    /**
     * Errors due to that fingerprint can not be read
     */
    FingerprintInputError,
    /**
     * Error due to the fact that no fingerprint has been enrolled yet
     */
    NoEnrolledFingerprint,
    /**
     * Error due to the encrypt/decrypt module exception
     */
    EncryptDecryptError
}
