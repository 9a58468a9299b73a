/*
 * Builds the SDK-backed data sources for call history, contact categories and contact info around
 * the injected SdkWrapper. The matching Dagger factories call these methods with their resolved
 * dependencies. Each call returns a new object.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrarex.whocalls.sdk.CallLogQuery;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import io.reactivex.Scheduler;

import unnamed.CallHistoryDataSource;
import unnamed.ContactCategoriesProvider;
import unnamed.ContactInfoDataSource;
import unnamed.Searcher;

public class SdkDataSourcesModule {

    public CallLogQuery createCallHistoryDataSource(SdkWrapper sdkWrapper,
                                                    Scheduler ioExecutorScheduler,
                                                    Scheduler schedulerUi) {
        // The schedulers go through in the order received, background first and UI second. 200L is
        // a fixed fourth argument, and createContactDataSource passes the same value.
        return new CallHistoryDataSource(sdkWrapper, ioExecutorScheduler, schedulerUi, 200L);
    }

    /**
     * Only this source takes a Gson and no scheduler.
     */
    public Searcher createCategoriesDataSource(Context context, SdkWrapper sdkWrapperImpl, Gson gson) {
        return new ContactCategoriesProvider(context, sdkWrapperImpl, gson);
    }

    public PhoneInfoProvider createContactDataSource(Context context,
                                                     SdkWrapper sdkWrapperImpl,
                                                     Scheduler ioExecutorScheduler) {
        // Unlike the call-history source, this one receives only the background scheduler.
        return new ContactInfoDataSource(context, sdkWrapperImpl, ioExecutorScheduler, 200L);
    }
}
