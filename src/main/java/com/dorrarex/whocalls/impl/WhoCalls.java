/*
 * Builds the SDK's managers and serves them through the Managers interface. Order matters in the
 * constructor. The customization config is initialised and the Application stored in a static
 * field first, so that anything created afterwards can reach the context. Several managers are not
 * built here: they are taken from the WhoCallsCore manager and cast to their implementation types,
 * and the rest receive this instance. The offline phone-number database is used only when the
 * customization config allows it; otherwise DisabledPhoneNumbersDatabase.Instance serves both as
 * the manager and as the lookup interface.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.OfflineDbProvider;
import com.dorrarex.whocalls.PhoneNumbersDatabase;
import com.dorrarex.whocalls.WhoCallsCore;
import com.dorrarex.whocalls.WhoCallsCustomizationConfig;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.CloudInfoManager;
import com.dorrarex.whocalls.managers.Managers;
import com.dorrarex.whocalls.managers.PhoneBookManager;
import com.dorrarex.whocalls.managers.PhoneManager;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;
import com.dorrarex.whocalls.managers.WhiteListManager;
import com.dorrarex.whocalls.managers.WhoCallsServiceManager;
import com.dorrarex.whocalls.services.CallStateTracker;
import com.dorrarex.whocalls.services.PhoneManagerImpl;
import com.dorrarex.whocalls.services.WhoCallsServiceManagerImpl;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.IOException;

import unnamed.CustomizationConfig2;

public final class WhoCalls implements Managers
{
    public static final String TAG = WhoCalls.class.getSimpleName();

    //NOTE There is a possible memory leak, because the Application in a static field
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    @NonNull
    private final BlackListManagerImpl mBlackListManager;

    @NonNull
    private final BlackPoolManagerImpl mBlackPoolManager;

    @NonNull
    private final CallFilterManager mCallFilterManager;

    @NonNull
    private final CallLogManagerImpl mCallLogManager;

    @NonNull
    private final CloudInfoManagerImpl mCloudInfoManager;

    @NonNull
    private final ContactManagerImpl mContactManager;

    @NonNull
    private final DbHelper mDbHelper;

    @NonNull
    private final PhoneBookManagerImpl mPhoneBookManager;

    @NonNull
    private final PhoneManagerImpl mPhoneManager;

    @NonNull
    private final PhoneNumbersDatabaseManager mPhoneNumbersDatabaseManager;

    @NonNull
    private final WhiteListManagerImpl mWhiteListManage;

    @NonNull
    private final WhoCallsServiceManagerImpl mWhoCallsServiceManager;

    /**
     * Package-private, unlike the other managers, and also returned by getSettingsManager.
     */
    @NonNull
    final SettingsManager mSettingsManager;

    @NonNull
    private final PhoneNumbersDatabase mPhoneNumbersDatabase;

    public WhoCalls(Application application) throws SdkLicenseViolationException, IOException
    {
        // Must run before WhoCallsCustomizationConfig.getInstance() is read, and the offline
        // database check at the end of this constructor reads it.
        WhoCallsCustomizationConfig.init(CustomizationConfig2.getInstance());

        // Stored before DbHelper and the other objects below are created, so they can reach the
        // context through Utils.getApplicationContext.
        setApplication(application);
        // The managers this generation shares with the current SDK core are taken from it.
        final WhoCallsManagerImpl core = WhoCallsCore.getInstance().getManager();

        // DbHelper comes first because WhiteListManagerImpl reads it through getDbHelper in its
        // own constructor.
        mDbHelper = new DbHelper(this);
        DbBatchWorker.getInstance().init(this);
        DbWorker.getInstance().init(this);

        mSettingsManager = new SettingsManager(this);

        mContactManager = new ContactManagerImpl(this);
        // These casts need the core to return the Impl classes; otherwise construction fails with
        // ClassCastException.
        mBlackListManager = (BlackListManagerImpl) core.getBlackListManager();
        mWhiteListManage = new WhiteListManagerImpl(this);
        mBlackPoolManager = (BlackPoolManagerImpl) core.getBlackPoolManager();
        mCloudInfoManager = new CloudInfoManagerImpl(this);
        mPhoneBookManager = (PhoneBookManagerImpl) core.getPhoneBookManager();
        mCallLogManager = (CallLogManagerImpl) core.getCallLogManager();
        // The phone manager wraps the call log manager taken from the core, so both work on the
        // same instance.
        mPhoneManager = new PhoneManagerImpl(mCallLogManager);

        // The core's phone manager is cast to CallStateTracker before it goes to the service
        // manager.
        mWhoCallsServiceManager = new WhoCallsServiceManagerImpl((CallStateTracker) core.getPhoneManager());

        mCallFilterManager = new CallFilterManagerImpl(this);

        // The manager and the lookup adapter are chosen together, so both refer to the same
        // database.
        if (WhoCallsCustomizationConfig.getInstance().isOfflineDbAvailable())
        {
            // The core opened the offline database in the "p" subfolder of the SDK bases path.
            final PhoneNumbersDatabaseManager phoneNumbersDatabaseMgr = core.getPhoneNumbersDatabaseManager();
            mPhoneNumbersDatabaseManager = phoneNumbersDatabaseMgr;
            // The same object is cast to OfflineDbProvider to build the lookup adapter.
            mPhoneNumbersDatabase = asPhoneNumbersDatabase((OfflineDbProvider) phoneNumbersDatabaseMgr);
        }
        else
        {
            mPhoneNumbersDatabaseManager = DisabledPhoneNumbersDatabase.Instance;
            mPhoneNumbersDatabase = asPhoneNumbersDatabase(DisabledPhoneNumbersDatabase.Instance);
        }
    }

    /**
     * Offline database answers are CloudInfo records (OfflineCloudInfo, EmptyCloudInfo).
     */
    private static PhoneNumbersDatabase asPhoneNumbersDatabase(final OfflineDbProvider offlineDb)
    {
        // Passes the raw string as both PhoneNumberImpl arguments without converting it to E.164,
        // and casts the result to CloudInfo.
        return phoneNumber -> (com.dorrarex.whocalls.CloudInfo) offlineDb.getOfflineDbInfo(new PhoneNumberImpl(phoneNumber, phoneNumber));
    }

    @NonNull
    static Context getApplication() throws IllegalStateException
    {
        // Callers such as Utils.getApplicationContext pass on this exception unchanged.
        Context app = WhoCalls.sApplication;
        if (null == app)
        {
            throw new IllegalStateException(
                "Application is null, because instance of " + WhoCalls.class.getSimpleName() +
                " is not created.");
        }
        return app;
    }

    /**
     * Public so the Application can be stored without constructing WhoCalls.
     */
    public static void setApplication(@NonNull Application app)
    {
        WhoCalls.sApplication = app;
    }

    @NonNull
    @Override
    public BlackListManager getBlackListManager()
    {
        return mBlackListManager;
    }

    @NonNull
    @Override
    public BlackPoolManager getBlackPoolManager()
    {
        return mBlackPoolManager;
    }

    @NonNull
    @Override
    public CallFilterManager getCallFilterManager()
    {
        return mCallFilterManager;
    }

    @NonNull
    @Override
    public CallLogManager getCallLogManager()
    {
        return mCallLogManager;
    }

    @NonNull
    @Override
    public CloudInfoManager getCloudInfoManager()
    {
        return mCloudInfoManager;
    }

    @NonNull
    @Override
    public ContactManagerImpl getContactManager()
    {
        return mContactManager;
    }

    @NonNull
    DbHelper getDbHelper()
    {
        return mDbHelper;
    }

    @NonNull
    @Override
    public String getInstallationId()
    {
        // Returns an empty string when no value is stored under the key.
        return mSettingsManager.getValue("InstallationId", "");
    }

    @NonNull
    @Override
    public String getMD5OfHardwareId()
    {
        return mSettingsManager.getValue("Md5HashOfHardware", "");
    }

    @NonNull
    @Override
    public PhoneBookManager getPhoneBookManager()
    {
        return mPhoneBookManager;
    }

    @NonNull
    @Override
    public PhoneManager getPhoneManager()
    {
        return mPhoneManager;
    }

    @NonNull
    public PhoneNumbersDatabase getPhoneNumbersDatabase()
    {
        return mPhoneNumbersDatabase;
    }

    @NonNull
    @Override
    public PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager()
    {
        return mPhoneNumbersDatabaseManager;
    }

    @Override
    public String getRegionCode()
    {
        // Reads the process-wide region in Utils, so it reflects initRegionCode or setRegionCode
        // and not anything held per instance. It is null until one of them runs.
        return Utils.getRegionCode();
    }

    @NonNull
    public SettingsManager getSettingsManager()
    {
        return mSettingsManager;
    }

    @NonNull
    @Override
    public WhiteListManager getWhiteListManager()
    {
        return mWhiteListManage;
    }

    @NonNull
    @Override
    public WhoCallsServiceManager getWhoCallsServiceManager()
    {
        return mWhoCallsServiceManager;
    }

    @NonNull
    @Override
    public String toE164PhoneNumber(@NonNull String rawNumber)
    {
        return Utils.toE164PhoneNumber(rawNumber);
    }

    @NonNull
    @Override
    public String toE164PhoneNumber(@NonNull String rawNumber, @NonNull String basePhoneNumber)
    {
        // The argument order is swapped here, because Utils takes the region first and then the
        // raw number.
        return Utils.toE164PhoneNumber(basePhoneNumber, rawNumber);
    }
}
