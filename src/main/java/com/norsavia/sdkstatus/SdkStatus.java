package com.norsavia.sdkstatus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Public status values; the holder starts at OK, and the disk-space entry switches between OK and
 * InsufficientDiskSpace.
 */
@PublicAPI
public enum SdkStatus {
    /**
     * SDK status is normal.
     */
    OK,

    /**
     * SDK is off.
     */
    Off,

    /**
     * SDK is not granted necessary permissions.
     */
    InsufficientPermission,

    /**
     * Socket listening error.
     */
    SocketListeningError,

    /**
     * Antivirus bases are corrupted.
     */
    AvBasesCorrupted,

    /**
     * Not enough disk space
     */
    InsufficientDiskSpace
}
