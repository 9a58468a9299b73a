/*
 * Copies the SettingsManager account into the SettingsStore writer and saves it, sets
 * AccountHelper's account, then hands the hardware id and saved account to the ServiceLocator.
 */
package unnamed;

import com.norsavia.internal.SdkConstants;
import com.evvania.ksn.locator.ServiceLocator;

public class AccountSyncHandler implements JobCallback {
    @Override
    public void onAccountChanged(String newAccount) {
        SettingsManager settingsManager = SettingsManager.getInstance();
        SessionWriter sessionWriter = SettingsStore.getInstance();
        String savedAccount = settingsManager.getAccount();
        sessionWriter.setAccount(savedAccount);
        sessionWriter.save();
        // The stored region wins when AccountHelper accepts it as valid; otherwise the
        // SettingsManager account is used.
        if (AccountHelper.isValid(SettingsStore.getInstance().getRegion())) {
            AccountHelper.setAccount(SettingsStore.getInstance().getRegion());
        } else {
            AccountHelper.setAccount(settingsManager.getAccount());
        }
        ServiceLocator.getInstance().setHardwareInfo(SdkConstants.getHardwareId(), savedAccount);
    }
}
