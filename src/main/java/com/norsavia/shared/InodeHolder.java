package com.norsavia.shared;

/**
 * Holds the array that the native getFileINode writes into.
 */
public class InodeHolder {

    /**
     * Filesystem INode identificator of a file
     */
    long[] inodes;
}
