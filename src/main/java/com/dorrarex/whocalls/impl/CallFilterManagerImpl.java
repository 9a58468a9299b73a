/*
 * Serves call-filter statistics for a caller identified by caller id, MNC and MCC, either from the
 * local database, from a blocking WhoCallsKsnProvider call, or from an asynchronous provider
 * request that completes through the listener callbacks below. Asynchronous requests are keyed by
 * a "callerId-mnc-mcc" string. mRequestCache holds the in-flight AsyncCallFilterListener for each
 * key so that duplicates are refused, and mListenerCache holds the caller's callback until
 * onResultReceive or onResultReceiveFail removes both entries. Fetched statistics and provider
 * failures are queued to DbBatchWorker as SaveCallFilterStatisticRequest messages so later local
 * reads can find them. Client statistics go the other way, converted into the provider's field
 * layout and sent, while reload re-requests every stored key when the persisted auto-update flag
 * is on.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.dualsim.SimAccessorException;
import com.dorrarex.components.dualsim.SimAccessorFactory;
import com.dorrarex.components.utils.HashUtils;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.components.whocalls.ksnprovider.Answer;
import com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener;
import com.dorrarex.components.whocalls.ksnprovider.CallFilterStatisticResult;
import com.dorrarex.components.whocalls.ksnprovider.CallMetadata;
import com.dorrarex.components.whocalls.ksnprovider.ClientsCallFilterStatistic;
import com.dorrarex.components.whocalls.ksnprovider.KsnException;
import com.dorrarex.components.whocalls.ksnprovider.NetworkMetadata;
import com.dorrarex.components.whocalls.ksnprovider.WhoCallsKsnProvider;
import com.dorrarex.components.whocalls.ksnprovider.WhoCallsVersion;
import com.dorrarex.whocalls.CallFilterDataSourceType;
import com.dorrarex.whocalls.CallFilterStatisticListener;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatisticBuilder;
import com.dorrarex.whocalls.callfilterstatistics.exceptions.CallFilterStatisticRequestAlreadyInProcessException;
import com.dorrarex.whocalls.impl.callfilterstatistic.CallFilterStatisticImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.ClientCallFilterStatisticBuilderImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.EmptyCallFilterStatistic;
import com.dorrarex.whocalls.impl.messages.SaveCallFilterStatisticRequest;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import unnamed.CallInfoBuilderImpl;
import unnamed.RequestBuilder;

/**
 * Acts as the result listener for every AsyncCallFilterListener it creates, so the native
 * completions for all keys arrive at onResultReceive and onResultReceiveFail on this one instance.
 */
public class CallFilterManagerImpl implements CallFilterManager, AsyncCallFilterListener.CallFilterResultListener
{
    private static final String TAG = CallFilterManagerImpl.class.getName();
    /**
     * Charset used to decode the JSON byte arrays returned by the provider, both in the blocking
     * path and in onResultReceive.
     */
    private static final String STRING_ENCODING = "UTF-8";


    /**
     * Read from the "CallFilterAutoUpdateFlag" setting in the constructor, with "true" as the
     * default. Boolean.parseBoolean yields false for any stored text other than "true" in any
     * letter case. When false, reload does nothing.
     */
    private boolean mPeriodicalUpdateEnabled;
    /**
     * Keyed by the cache id built in the private requestStatistic, and a key's presence means a
     * request is in flight. putIfAbsent on this concurrent map makes the duplicate check and the
     * insert a single atomic step.
     */
    private final ConcurrentHashMap<String, AsyncCallFilterListener> mRequestCache = new ConcurrentHashMap<>();
    /**
     * Only holds entries for requests that were given a non-null callback. The completion handlers
     * take the callback out with remove(), so each registered callback is delivered to only once.
     */
    private final ConcurrentHashMap<String, CallFilterStatisticListener> mListenerCache = new ConcurrentHashMap<>();
    private final WhoCalls mWhoCalls;


    public CallFilterManagerImpl(WhoCalls _whoCalls)
    {
        mWhoCalls = _whoCalls;
        mPeriodicalUpdateEnabled = Boolean.parseBoolean(mWhoCalls.getSettingsManager().getValue("CallFilterAutoUpdateFlag", "true"));
    }

