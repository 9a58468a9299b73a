package com.dorrarex.whocalls.core.platform;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Tells problem devices by the patterns stored as SettingsStorage.getProblemDevices (a JSON array
 * of regular expressions), matched against the HTTP agent and the device's model and build.
 */
public class RegionWhitelist implements Availability {
    private final SettingsStorage settingsStorage;
    private final String httpAgent;
    private final Gson gson;
    private final Platform platform;

    public RegionWhitelist(SettingsStorage settingsStorage, String httpAgent, Gson gson, Platform platform) {
        this.settingsStorage = settingsStorage;
        this.httpAgent = httpAgent;
        this.gson = gson;
        this.platform = platform;
    }

    @Override
    public boolean isAvailable() {
        return platform.isAvailable() && !isProblemDevice();
    }

    @Override
    public boolean isProblemDevice() {
        if (settingsStorage.isPermissionProblemDevice()) {
            return true;
        }
        final String device = httpAgent + " " + platform.getDeviceModel() + " " + platform.getDisplayVersion();
        final String[] patterns;
        try {
            patterns = gson.fromJson(settingsStorage.getProblemDevices(), String[].class);
        } catch (JsonParseException e) {
            return false;
        }
        if (patterns == null) {
            return false;
        }
        for (String pattern : patterns) {
            try {
                if (Pattern.compile(pattern).matcher(device).find()) {
                    return true;
                }
            } catch (PatternSyntaxException ignored) {
                // A broken pattern matches nothing.
            }
        }
        return false;
    }
}
