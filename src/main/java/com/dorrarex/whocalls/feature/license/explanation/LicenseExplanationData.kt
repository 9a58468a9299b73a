/*
 * Carries an explanation string resource and an optional link URL between screens as a Parcelable.
 */
package com.dorrarex.whocalls.feature.license.explanation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class LicenseExplanationData(
    @StringRes val explanationStringRes: Int,
    val linkUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The int-then-string order must match the reads in createFromParcel, or the fields come back
     * swapped or corrupt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(explanationStringRes)
        dest.writeString(linkUrl)
    }

    companion object CREATOR : Parcelable.Creator<LicenseExplanationData> {
        override fun createFromParcel(parcel: Parcel): LicenseExplanationData {
            return LicenseExplanationData(parcel.readInt(), parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills.
         */
        override fun newArray(size: Int): Array<LicenseExplanationData?> = arrayOfNulls(size)
    }
}