    /**
     * Copies a client statistic field by field into the provider's ClientsCallFilterStatistic and
     * turns every enum into its ordinal, so reordering those enum constants changes the numbers
     * that are sent. It assumes getNetworkMetadata, getCallMetadata and getAnswers return non-null
     * values. mWhoCallsVersion stays unset when the statistic has no version.
     */
    private ClientsCallFilterStatistic getKsnClientCallFilterStat(@NonNull ClientCallFilterStatistic statistic)
    {
        ClientsCallFilterStatistic ksnStatistic = new ClientsCallFilterStatistic();
        // The instance id is the hex string of an MD5 digest taken over the value from
        // getMD5OfHardwareId.
        ksnStatistic.mCallFilterInstanceId = StringUtils.bytesToHexString(HashUtils.digestString(mWhoCalls.getMD5OfHardwareId(), "MD5"));

        ksnStatistic.mMessageCase = statistic.getMessageCase().ordinal();
        ksnStatistic.mCallerId = statistic.getCallerId();

        ksnStatistic.mCallType = statistic.getCallType().ordinal();
        ksnStatistic.mNetworkMetadata = new NetworkMetadata();
        ksnStatistic.mNetworkMetadata.mNetworkTimeZone = statistic.getNetworkMetadata().getNetworkTimeZone();
        ksnStatistic.mNetworkMetadata.mMcc = statistic.getNetworkMetadata().getMcc();
        ksnStatistic.mNetworkMetadata.mMnc = statistic.getNetworkMetadata().getMnc();
        ksnStatistic.mSimCount = statistic.getSimCount();
        ksnStatistic.mCallMetadata = new CallMetadata();
        ksnStatistic.mCallMetadata.mDateTime = statistic.getCallMetadata().getDateTime();
        ksnStatistic.mCallMetadata.mDuration = statistic.getCallMetadata().getDuration();
        ksnStatistic.mCallMetadata.mContactListOccurrence = statistic.getCallMetadata().getContactListOccurrence().ordinal();
        ksnStatistic.mCallMetadata.mBlackListOccurrence = statistic.getCallMetadata().getBlackListOccurrence().ordinal();
        ksnStatistic.mFilterMode = statistic.getFilterMode().ordinal();
        ksnStatistic.mServiceReputationStatus = statistic.getServiceReputationStatus().ordinal();
        ksnStatistic.mBaseReputationStatus = statistic.getBaseReputationStatus().ordinal();
        ksnStatistic.mQuestionnaireId = statistic.getQuestionnaireId();

        // The answers array has the same length as the source, and each entry is a fresh Answer
        // with its four fields copied at the same index.
        ksnStatistic.mAnswers = new Answer[statistic.getAnswers().length];
        for (int i = 0; i < statistic.getAnswers().length; i++)
        {
            ksnStatistic.mAnswers[i] = new Answer();
            ksnStatistic.mAnswers[i].mAnswerId = statistic.getAnswers()[i].getAnswerId();
            ksnStatistic.mAnswers[i].mDecisionTime = statistic.getAnswers()[i].getDecisionTime();
            ksnStatistic.mAnswers[i].mQuestionId = statistic.getAnswers()[i].getQuestionId();
            ksnStatistic.mAnswers[i].mWasSkipped = statistic.getAnswers()[i].getWasSkipped();
        }

        if (statistic.getWhoCallsVersion() != null)
        {
            ksnStatistic.mWhoCallsVersion = new WhoCallsVersion();
            ksnStatistic.mWhoCallsVersion.mMajorVersion = statistic.getWhoCallsVersion().getMajorVersion();
            ksnStatistic.mWhoCallsVersion.mMinorVersion = statistic.getWhoCallsVersion().getMinorVersion();
            ksnStatistic.mWhoCallsVersion.mPatchVersion = statistic.getWhoCallsVersion().getPatchVersion();
            ksnStatistic.mWhoCallsVersion.mBuildVersion = statistic.getWhoCallsVersion().getBuildVersion();
        }

        return ksnStatistic;
    }

