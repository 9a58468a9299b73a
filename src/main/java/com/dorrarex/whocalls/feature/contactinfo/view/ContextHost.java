/*
 * Lets anything that can supply a Context start an activity through SafeLauncher.startSafely.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import unnamed.StringIds;

public interface ContextHost {

    Context getContext();

    final class SafeLauncher {

        // Starts the intent if some activity can handle it, otherwise shows a toast
        public static void startSafely(ContextHost host, Intent intent) {
            // NEW_TASK lets startActivity work from a Context that is not an activity; the flag is
            // added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no installed activity matches the intent.
            if (intent.resolveActivity(host.getContext().getPackageManager()) != null) {
                host.getContext().startActivity(intent);
            } else {
                Timber.tag("ContactInfo").w("action cannot be processed");
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(host.getContext(), StringIds.contact_info_app_not_found, 0).show();
            }
        }
    }
}
