/*
 * Shows the license-activated dialog on its own, then sets RESULT_OK and finishes once the dialog
 * is dismissed, whether by its button or a background tap.
 */
package com.dorrarex.whocalls.feature.license.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LicenseActivatedActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Dialog d = new LicenseActivatedDialog(this, null);
		d.setOnDismissListener(di -> {
			setResult(RESULT_OK);
			finish();
		});
		d.show();
	}
}
