package com.norsavia.fingerprint;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.util.Locale;

/**
 * This class represents data of cell where the phone is currently registered.
 */
@PublicAPI
public final class CellIdentity {

    private static final int UNKNOWN = -1;

    /**
     * Used when no cell location is available: every field stays UNKNOWN and the type stays NONE.
     */
    private CellIdentity() {
    }


    /**
     * GSM takes CID and LAC directly. CDMA stores the base station ID in mCid and the system ID in
     * mLac. Any other location type leaves the phone type NONE, but MCC and MNC may still be
     * parsed.
     */
    private CellIdentity(final CellLocation location, final String operator) {
        if (location instanceof GsmCellLocation) {
            final GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
            mPhoneType = TelephonyManager.PHONE_TYPE_GSM;
            mCid = gsmCellLocation.getCid();
            mLac = gsmCellLocation.getLac();
        }
        else if (location instanceof CdmaCellLocation) {
            final CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
            mPhoneType = TelephonyManager.PHONE_TYPE_CDMA;
            mCid = cdmaCellLocation.getBaseStationId();
            mLac = cdmaCellLocation.getSystemId();
        }

        // The first three digits are MCC and the rest are MNC, e.g. "31026" gives MCC 310 and MNC
        // 26. Leading zeros are lost ("25001" gives MNC 1). A non-numeric string makes parseInt
        // throw out of the constructor.
        if (!TextUtils.isEmpty(operator) && operator.length() > 4) {
            mMcc = Integer.parseInt(operator.substring(0, 3));
            mMnc = Integer.parseInt(operator.substring(3));
        }
    }

    private String asLAI() {
        // The LAC is four-digit hex, e.g. MCC 310, MNC 26 and LAC 0x1A give "31026001A".
        return String.format(Locale.getDefault(), "%d%d%04X", mMcc, mMnc, mLac);
    }

    public static CellIdentity newInstance(final TelephonyManager telManager) {
        final CellLocation cellLocation = telManager.getCellLocation();
        if (null != cellLocation) {
            return new CellIdentity(cellLocation, telManager.getNetworkOperator());
        }
        else {
            return new CellIdentity();
        }
    }

    private int mPhoneType = TelephonyManager.PHONE_TYPE_NONE;
    private int mMcc = UNKNOWN;            // Mobile Country Code
    private int mMnc = UNKNOWN;            // Mobile Network Code
    private int mLac = UNKNOWN;            // Location area code
    private int mCid = UNKNOWN;            // Cell Identity

    /**
     * Returns the Cell Global Identity for GSM and CDMA networks.
     *
     * @return The CGI string, or "&lt;not supported&gt;" for other phone types
     */
    public String asCGI() {
        // GSM joins the decimal values with no separators. CDMA appends the base station ID as
        // four-digit hex to the LAI.
        switch (mPhoneType) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return String.format(Locale.getDefault(), "%d%d%d%d", mMcc, mMnc, mLac, mCid);
            case TelephonyManager.PHONE_TYPE_CDMA:
                return String.format(Locale.getDefault(), "%s%04X", asLAI(), mCid);
            default:
                return "<not supported>";
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof CellIdentity) {
            final CellIdentity that = (CellIdentity) obj;
            return this.mCid == that.mCid
                    && this.mLac == that.mLac
                    && this.mMcc == that.mMcc
                    && this.mMnc == that.mMnc
                    && this.mPhoneType == that.mPhoneType;
        }

        return false;
    }

    /**
     * @return Cell ID or UNKNOWN
     */
    public int getCid() {
        return mCid;
    }

    /**
     * @return Location area code or UNKNOWN
     */
    public int getLac() {
        return mLac;
    }

    /**
     * @return Mobile Country Code or UNKNOWN
     */
    public int getMcc() {
        return mMcc;
    }

    /**
     * @return Mobile Network Code or UNKNOWN
     */
    public int getMnc() {
        return mMnc;
    }

    /**
     * @return Phone type: GSM, CDMA or none
     */
    public int getPhoneType() {
        return mPhoneType;
    }

    /**
     * Uses the same five fields as equals, so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + mCid;
        result = prime * result + mLac;
        result = prime * result + mMcc;
        result = prime * result + mMnc;
        result = prime * result + mPhoneType;

        return result;
    }

    /**
     * @return true if all parameters are known
     */
    public boolean isValid() {
        // All parameters should be in valid state
        return mMcc != UNKNOWN && mMnc != UNKNOWN && mLac != UNKNOWN && mCid != UNKNOWN;
    }

    @Override
    public String toString() {
        return "{" + "MMC=" + mMcc + ", MNC=" + mMnc + ", LAC=" + mLac + ", CID=" + mCid + "}";
    }
}
