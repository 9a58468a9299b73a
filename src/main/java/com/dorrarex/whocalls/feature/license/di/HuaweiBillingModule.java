/*
 * Supplies the IapService used for in-app purchases, built as a new HuaweiIapRepositoryImpl from
 * the given Android Context.
 */
package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import com.dorrarex.whocalls.feature.license.huawei.HuaweiIapRepositoryImpl;
import com.dorrarex.whocalls.feature.license.huawei.IapService;

public final class HuaweiBillingModule {
    public IapService provideIapRepository(Context context){
        return new HuaweiIapRepositoryImpl(context);
    }

}