    /**
     * Joins MNC and MCC with a dash, MNC first, and treats 0 as absent. For example mnc 1 and mcc
     * 250 give "1-250", mnc 0 and mcc 250 give "-250", mnc 1 and mcc 0 give "1-", and both zero
     * give "".
     */
    @NonNull
    private static String getMncMccString(int _mnc, int _mcc)
    {
        String mncMcc = "";
        if (_mnc != 0 && _mcc != 0)
        {
            mncMcc = String.format(Locale.getDefault(), "%d-%d", _mnc, _mcc);
        }
        else if (_mnc != 0 && _mcc == 0)
        {
            mncMcc = String.format(Locale.getDefault(), "%d-", _mnc);
        }
        else if (_mnc == 0 && _mcc != 0)
        {
            mncMcc = String.format(Locale.getDefault(), "-%d", _mcc);
        }

        return mncMcc;
    }

    /**
     * Blocking fetch with three outcomes. A parsed statistic is queued for saving and returned. A
     * KsnException saves an empty statistic under the exception's result code and returns
     * EmptyCallFilterStatistic.Error with that code. An IOException or any parse failure returns
     * EmptyCallFilterStatistic.NoData, and nothing is saved in those cases.
     */
    @NonNull
    private ResultOrError<CallFilterStatistic> getStatisticFromKsn(@NonNull final String _callerId, final int _mnc, final int _mcc, final boolean _forceUpdate)
    {
        ResultOrError<CallFilterStatistic> res;

        try
        {
            final String mncMccStr = getMncMccString(_mnc, _mcc);

            final CallFilterStatisticResult statisticResult
                    = WhoCallsKsnProvider.getCallFilterStatisticsForCaller(ServiceLocator.getInstance().getNativeHandle(),
                                                                           _callerId, mncMccStr, "ru", _forceUpdate);
            final byte[] statisticData = statisticResult.getStatisticJsonJson();
            final byte[] statisticQuestions = statisticResult.getQuestionnaireJson();

            // A null array from the provider becomes an empty string so the JSON parser always
            // receives a non-null input.
            String statisticJson = statisticData == null ? "" : new String(statisticData, Charset.forName(STRING_ENCODING));
            String statisticQuestionnaire = statisticQuestions == null ? "" : new String(statisticQuestions, Charset.forName(STRING_ENCODING));

            try
            {
                // The save request carries the provider's result code alongside the parsed
                // statistic.
                final CallFilterStatisticImpl statistic
                        = CallFilterStatisticImpl.getCallFilterStatisticFromJson(_callerId, _mnc, _mcc, statisticJson, statisticQuestionnaire);
                SaveCallFilterStatisticRequest saveCallFilterStatisticRequest
                        = new SaveCallFilterStatisticRequest(statisticResult.getResultCode(), statistic);
                DbBatchWorker.getInstance().sendMessage(saveCallFilterStatisticRequest);
                res = new ResultHolder<CallFilterStatistic>(statistic);
            }
            catch (Exception e)
            {
                // Any exception while parsing or queuing falls back to NoData without saving,
                // unlike the KsnException branch below.
                res = new ResultHolder<CallFilterStatistic>(EmptyCallFilterStatistic.NoData);
            }
        }
        catch (IOException e)
        {
            res = new ResultHolder<CallFilterStatistic>(EmptyCallFilterStatistic.NoData);
        }
        catch (KsnException e)
        {
            // Saving an empty statistic under the failure code records the failed lookup in the
            // database, which lets later LocalCache reads see the error code.
            final SaveCallFilterStatisticRequest saveCallFilterStatisticRequest
                    = new SaveCallFilterStatisticRequest(e.getResultCode(), new CallFilterStatisticImpl(_callerId, _mnc, _mcc));
            DbBatchWorker.getInstance().sendMessage(saveCallFilterStatisticRequest);
            res = new ResultHolder<CallFilterStatistic>(EmptyCallFilterStatistic.Error, e.getResultCode());
        }

        return res;
    }

