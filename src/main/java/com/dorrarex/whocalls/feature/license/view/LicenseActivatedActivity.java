/*
 * Shows a LicenseActivatedDialog as the whole visible content of the activity, since onCreate sets
 * no layout of its own. When the dialog is dismissed, the activity returns RESULT_OK and finishes,
 * so a caller that started it for a result learns that the flow completed.
 */
package com.dorrarex.whocalls.feature.license.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class LicenseActivatedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseActivatedDialog dialog = new LicenseActivatedDialog(this, null);
        // Closing the dialog reports success to the caller and closes the activity
        dialog.setOnDismissListener(dialogInterface -> {
            setResult(RESULT_OK);
            finish();
        });
        dialog.show();
    }
}
