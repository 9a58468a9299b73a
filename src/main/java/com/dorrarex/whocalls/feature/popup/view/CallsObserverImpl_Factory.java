/*
 * Dagger factory that builds CallsObserverImpl from eight dependencies. The constructor and
 * create() only store the providers. get() asks each provider for a value at call time and passes
 * the values to newInstance, which always calls the CallsObserverImpl constructor, so every get()
 * returns a new observer. newInstance can also be called directly with ready-made values, with no
 * providers involved. The constructor, create(), get() and newInstance() share one parameter
 * order, and all eight types differ, so moving an entry in only some of these lists leaves the
 * argument types mismatched.
 */
package com.dorrarex.whocalls.feature.popup.view;

import com.dorrarex.whocalls.core.mobileservices.firebase.FirebaseTraceProvider;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.popup.domain.CloudInfoProvider;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractor;
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import unnamed.NumberInfoProvider;

public final class CallsObserverImpl_Factory implements Factory<CallsObserverImpl> {

    /**
     * Supplies the RateUsPopupInteractor, which becomes the first constructor argument.
     */
    private final Provider<RateUsPopupInteractor> modelProvider;
    private final Provider<PopupInteractor> interactorProvider;
    /**
     * Supplies the CloudInfoProvider; newInstance receives it under the parameter name
     * callStateProvider.
     */
    private final Provider<CloudInfoProvider> callStateProvider;
    private final Provider<CallInfoMapper> uiModelMapperProvider;
    private final Provider<AggressiveAdsBannerSource> adBannerProvider;
    private final Provider<FirebaseTraceProvider> firebaseProvider;
    /**
     * Supplies the NumberInfoProvider, which is passed as the seventh argument.
     */
    private final Provider<NumberInfoProvider> dataProvider;
    /**
     * Supplies the RxJava Scheduler that CallsObserverImpl receives as its last argument.
     */
    private final Provider<Scheduler> schedulerProvider;

    public CallsObserverImpl_Factory(Provider<RateUsPopupInteractor> modelProvider,
                                     Provider<PopupInteractor> interactorProvider, Provider<CloudInfoProvider> callStateProvider,
                                     Provider<CallInfoMapper> uiModelMapperProvider,
                                     Provider<AggressiveAdsBannerSource> adBannerProvider, Provider<FirebaseTraceProvider> firebaseProvider,
                                     Provider<NumberInfoProvider> dataProvider, Provider<Scheduler> schedulerProvider) {
        this.modelProvider = modelProvider;
        this.interactorProvider = interactorProvider;
        this.callStateProvider = callStateProvider;
        this.uiModelMapperProvider = uiModelMapperProvider;
        this.adBannerProvider = adBannerProvider;
        this.firebaseProvider = firebaseProvider;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Each provider's get() runs once per call, in field order, so a dependency bound without a
     * scope can be a different instance each time.
     */
    @Override
    public CallsObserverImpl get() {
        return newInstance(modelProvider.get(), interactorProvider.get(), callStateProvider.get(),
                uiModelMapperProvider.get(), adBannerProvider.get(), firebaseProvider.get(), dataProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It calls get() on no provider, so no dependency is
     * resolved before the factory's own get() runs.
     */
    public static CallsObserverImpl_Factory create(Provider<RateUsPopupInteractor> modelProvider,
                                                   Provider<PopupInteractor> interactorProvider, Provider<CloudInfoProvider> callStateProvider,
                                                   Provider<CallInfoMapper> uiModelMapperProvider,
                                                   Provider<AggressiveAdsBannerSource> adBannerProvider,
                                                   Provider<FirebaseTraceProvider> firebaseProvider, Provider<NumberInfoProvider> dataProvider,
                                                   Provider<Scheduler> schedulerProvider) {
        return new CallsObserverImpl_Factory(modelProvider, interactorProvider, callStateProvider,
                uiModelMapperProvider, adBannerProvider, firebaseProvider, dataProvider, schedulerProvider);
    }

    /**
     * Does the actual construction from concrete values and can be used without any providers.
     */
    public static CallsObserverImpl newInstance(RateUsPopupInteractor model, PopupInteractor interactor,
                                                CloudInfoProvider callStateProvider, CallInfoMapper uiModelMapper,
                                                AggressiveAdsBannerSource adBannerProvider, FirebaseTraceProvider firebaseProvider,
                                                NumberInfoProvider dataProvider, Scheduler scheduler) {
        return new CallsObserverImpl(model, interactor, callStateProvider,
                uiModelMapper, adBannerProvider, firebaseProvider, dataProvider, scheduler);
    }
}
