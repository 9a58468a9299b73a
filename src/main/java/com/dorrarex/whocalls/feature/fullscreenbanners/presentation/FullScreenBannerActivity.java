package com.dorrarex.whocalls.feature.fullscreenbanners.presentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the full-screen banners the main screen opens once after an upgrade.
 */
public class FullScreenBannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FullScreenBannerFragment())
                    .commit();
        }
    }
}
