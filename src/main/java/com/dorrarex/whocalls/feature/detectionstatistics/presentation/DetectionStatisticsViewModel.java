/*
 * Backs the detection statistics screen and its rate-us prompt. On creation it reads an interval
 * in days from the statistics interactor, publishes it through a LiveData, and then records the
 * display time. runIfRateUsAvailable picks which of two callbacks the screen runs. The other
 * methods report the prompt's shown, later and accepted outcomes to the rate-us interactor under
 * the DetectionStat source, or hand off to the browser and mail client.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsSource;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.SourceType;

public final class DetectionStatisticsViewModel extends RxViewModel {
  /**
   * Writable side of count; only this class sets it, and the view observes it through the
   * read-only getter.
   */
  private final MutableLiveData<Integer> statisticsCount;
  private final Browser browserLauncher;
  private final MailClient mailClient;
  private final Analytics analytics;
  private final RateUsInteractor rateUsInteractor;
  private final DetectionStatisticsInteractor statisticsStorage;

  private final MobileServicesInteractor mobileServicesInteractor;

  public DetectionStatisticsViewModel(Browser browserLauncher, MailClient mailClient, Analytics analytics, RateUsInteractor rateUsInteractor, DetectionStatisticsInteractor statisticsStorage, MobileServicesInteractor mobileServicesInteractor) {
    this.browserLauncher = browserLauncher;
    this.mailClient = mailClient;
    this.analytics = analytics;
    this.rateUsInteractor = rateUsInteractor;
    this.statisticsStorage = statisticsStorage;
    this.mobileServicesInteractor = mobileServicesInteractor;
    statisticsCount = new MutableLiveData<>();
    // count and statisticsCount are the same object, so the value set in onCreate reaches
    // observers of getCount.
    count = statisticsCount;

  }

  public final LiveData<Integer> getCount() {
    return count;
  }

  /**
   * Declared below the constructor but assigned inside it; being final, it must be set there.
   */
  private final LiveData<Integer> count;

  public final void markRateUsShown() {
    rateUsInteractor.onShown(RateUsSource.DetectionStat);
  }

  public final void onRateUsLater() {
    // Choosing later is reported as a not-accepted outcome for the same source that
    // markRateUsShown uses.
    boolean accepted = false;
    RateUsSource src = RateUsSource.DetectionStat;
    rateUsInteractor.onDone(accepted, src);
  }

  public final void onRateUsClicked() {
    // Order: state is cleared first, then acceptance is recorded, and only then is the store link
    // that the config names opened.
    rateUsInteractor.clearState();
    boolean accepted = true;
    RateUsSource src = RateUsSource.DetectionStat;
    rateUsInteractor.onDone(accepted, src);
    // The error callback does nothing, so no error handling happens here if the store cannot be
    // opened.
    browserLauncher.openPlayStore(error -> { });
  }

  public final void contactSupport() {
    // Support contact reuses the rate-us mail rather than a separate support message.
    mailClient.sendRateUsMail();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public final void onCreate() {
    // Read before updateLastDisplayTime, so the count comes from the stored state as it was before
    // this display is recorded.
    int observeIntervalDays = statisticsStorage.getIntervalDays();
    // LiveData.setValue must run on the main thread, which holds for lifecycle callbacks such as
    // ON_CREATE.
    statisticsCount.setValue((observeIntervalDays));
    statisticsStorage.updateLastDisplayTime();
  }

  /**
   * Exactly one callback runs, chosen by shouldShowRateUs. The analytics event is sent only on the
   * available branch, and before that callback.
   */
  public final void runIfRateUsAvailable(Function0<Unit> isRateUsAvailable, Function0<Unit> isRateUsUnavailable) {
    if (rateUsInteractor.shouldShowRateUs()) {
      analytics.onRateUsActivated(SourceType.DETECTION_STAT);
      isRateUsAvailable.invoke();
    } else {
      isRateUsUnavailable.invoke();
    }
  }
}
