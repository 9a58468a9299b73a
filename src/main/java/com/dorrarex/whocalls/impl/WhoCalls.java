package com.dorrarex.whocalls.impl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.PhoneNumbersDatabase;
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
import com.dorrarex.whocalls.services.PhoneManagerImpl;
import com.dorrarex.whocalls.services.WhoCallsServiceManagerImpl;
import com.norsavia.CustomizationConfig;
import com.norsavia.SdkBase;
import com.norsavia.license.SdkLicenseViolationException;

import java.io.IOException;

/**
 * Builds every manager during construction and exposes them through Managers. Constructing an
 * instance also stores the application used by Utils and getApplication.
 */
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

    @NonNull
    final SettingsManager mSettingsManager;

    @NonNull
    private final PhoneNumbersDatabase mPhoneNumbersDatabase;

    public WhoCalls(Application application) throws SdkLicenseViolationException, IOException
    {
        // Runs first because isOfflineDbAvailable is read from this config at the end of the
        // constructor.
        WhoCallsCustomizationConfig.init(CustomizationConfig.getInstance());

        // Must come before the managers, since Utils.getApplicationContext and getApplication
        // throw IllegalStateException until it is set.
        setApplication(application);

        // Created before the DB workers and managers; WhiteListManagerImpl reads it through
        // getDbHelper in its own constructor.
        mDbHelper = new DbHelper(this);
        DbBatchWorker.getInstance().init(this);
        DbWorker.getInstance().init(this);

        mSettingsManager = new SettingsManager(this);

        mContactManager = new ContactManagerImpl(this);
        mBlackListManager = new BlackListManagerImpl(this);
        mWhiteListManage = new WhiteListManagerImpl(this);
        mBlackPoolManager = new BlackPoolManagerImpl(this);
        mCloudInfoManager = new CloudInfoManagerImpl(this);
        mPhoneBookManager = new PhoneBookManagerImpl();
        mCallLogManager = new CallLogManagerImpl(this);
        // Needs mCallLogManager and is itself passed to the service manager, so this order is
        // fixed.
        mPhoneManager = new PhoneManagerImpl(mCallLogManager);

        mWhoCallsServiceManager = new WhoCallsServiceManagerImpl(mPhoneManager);

        mCallFilterManager = new CallFilterManagerImpl(this);

        if (WhoCallsCustomizationConfig.getInstance().isOfflineDbAvailable())
        {
            // The offline database lives in the "p" subfolder of the SDK bases path.
            final String phoneNumbersDbPath =
                String.format("%s/p/", SdkBase.getPathToBases().toString());
            final PhoneNumbersDatabaseManagerImpl phoneNumbersDatabaseMgr =
                new PhoneNumbersDatabaseManagerImpl(this, phoneNumbersDbPath);
            // One object serves as both the manager and the database.
            mPhoneNumbersDatabaseManager = phoneNumbersDatabaseMgr;
            mPhoneNumbersDatabase = phoneNumbersDatabaseMgr;
        }
        else
        {
            // Without the offline database, both fields share the placeholder instance, so neither
            // is ever null.
            mPhoneNumbersDatabaseManager = UnavailablePhoneNumbersDatabaseManager.Instance;
            mPhoneNumbersDatabase = UnavailablePhoneNumbersDatabaseManager.Instance;
        }
    }

    /**
     * Throws IllegalStateException until setApplication has run, which normally happens in the
     * constructor.
     */
    @NonNull
    static Context getApplication() throws IllegalStateException
    {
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
     * Replaces any previously stored application; the last call wins.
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

    /**
     * Null until Utils.initRegionCode or Utils.setRegionCode has run.
     */
    @Override
    public String getRegionCode()
    {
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

    /**
     * The argument order is swapped when delegating, because Utils takes the region first.
     */
    @NonNull
    @Override
    public String toE164PhoneNumber(@NonNull String rawNumber, @NonNull String basePhoneNumber)
    {
        return Utils.toE164PhoneNumber(basePhoneNumber, rawNumber);
    }
}
