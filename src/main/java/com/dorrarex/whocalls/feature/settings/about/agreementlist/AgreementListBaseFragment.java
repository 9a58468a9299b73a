/*
 * Base for agreement fragments. It fixes the item layout, reads a raw resource into a string, and
 * installs an activity toolbar as the action bar with a title and an up button.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorrarex.whocalls.core.view.base.BaseFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.LayoutRes;
import timber.log.Timber;

public abstract class AgreementListBaseFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return LayoutRes.layout_agreement_item;
    }

    /**
     * Decodes as UTF-8 and turns each line ending into a newline. A resource with lines a and b
     * separated by CRLF yields a, newline, b, newline, and an empty resource yields an empty
     * string.
     */
    protected String readRawResource(int resId) {
        InputStream stream = getResources().openRawResource(resId);

        StringBuilder text = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;

        try {
            // readLine strips line terminators, so a newline is added back after each line.
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            Timber.d("loadResourceAsString %s", resId);
        } finally {
            // Close failures are logged rather than thrown, so the caller still gets the text.
            try {
                stream.close();
                reader.close();
            } catch (IOException e) {
                Timber.e(e, "Cannot close input stream");
            }
        }

        // On a read error the text read so far is returned
        return text.toString();
    }

    protected void setupToolbar(String title, int toolbarResId) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            // The toolbar is looked up in the activity's views, not the fragment's. With no
            // activity, nothing is set.
            Toolbar toolbar = (Toolbar) activity.findViewById(toolbarResId);
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(title);
            }
        }
    }
}