    /**
     * Starts an asynchronous provider request unless one for the same key is already running. The
     * outcome is delivered later through onResultReceive or onResultReceiveFail, or right away
     * through _callback.onException when the request is refused or cannot be started.
     */
    private void requestStatistic(@NonNull final String _callerId,
                                  final int _mnc,
                                  final int _mcc,
                                  final boolean _forceUpdate,
                                  @Nullable final CallFilterStatisticListener _callback)
    {
        try
        {
            // For example, caller "123" with mnc 1 and mcc 250 gives the key "123-1-250". The
            // completion handlers read the same key back with getKey to find both cache entries.
            String cache_id = String.format(Locale.getDefault(), "%s-%d-%d", _callerId, _mnc, _mcc);

            // The listener is built before the duplicate check because it is the value that
            // putIfAbsent inserts. If the key is already taken, the listener is released at once
            // and never registered.
            final AsyncCallFilterListener listener
                    = new AsyncCallFilterListener(ServiceLocator.getInstance().getNativeHandle(),
                                                  cache_id, _callerId, _mnc, _mcc, this);
            // A non-null return means another request for this key is still in flight, so this one
            // is refused with CallFilterStatisticRequestAlreadyInProcessException.
            if (mRequestCache.putIfAbsent(cache_id, listener) != null)
            {
                listener.releaseNativeReceiver();
                final String message = String.format(Locale.getDefault(), "Ksn call filter request for callerId %s, %d, %d already processing", _callerId, _mnc, _mcc);
                if (_callback != null)
                {
                    _callback.onException(new CallFilterStatisticRequestAlreadyInProcessException(message));
                }
            }
            else
            {
                if (_callback != null)
                {
                    // The callback is registered before the async call starts, so a completion
                    // that arrives immediately can still find it.
                    mListenerCache.put(cache_id, _callback);
                }

                try
                {
                    final String mncMccStr = getMncMccString(_mnc, _mcc);
                    final int res
                            = WhoCallsKsnProvider.getCallFilterStatisticsForCallerAsync(ServiceLocator.getInstance().getNativeHandle(),
                                                                                        _callerId, mncMccStr, "ru", _forceUpdate, listener);
                    // A non-zero start code is handled as an immediate failure.
                    // onResultReceiveFail releases the receiver, clears both cache entries, saves
                    // an empty statistic and notifies the callback with this code as the reason.
                    if (res != 0)
                    {
                        onResultReceiveFail(listener, res);
                    }
                }
                catch (IOException e)
                {
                    // Undoing both cache entries here keeps a failed start from blocking later
                    // requests for the same key.
                    listener.releaseNativeReceiver();
                    mRequestCache.remove(cache_id);
                    mListenerCache.remove(cache_id);
                    if (_callback != null)
                    {
                        _callback.onException(e);
                    }
                }
            }
        }
        catch (IOException e)
        {
            if (_callback != null)
            {
                _callback.onException(e);
            }
        }
    }

    public boolean getIsPeriodicalUpdateEnabled()
    {
        return mPeriodicalUpdateEnabled;
    }

    /**
     * Parses the MCC reported by the SIM accessor for the slot. If the accessor throws, the text
     * is not a number (for example an empty string), or the parsed value is 0, it falls back to
     * the MCC in the application's current configuration.
     */
    public int getMccForSimSlot(int _slotNumber)
    {
        int result = 0;
        try
        {
            result = Integer.parseInt(SimAccessorFactory.getInstance(Utils.getApplicationContext()).getMcc(_slotNumber));
        }
        catch (SimAccessorException | NumberFormatException e)
        {
            // Nothing we can do
        }
        if (result == 0)
        {
            result = Utils.getApplicationContext().getResources().getConfiguration().mcc;
        }
        return result;
    }

    /**
     * Works the same way as getMccForSimSlot but for MNC. Parsing to int drops leading zeros, so
     * "01" becomes 1.
     */
    public int getMncForSimSlot(int _slotNumber)
    {
        int result = 0;
        try
        {
            result = Integer.parseInt(SimAccessorFactory.getInstance(Utils.getApplicationContext()).getMnc(_slotNumber));
        }
        catch (SimAccessorException | NumberFormatException e)
        {
            // Nothing we can do
        }
        if (result == 0)
        {
            result = Utils.getApplicationContext().getResources().getConfiguration().mnc;
        }
        return result;
    }

