/*
 * Hosts the license explanation screen. createIntent puts a Parcelable LicenseExplanationData into
 * the intent, and onCreate reads it back and adds a LicenseExplanationFragment built from it into
 * the content root.
 */
package com.dorrarex.whocalls.feature.license.explanation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LicenseExplanationActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_EXPLANATION_DATA = "EXTRA_EXPLANATION_DATA"

        fun createIntent(context: Context, data: LicenseExplanationData) =
            Intent(context, LicenseExplanationActivity::class.java)
                .putExtra(EXTRA_EXPLANATION_DATA, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without this extra throws IllegalStateException, so launches must go through
        // createIntent with the same key.
        val explanationData = intent.extras?.getParcelable<LicenseExplanationData>(
            EXTRA_EXPLANATION_DATA
        ) ?: error("no explanation data, pls use getLaunchIntent method for create launch intent")
        val transaction = supportFragmentManager.beginTransaction()
        // No layout is set; the fragment fills android.R.id.content directly.
        transaction.add(android.R.id.content, LicenseExplanationFragment.newInstance(explanationData))
        transaction.commit()
    }
}
