/*
 * Holds a product's full name, name and version as a serializable value and packs it into a Bundle
 * under one fixed key.
 */
package com.dorrarex.kashell.remote

import android.os.Bundle
import java.io.Serializable

class RemoteProductInfo private constructor(

        private val mFullName: String,

        private val mName: String,

        private val mVersion: String) : Serializable {

    private var mLanguages: HashSet<String>? = null
    private var mPatchLetter = ""
    private var mBuildType = ""
    private var mUpdaterIndexTarget = ""

    /**
     * The constructor is private, so this Builder is the way to make a product from outside the
     * class.
     */
    class Builder(fullName: String, name: String, version: String) {
        val product: RemoteProductInfo = RemoteProductInfo(fullName, name, version)
    }

    companion object {
        private val serialVersionUID =  -1L
        private val EXTRA_NAME = "remoteProductInfo"

        /**
         * Java serialization stores the object, so every field must remain Serializable.
         */
        fun createBundle(info: RemoteProductInfo): Bundle{
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_NAME, info)
            return bundle
        }

        @JvmStatic
        fun toBundle(info: RemoteProductInfo) = createBundle(info)
    }
}
