// Stand-in for Huawei Mobile Services / AppGallery Connect (Huawei repository, not served by Maven Central):
// only the members the app calls.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads values from the app's agconnect-services.json asset by a slash-separated path such as
 * "client/app_id"; null when the asset or the value is missing.
 */
public class AGConnectServicesConfig {
    private final JSONObject config;

    private AGConnectServicesConfig(JSONObject config) {
        this.config = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new AGConnectServicesConfig(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            return new AGConnectServicesConfig(null);
        }
    }

    public String getString(String path) {
        if (config == null) {
            return null;
        }
        JSONObject node = config;
        final String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}
