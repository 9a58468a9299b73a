package com.norsavia.shared.cellmon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.norsavia.shared.ActivityStarter;
import com.norsavia.shared.PackageIntents;
import com.norsavia.shared.SdkUtils;

/**
 * Started with PARAM_MODE 1 (launch the package) or 2 (uninstall it) and PACKAGE_NAME set. Results
 * go to pendingListener.
 */
public class FakeActivity extends Activity {
	/**
	 * Static, so it is shared by every instance. It is read once per result, so a listener swapped
	 * mid-delivery is not called twice.
	 */
	private static ActivityResultListener pendingListener;
	private void addUninstallFlags(Intent uninstall) {
		uninstall.addFlags(-1048576);
		uninstall.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	private void checkPackageName(String packageName) {
		if (packageName == null) {
			throw new IllegalArgumentException("packageName must be specified");
		}
	}

	private Intent createUninstallIntent(String packageName) {
	  Intent uninstall = new Intent("android.intent.action.UNINSTALL_PACKAGE");
	  uninstall.putExtra(Intent.EXTRA_RETURN_RESULT, true);
	  uninstall.setData(Uri.fromParts("package", packageName, null));
	  return uninstall;   
	}
  
  /**
   * Also called directly with RESULT_CANCELED and null data when no activity could be started.
   * Listeners must accept null data.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
      // Finishes before notifying, so the activity closes even if the listener throws.
      finish();
      ActivityResultListener listener = pendingListener;
      if (listener != null)
      {
          listener.onActivityResult(requestCode, resultCode, data);
      }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An unknown or missing mode falls to the default branch and just finishes.
		int mode = getIntent().getIntExtra("PARAM_MODE", 0);

		String packageName = getIntent().getStringExtra("PACKAGE_NAME");

		int requestCode;
		switch (mode) {
		case 2: // Uninstall Intent
			requestCode = 103;
			// Both modes throw IllegalArgumentException when PACKAGE_NAME is missing.
			checkPackageName(packageName);
			if (SdkUtils.isPackageExisted(this, packageName)) {
				if (!ActivityStarter.startActivitySafely(this, createUninstallIntent(packageName), requestCode))
				{
					onActivityResult(requestCode, RESULT_CANCELED, null);
				}
			}
			break;

		case 1: // Launch Intent
			requestCode = 102;
			checkPackageName(packageName);

			// A package without a launchable activity ends here with no result delivered.
			if (PackageIntents.resolveLaunchActivity(this,
					packageName) == null) {
				finish();
				return;
			}

			Intent launchIntent = PackageIntents.createLaunchIntent(this,
					packageName);
			addUninstallFlags(launchIntent);
			
			// If the package's own activity cannot start, the apps list is tried with the same
			// flags. Only when both fail is a cancelled result reported.
			if (!ActivityStarter.startActivitySafely(this, launchIntent, requestCode))
			{
              Intent appsList = PackageIntents.createAppsListIntent();
              addUninstallFlags(appsList);
              
              if (!ActivityStarter.startActivitySafely(this, appsList, requestCode))
              {
                  onActivityResult(requestCode, RESULT_CANCELED, null);
              }
			}
			break;

		default:
			finish();
		}
	}
}
