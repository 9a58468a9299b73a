package com.dorrarex.whocalls.sdk.legacyspamconverting.categories;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.spam.data.CategoryUtils;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Rewrites the category ids stored as JSON user data ("[1,4]") of black-listed numbers and black
 * pool ranges to the current ids (CategoryUtils.normalizeCategoryId). Runs once; the settings
 * remember that it was done.
 */
public class CategoryV2Converter {
    private final SettingsStorage settings;

    public CategoryV2Converter(SettingsStorage settings) {
        this.settings = settings;
    }

    public void convert(BlackListManager blackListManager, BlackPoolManager blackPoolManager) {
        if (settings.isConvertingCategories()) {
            return;
        }
        Gson gson = new Gson();

        for (Contact contact : blackListManager.getAll()) {
            String converted = convertUserData(gson, contact.getUserProvidedInfo().getUserData());
            if (converted != null) {
                contact.getUserProvidedInfo().change().setUserData(converted).saveAsync();
            }
        }

        for (BlackPoolRange range : blackPoolManager.getAllRanges()) {
            String converted = convertUserData(gson, range.getUserData());
            if (converted != null) {
                String from = String.valueOf(range.getLongPhoneNumberFrom());
                String to = String.valueOf(range.getLongPhoneNumberTo());
                blackPoolManager.updateRange(from, to, range.getComment(), converted);
            }
        }

        settings.setConvertingCategories(true);
    }

    /**
     * Returns the new user data, or null when nothing changes (no data, no old ids, not a list of
     * ids).
     */
    private static String convertUserData(Gson gson, String userData) {
        if (userData == null) {
            return null;
        }
        int[] categories;
        try {
            categories = gson.fromJson(userData, int[].class);
        } catch (JsonParseException e) {
            Timber.tag("CategoryV2Converter").w(e, "Not a category list: %s", userData);
            return null;
        }
        if (categories == null) {
            return null;
        }
        int[] normalized = new int[categories.length];
        for (int i = 0; i < categories.length; i++) {
            normalized[i] = CategoryUtils.normalizeCategoryId(categories[i]);
        }
        return Arrays.equals(categories, normalized) ? null : gson.toJson(normalized);
    }
}
