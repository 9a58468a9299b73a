package com.norsavia.internal.sdkstatus;

import java.util.Date;
import java.util.Map;

/**
 * The bases release (version and date from the .stt file) and the CRC16 of each base file.
 */
public final class BasesInfo {
    private final long mVersion;
    private final Date mDate;
    private final Map<String, Long> mFileCrcs;

    public BasesInfo(long version, Date date, Map<String, Long> fileCrcs) {
        mVersion = version;
        mDate = date;
        mFileCrcs = fileCrcs;
    }

    public long getVersion() {
        return mVersion;
    }

    public Date getDate() {
        return mDate;
    }

    public Map<String, Long> getFileCrcs() {
        return mFileCrcs;
    }
}
