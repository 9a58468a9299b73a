/*
 * Moves phone records kept in SettingsStorage into the SDK: single numbers become contact entries
 * marked black or white, and number ranges go into the BlackPoolManager. convertAll drives the
 * run, and after each list is imported it overwrites that list in storage with an empty array, so
 * a second run finds nothing left to import. Comments pass through unchanged, while each category
 * array is stored as Gson JSON text.
 */
package com.dorrarex.whocalls.sdk.legacyspamconverting;

import com.google.gson.Gson;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.sdk.SdkWrapper;

public class SpammerConverter {
    private final SettingsStorage settingsStorage;
    private final SdkWrapper sdkWrapper;

    public SpammerConverter(SettingsStorage settingsStorage, SdkWrapper sdkWrapper) {
        this.settingsStorage = settingsStorage;
        this.sdkWrapper = sdkWrapper;
    }

    /**
     * Records with a blank number are skipped, and the rest are written through saveAsync, so this
     * loop does not wait for the writes. For example, categories [2, 5] are stored as the user
     * data string "[2,5]".
     */
    private void importSpamRecords(SpamRecord[] recList, BlackWhiteState blackWhiteState) {
        Gson gson = new Gson();

        for (SpamRecord rec : recList) {
            String phoneNumber = rec.getPhoneNumber();
            if (StringUtils.isBlank(phoneNumber)) {
                continue;
            }
            sdkWrapper.getContactManager().getContact(phoneNumber).getUserProvidedInfo()
                    .change()
                    .setComment(rec.getComment())
                    .setUserData(gson.toJson(rec.getCategories()))
                    .setBlackOrWhiteState(blackWhiteState, true)
                    .saveAsync();
        }
    }

    /**
     * A range needs both ends non-blank; if either end is blank, the whole record is dropped.
     */
    private void importSpamRangeRecords(SpamRangeRecord[] spammerRangeArray) {
        BlackPoolManager pool = sdkWrapper.getBlackPoolManager();

        Gson gson = new Gson();

        for (SpamRangeRecord rec : spammerRangeArray) {
            String numberFrom = rec.getNumberFrom();
            String numberTo = rec.getNumberTo();
            if (StringUtils.isBlank(numberFrom) || StringUtils.isBlank(numberTo)) {
                continue;
            }

            pool.addRange(numberFrom, numberTo, rec.getComment(), gson.toJson(rec.getCategories()));
        }
    }

    /**
     * Each reset follows its import, so a list is cleared only after its import loop has finished
     * without throwing.
     */
    public void convertAll() {
        importSpamRecords(settingsStorage.getLegacySpammers(), BlackWhiteState.InBlackList);
        settingsStorage.resetLegacySpammers(new SpamRecord[0]);
        importSpamRecords(settingsStorage.getLegacyWhiteList(), BlackWhiteState.InWhiteList);
        settingsStorage.resetLegacyWhiteList(new SpamRecord[0]);

        importSpamRangeRecords(settingsStorage.getLegacySpammerPoolBlackList());
        settingsStorage.resetLegacySpammerPoolBlackList(new SpamRangeRecord[0]);
    }
}