    /**
     * Synchronous lookup that picks its source from _dataSource. LocalCache and any unlisted value
     * read only the database, Ksn always makes the blocking provider call, and All reads the
     * database first.
     */
    @NonNull
    public ResultOrError<CallFilterStatistic> getStatistic(@NonNull final String _callerId,
                                                           final int _mnc,
                                                           final int _mcc,
                                                           boolean _forceUpdate,
                                                           @NonNull final CallFilterDataSourceType _dataSource)
    {
        ResultOrError<CallFilterStatistic> res;

        switch (_dataSource)
        {
            case All:
                res = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                // With All, only a NoData status falls through to the provider. A cached entry
                // with any other status is returned as is, even if it carries an error code.
                if (res.getResult().getStatus() == CallFilterStatistic.Status.NoData)
                {
                    res = getStatisticFromKsn(_callerId, _mnc, _mcc, _forceUpdate);
                }
                break;
            case LocalCache:
                res = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                break;
            case Ksn:
                res = getStatisticFromKsn(_callerId, _mnc, _mcc, _forceUpdate);
                break;
            default:
                res = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                break;
        }

        return res;
    }

    @Override
    public RequestBuilder getSettings()
    {
        return new CallInfoBuilderImpl();
    }

    @NonNull
    public ClientCallFilterStatisticBuilder getStatisticBuilder()
    {
        return new ClientCallFilterStatisticBuilderImpl();
    }

    /**
     * Asynchronous success path. The native receiver is released and both cache entries are
     * removed before parsing, so the key is free for new requests even if parsing throws. A parsed
     * statistic is saved with result code 0 and passed to the callback with 0. On a JSONException
     * the callback gets the exception and nothing is saved.
     */
    @Override
    public void onResultReceive(@NonNull final AsyncCallFilterListener _listener, byte[] _data, byte[] _question)
    {
        _listener.releaseNativeReceiver();
        String callerId = _listener.getCallerId();
        int mnc = _listener.getMnc();
        int mcc = _listener.getMcc();

        String cache_id = _listener.getKey();
        CallFilterStatisticListener callback = mListenerCache.remove(cache_id);
        mRequestCache.remove(cache_id);
        String statisticJson = _data == null ? "" : new String(_data, Charset.forName(STRING_ENCODING));
        String statisticQuestionnaire = _question == null ? "" : new String(_question, Charset.forName(STRING_ENCODING));

        try
        {
            CallFilterStatisticImpl statistic
                    = CallFilterStatisticImpl.getCallFilterStatisticFromJson(callerId, mnc, mcc, statisticJson, statisticQuestionnaire);
            SaveCallFilterStatisticRequest saveCallFilterStatisticRequest
                    = new SaveCallFilterStatisticRequest(0, statistic);
            DbBatchWorker.getInstance().sendMessage(saveCallFilterStatisticRequest);
            if (callback != null)
            {
                callback.onCallFilterStatisticReceived(statistic, 0);
            }
        }
        catch (JSONException e)
        {
            if (callback != null)
            {
                callback.onException(e);
            }
        }
    }

    /**
     * Asynchronous failure path, also called directly when the start code is non-zero. It builds a
     * statistic from null JSON, saves it under _reason and reports it to the callback together
     * with _reason, so the callback sees a statistic object even when the request failed.
     */
    @Override
    public void onResultReceiveFail(@NonNull final AsyncCallFilterListener _listener, final int _reason)
    {
        _listener.releaseNativeReceiver();
        String callerId = _listener.getCallerId();
        int mnc = _listener.getMnc();
        int mcc = _listener.getMcc();

        String cache_id = _listener.getKey();
        CallFilterStatisticListener callback = mListenerCache.remove(cache_id);
        mRequestCache.remove(cache_id);
        try
        {
            CallFilterStatisticImpl statistic
                    = CallFilterStatisticImpl.getCallFilterStatisticFromJson(callerId, mnc, mcc, null, null);
            SaveCallFilterStatisticRequest saveCallFilterStatisticRequest
                    = new SaveCallFilterStatisticRequest(_reason, statistic);
            DbBatchWorker.getInstance().sendMessage(saveCallFilterStatisticRequest);
            if (callback != null)
            {
                callback.onCallFilterStatisticReceived(statistic, _reason);
            }
        }
        catch (JSONException e)
        {
            if (callback != null)
            {
                callback.onException(e);
            }
        }
    }

