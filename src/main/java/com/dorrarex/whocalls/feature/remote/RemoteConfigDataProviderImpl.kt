/*
 * Exposes Firebase Remote Config through RemoteConfigDataProvider. Getters read typed values under
 * fixed keys, while fetch and activate wrap Firebase tasks in Completables. Both are skipped
 * unless the EULA has been accepted at least once. Fetched values only affect the getters after
 * activate succeeds, and each successful activation emits on the subject returned by
 * observeUpdates. The Firebase instance is built lazily on first access, so merely constructing
 * the class touches nothing.
 */
package com.dorrarex.whocalls.feature.remote

import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.feature.eula.EulaManager

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import unnamed.R

class RemoteConfigDataProviderImpl(
    private val eulaManager: EulaManager,
    private val config: Config
) : RemoteConfigDataProvider {

    companion object {
        private const val CACHE_EXPIRATION_KEY = "calls_stat_period"
        private const val TIMEOUT_SECONDS_KEY = "newbanner_exp"
        private const val MAX_RETRIES_KEY = "newbanner_popup_exp"
        private const val LAST_FETCH_TIME_KEY = "fullscreen_banner_interval"
        private const val WTF = "region_display_enabled"
        private const val IS_PROMO_EXIST = "android_year_promo_storeid"
        private const val IS_COOL_CHANGES_ACTIVATED = "virtual_numbers_exp"
    }

    /**
     * On first use this sets the minimum fetch interval, where 60 minutes from Config becomes 3600
     * seconds. It also registers the XML defaults that getters return before any activation.
     */
    private val firebaseConfigLazy = lazy {
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds =
                    TimeUnit.MINUTES.toSeconds(config.remoteConfigIntervalMinutes)
            })

            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
    private val firebaseConfig by firebaseConfigLazy

    /**
     * As a PublishSubject, it only delivers activations that happen after a subscriber joins.
     * Earlier ones are not replayed.
     */
    private val activationSubject = PublishSubject.create<Unit>()
    private val activationEvents: PublishSubject<Unit> = activationSubject

    override fun getTimeoutSeconds(): Int {
        // The remote value is read as a Long and narrowed to Int.
        return firebaseConfig[TIMEOUT_SECONDS_KEY].asLong().toInt()
    }

    override fun getLastFetchTime(): Long {
        return firebaseConfig[LAST_FETCH_TIME_KEY].asLong()
    }

    override fun getMaxRetries(): Int {
        return firebaseConfig[MAX_RETRIES_KEY].asLong().toInt()
    }

    override fun activate(): Completable {
        return if (eulaManager.isEulaAcceptedOnce()) {
            // Tasks.await blocks the subscribing thread until the Firebase task ends, and it must
            // not run on the Android main thread.
            Completable.create { emitter ->
                runCatching {
                    Tasks.await(firebaseConfig.activate())
                }.onSuccess {
                    emitter.onComplete()
                }.onFailure {
                    // The error is dropped once the subscriber has disposed, so RxJava does not
                    // report it as undeliverable.
                    if (!emitter.isDisposed) {
                        emitter.onError(it)
                    }
                }
            }
                .doOnSubscribe {
                    Timber.tag("RemoteConfig").i("start activate remote config")
                }
                .doOnDispose {
                    Timber.tag("RemoteConfig").i("dispose activate remote config")
                }
                .doOnComplete {
                    Timber.tag("RemoteConfig").i("success activate remote config")
                    // This runs only after a successful activation, so observers never see failed
                    // or skipped attempts.
                    activationSubject.onNext(Unit)
                }
        } else {
            Timber.tag("RemoteConfig").i("eula not accepted -> forbidden activate config")
            // Without EULA acceptance this completes at once, so chains that await it continue
            // without touching Firebase.
            Completable.complete()
        }
    }

    override fun getCacheExpirationTime(): Long =
        firebaseConfig[CACHE_EXPIRATION_KEY].asLong()

    override fun isFetchEnabled(): Boolean {
        // RegionInfoInteractorImpl uses this as its remote switch. It reads the boolean stored
        // under the WTF key.
        return firebaseConfig[WTF].asBoolean()
    }

    override fun getConfigJson(): String {
        return firebaseConfig[IS_PROMO_EXIST].asString()
    }

    override fun fetch(): Completable {
        return if (eulaManager.isEulaAcceptedOnce()) {
            Completable.create { emitter ->
                runCatching {
                    // A successful fetch does not emit on activationSubject. Changes reach
                    // observers only through activate.
                    Tasks.await(firebaseConfig.fetch())
                }.onSuccess {
                    emitter.onComplete()
                }.onFailure {
                    if (!emitter.isDisposed) {
                        emitter.onError(it)
                    }
                }
            }.doOnSubscribe {
                Timber.tag("RemoteConfig").i("start fetch remote config")
            }.doOnDispose {
                Timber.tag("RemoteConfig").i("dispose fetch remote config")
            }.doOnComplete {
                Timber.tag("RemoteConfig").i("success fetch remote config")
            }
        } else {
            Timber.tag("RemoteConfig").i("eula not accepted -> forbidden fetch config")
            Completable.complete()
        }
    }

    override fun isActivated(): Boolean {
        return firebaseConfig[IS_COOL_CHANGES_ACTIVATED].asBoolean()
    }

    override fun observeUpdates(): PublishSubject<Unit> {
        // Each emission is Unit and signals that newly activated values can be read from the
        // getters.
        return activationEvents
    }
}
