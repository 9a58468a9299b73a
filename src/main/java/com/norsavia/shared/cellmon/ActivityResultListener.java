package com.norsavia.shared.cellmon;

import android.content.Intent;

/**
 * Receives FakeActivity results. requestCode is 102 for launch and 103 for uninstall. data may be
 * null.
 */
public interface ActivityResultListener {
  void onActivityResult(int requestCode, int resultCode, Intent data);
}