    /**
     * Callback-based counterpart of getStatistic. Database results are delivered synchronously on
     * the calling thread, while provider requests complete later through the listener methods.
     */
    public void requestStatistic(@NonNull final String _callerId,
                                 final int _mnc,
                                 final int _mcc,
                                 boolean _forceUpdate,
                                 @Nullable final CallFilterStatisticListener _callback,
                                 @NonNull final CallFilterDataSourceType _dataSource)
    {
        switch (_dataSource)
        {
            case All:
                // A forced update always goes to the provider and skips the database.
                if (_forceUpdate)
                {
                    requestStatistic(_callerId, _mnc, _mcc, _forceUpdate, _callback);
                }
                else
                {
                    ResultOrError<CallFilterStatistic> statisticUnit = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                    CallFilterStatistic.Status status = statisticUnit.getResult().getStatus();

                    // A cached entry that is Loaded with error code 0 is delivered straight away
                    // without a network request.
                    if ((status == CallFilterStatistic.Status.Loaded) && statisticUnit.getErrorCode() == 0)
                    {
                        if (_callback != null)
                        {
                            _callback.onCallFilterStatisticReceived(statisticUnit.getResult(), statisticUnit.getErrorCode());
                        }
                    }
                    else
                    {
                        // NoData or a non-zero stored error code triggers a provider request. Any
                        // other status with error code 0 neither calls the callback nor starts a
                        // request.
                        if (status == CallFilterStatistic.Status.NoData || statisticUnit.getErrorCode() != 0)
                        {
                            requestStatistic(_callerId, _mnc, _mcc, _forceUpdate, _callback);
                        }
                    }
                }
                break;
            case LocalCache:
                // LocalCache hands the database result and its error code to the callback,
                // whatever the status.
                ResultOrError<CallFilterStatistic> dbRes = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                if (_callback != null)
                {
                    _callback.onCallFilterStatisticReceived(dbRes.getResult(), dbRes.getErrorCode());
                }
                break;
            case Ksn:
                requestStatistic(_callerId, _mnc, _mcc, _forceUpdate, _callback);
                break;
            default:
                ResultOrError<CallFilterStatistic> dbHResError = mWhoCalls.getDbHelper().selectCallFilterEntry(_callerId, _mnc, _mcc);
                if (_callback != null)
                {
                    _callback.onCallFilterStatisticReceived(dbHResError.getResult(), dbHResError.getErrorCode());
                }
                break;
        }
    }

    /**
     * Sends the converted client statistic through the provider. An IOException is swallowed, so
     * callers get no signal that the send failed.
     */
    @Override
    public void setSettings(@NonNull final ClientCallFilterStatistic _statistic)
    {
        try
        {
            WhoCallsKsnProvider.sendCallFilterStatisticForCaller(ServiceLocator.getInstance().getNativeHandle(),
                                                                 getKsnClientCallFilterStat(_statistic));
        }
        catch (IOException e)
        {
            //nothings
        }
    }

    public void setPeriodicalUpdateEnabled(boolean _isEnabled)
    {
        mPeriodicalUpdateEnabled = _isEnabled;
        // The flag is persisted as "true" or "false", which the constructor parses back on the
        // next start.
        mWhoCalls.getSettingsManager().setValue("CallFilterAutoUpdateFlag", String.valueOf(_isEnabled));

    }

    @Override
    public void reload()
    {
        if (mPeriodicalUpdateEnabled)
        {
            List<DbHelper.CallFilterStatisticDbKey> keys = mWhoCalls.getDbHelper().selectCallFilterEntities();
            for (final DbHelper.CallFilterStatisticDbKey key : keys)
            {
                requestStatistic(key.getCallerId(), key.getMnc(), key.getMcc(), false, null);
            }
        }
    }
}
