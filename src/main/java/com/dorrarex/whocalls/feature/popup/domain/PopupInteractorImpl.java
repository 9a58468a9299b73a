/*
 * Turns the stream of phone-call events into a stream of popup results (CallPopupState or
 * NoPopupState) and, on the way, decides whether each incoming and outgoing call is ended or
 * allowed. dismiss() subscribes the shared result subject to the call events: each event is paired
 * with the one before it, and switchMap routes it to a handler, disposing the previous event's
 * handler stream. Ringing and outgoing events run a cloud lookup stream whose models drive
 * blocking, analytics and popup filtering, while completion events take only the first lookup
 * model and decide the after-call popup. Outgoing blocking and the later blocked-call popup share
 * state through a blocking cache entry saved under the normalized number, and incoming blocking
 * remembers (number, capture time) keys so endCall runs once per key. observeState() sees only
 * results emitted after its observer attaches, since the subject keeps no past values.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import timber.log.Timber;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.core.platform.BlockingMode;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.CallLogFlags;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.popup.data.CallDataSource;
import com.dorrarex.whocalls.feature.popup.data.CallsCompletedEvent;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoRepository;
import com.dorrarex.whocalls.feature.popup.data.OffhookEvent;
import com.dorrarex.whocalls.feature.popup.data.OutgoingCallCompletedEvent;
import com.dorrarex.whocalls.feature.popup.data.OutgoingCallEvent;
import com.dorrarex.whocalls.feature.popup.data.PopupEvent;
import com.dorrarex.whocalls.feature.popup.data.Ringing;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.reflect.KProperty1;

import unnamed.BlockingCacheEntry;
import unnamed.CallBlockerSettings;
import unnamed.CallDirection;
import unnamed.CallType2;
import unnamed.LookupStatus;
import unnamed.MessageType;
import unnamed.NumberStatus;
import unnamed.PopupInfoModel;
import io.reactivex.subjects.PublishSubject;

public final class PopupInteractorImpl implements PopupInteractor {
   private final CallDataSource callDataSource;
   private final CloudInfoRepository cloudInfoRepository;
   /**
    * Read on each event rather than held, so a settings change applies to the next call; the lazy
    * wrapper defers creating the storage until first use.
    */
   private final Lazy<SettingsStorage> settingsStorage;
   private final Platform platform;
   private final TimeProvider timeProvider;
   /**
    * Used only to record call statistics when an ended incoming call shows no after-call popup.
    */
   private final Lazy<CallBlockerSettings> callLogRepository;
   private final IncomingCallsInteractor incomingCallSettings;
   private final OutgoingCallsSettingsInteractor outgoingCallSettings;
   private final IncomingCallCategoryResolver callBlockingRules;
   private final Analytics analytics;
   private final PopupDismissListener notifier;
   private final PhoneNumberFormatter numberNormalizer;
   /**
    * Receives every result of the pipeline built in dismiss() and is exposed by observeState(); as
    * a PublishSubject it holds no last value, so a late observer misses earlier results.
    */
   private final PublishSubject<CallInfo2> resultSubject;
   /**
    * Keys of (E164 number, capture time) for incoming calls already sent to endCall; one Ringing
    * event captures one time, so repeated lookup models for that call share a key and end it only
    * once.
    */
   private final Set<Pair<String, Long>> pendingBlockedCalls;

   /**
    * Builds the popup stream for one Ringing event. Blocking runs before the popup filter, so a
    * call can be ended even when no popup is shown.
    */
   private final Observable<CallPopupState> handleIncomingCall(final Ringing event) {
      this.analytics.getPurchaseEvents().onIncomingCallReceived();
      final String phoneNumber = event.getPhoneNumber();
      // Read once per ringing event; the filter below keeps using this value for the whole lookup.
      final PopupSetting setting = this.settingsStorage.get().getIncomingCallInfoSetting();
      // Capture time shared by every model of this call; it forms the duplicate-blocking key in
      // tryBlock.
      final long captureConst = this.timeProvider.getCurrentTime();
      Observable<CallPopupState> states = this.cloudInfoRepository.observeCloudInfo(phoneNumber, CloudInfoRequestCase.IncomingCall).doOnNext(new Consumer<PopupInfoModel>() {
         @Override
         public final void accept(PopupInfoModel infoModel) {
            if (infoModel.isLoaded()) {
               onContactLoaded(infoModel);
            }
         }
      }).doOnNext(new Consumer<PopupInfoModel>() {
         @Override
         public final void accept(PopupInfoModel infoModel) {
            // Waits until the model is loaded or its contact type has flag 1 set; models before
            // that neither end nor allow the call.
            if (infoModel.isLoaded() || CallLogFlags.hasFlag(infoModel.getContactType(), 1)) {
               tryBlock(infoModel, captureConst);
            }
         }
      }).filter(new Predicate<PopupInfoModel>() {
         @Override
         public final boolean test(PopupInfoModel infoModel) {
            boolean isNeedShowPopupForContact = isNotifiableContactType(infoModel.getContactType());
            // isRinging is always true here, so the idle check in shouldShowPopup never rejects;
            // only overlay permission and the setting decide.
            return shouldShowPopup(setting, isNeedShowPopupForContact, true, event.getHandsetIsUp());
         }
      }).doOnNext(IncomingCallLogger.instance).map(IncomingCallMapper.instance);
      // Key for distinctUntilChanged, wrapped in FunctionAdapter to serve as the key selector:
      // consecutive states with equal call status collapse into one, so repeated lookup models
      // with the same status do not re-emit.
      KProperty1 keyProperty = CallStatusReference.callStatusProperty;
      Object keySelector = keyProperty;
      if(keyProperty != null) {
         keySelector = new FunctionAdapter(keyProperty);
      }

      // The analytics hook sits after de-duplication, so it fires once per distinct status, not
      // once per lookup model.
      states = states.distinctUntilChanged((Function)keySelector).doOnNext(new Consumer<CallPopupState>() {
         @Override
         public final void accept(CallPopupState state) {
            analytics.onIncomingCallPopUpBeforeCallShown();
         }
      });
      return states;
   }

   /**
    * Logs the loaded type and reports a recognized unknown number only when the model carries
    * info.
    */
   private final void onContactLoaded(PopupInfoModel infoModel) {
      int contactType = infoModel.getContactType();
      Timber.tag("Popup").i("onContactLoaded contactType = %s", contactType);
      if (infoModel.getHasInfo()) {
         this.analytics.onUnknownNumberRecognized();
      }
   }

   /**
    * Checks in order: overlay permission, then an idle phone, then the setting. Example:
    * ShowForUnknown with a non-notifiable contact while ringing gives false; ShowAlways while the
    * handset is up gives true.
    */
   private final boolean shouldShowPopup(PopupSetting setting, boolean isNeedShowPopupForContact, boolean isRinging, boolean handsetIsUp) {
      Timber.tag("Popup").i("setting = %s, isNeedShowPopupForContact = %s, isRinging = %s, handsetIsUp = %s", setting, isNeedShowPopupForContact, isRinging, handsetIsUp);
      if(!this.platform.canDrawOverlays()) {
         Timber.tag("Popup").i("No overlay permission == no popup");
         return false;
      } else {
         // Idle means neither ringing nor off-hook; the incoming path passes isRinging true, but
         // the after-call path passes the event's real state.
         boolean isIdle = !handsetIsUp && !isRinging;
         if(isIdle) {
            Timber.tag("Popup").i("isIdle == no popup");
            return false;
         } else {
            // Any setting other than the two show values hides the popup.
            switch (setting) {
               case ShowAlways:
                  return true;
               case ShowForUnknown:
                  return isNeedShowPopupForContact;
               default:
                  return false;
            }
         }
      }
   }

   /**
    * Same rule as shouldShowPopup for outgoing calls, with a premium check in place of the idle
    * check and the outgoing popup setting in place of the stored one.
    */
   private final boolean isOutgoingPopupAllowed(boolean isNeedShowPopupForContact) {
      if(!this.platform.canDrawOverlays()) {
         return false;
      } else if(!this.outgoingCallSettings.isPremium()) {
         return false;
      } else {
         PopupSetting setting = this.outgoingCallSettings.getPopupSetting();
         switch (setting) {
            case ShowAlways:
               return true;
            case ShowForUnknown:
               return isNeedShowPopupForContact;
            default:
               return false;
         }
      }
   }

   /**
    * Builds the popup stream for one outgoing-call event: it schedules the end-or-allow action,
    * drops models whose call will be ended, and emits an outgoing popup state for the rest that
    * the popup rules allow.
    */
   private final Observable<CallPopupState> handleOutgoingCall(final OutgoingCallEvent event) {
      final String phoneNumber = event.getPhoneNumber();
      // Capture time from which scheduleOutgoingAction counts its 500 ms delay.
      final long captureConst = this.timeProvider.getCurrentTime();
      Observable<CallPopupState> states = this.cloudInfoRepository.observeCloudInfo(phoneNumber, CloudInfoRequestCase.OutgoingCall).doOnNext(OutgoingCallLogger.instance).doOnNext(new Consumer<PopupInfoModel>() {
         @Override
         public final void accept(PopupInfoModel infoModel) {
            // Same readiness rule as the incoming path; each model that meets it schedules an
            // action.
            if (infoModel.isLoaded() || CallLogFlags.hasFlag(infoModel.getContactType(), 1)) {
               scheduleOutgoingAction(isBlockableOutgoing(infoModel.getContactType(), infoModel.getE164Number()), infoModel, captureConst);
            }
         }
      }).filter(new Predicate<PopupInfoModel>() {
         @Override
         public final boolean test(PopupInfoModel infoModel) {
            // Keeps a model unless it is ready and blockable: a model not yet ready still shows a
            // popup, while a call about to be ended shows none here and gets its blocked popup on
            // completion.
            return !(infoModel.isLoaded() || CallLogFlags.hasFlag(infoModel.getContactType(), 1)) || !isBlockableOutgoing(infoModel.getContactType(), infoModel.getE164Number());
         }
      }).filter(new Predicate<PopupInfoModel>() {
         @Override
         public final boolean test(PopupInfoModel infoModel) {
            boolean isNeedShowPopupForContact = isNotifiableContactType(infoModel.getContactType());
            return isOutgoingPopupAllowed(isNeedShowPopupForContact);
         }
      }).doOnNext(new Consumer<PopupInfoModel>() {
         @Override
         public final void accept(PopupInfoModel infoModel) {
            // For contact types with the required flags, the dismiss listener is notified before
            // the popup state is emitted.
            if (CallLogFlags.hasRequiredFlags(infoModel.getContactType())) {
               Timber.tag("Popup").d("Trying to notify about spam call");
               notifier.dismiss();
            }
         }
      }).map(OutgoingCallMapper.instance);
      // De-duplicates by call status as on the incoming path, so the outgoing popup analytics fire
      // once per distinct status.
      KProperty1 keyProperty = CallStatusProperty.callStatusProperty;
      Object keySelector = keyProperty;
      if(keyProperty != null) {
         keySelector = new FunctionAdapter(keyProperty);
      }

      states = states.distinctUntilChanged((Function)keySelector).doOnNext(new Consumer<CallPopupState>() {
         @Override
         public final void accept(CallPopupState state) {
            analytics.getPremiumEvents().onOutgoingCallPopUpShown(MessageType.INFO);
         }
      });
      return states;
   }

   /**
    * True only for a premium user whose outgoing action is BLOCK, a contact type of 1, 2, 3, 5, 9,
    * 10 or 11, and a number the category resolver reports as blocked. Example: type 4 returns
    * false without asking the resolver.
    */
   private final boolean isBlockableOutgoing(int contactType, String phoneNumber) {
      Timber.tag("Popup").d("should block outgoing? : contactType == %s, phoneNumber == %s, protection available == %s, setting == %s", contactType, phoneNumber, this.outgoingCallSettings.isPremium(), this.outgoingCallSettings.getCallAction());
      if(!this.outgoingCallSettings.isPremium()) {
         return false;
      } else if(this.outgoingCallSettings.getCallAction() != BlockingMode.BLOCK) {
         return false;
      } else {
         switch (contactType) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
               return this.callBlockingRules.isCategoryBlocked(phoneNumber);
            default:
               return false;
         }
      }
   }

   /**
    * Runs the decision on its own timer subscription, so switchMap disposing the outgoing stream
    * for a newer event does not cancel it. Example: captured at 1000 ms and called at 1200 ms, the
    * timer waits 1000 + 500 - 1200 = 300 ms.
    */
   private final void scheduleOutgoingAction(final boolean block, final PopupInfoModel infoModel, final long callTime) {
      this.analytics.getPremiumEvents().onOutgoingCallReceived();
      // Acts 500 ms after the moment the call was captured.
      Completable.timer(callTime + 500 - this.timeProvider.getCurrentTime(), TimeUnit.MILLISECONDS).subscribe(new Action() {
         @Override
         public final void run() {
            Timber.tag("Popup").i("blocking outgoing call");
            if(block) {
               // Normalized with the same formatter handleOutgoingCallCompleted uses, so its later
               // isCached check finds this entry.
               String numberToBlock = numberNormalizer.normalize(infoModel.getE164Number());
               Timber.tag("Popup").i("Adding number to blocking cache: %s", numberToBlock);
               cloudInfoRepository.saveCloudInfo(new BlockingCacheEntry(numberToBlock));
               // Ends the call with the category argument left at its default.
               CallDataSource.DefaultImpls.endCall$default(callDataSource, infoModel.getE164Number(), CallDirection.OUTGOING, null, 4, null);
            } else {
               // When not blocking, the data source is told the call may proceed.
               callDataSource.startCall(infoModel.getE164Number(), CallDirection.OUTGOING);
            }

         }
      });
   }

   /**
    * Maps the incoming action setting to an end-or-allow decision for one model: BLOCK_ALL uses
    * the fixed type list, NOTIFY never blocks, and BLOCK_CATEGORIES asks the resolver and passes
    * its category on to endCall. Any other setting throws, which fails the surrounding stream.
    */
   public final void tryBlock(final PopupInfoModel infoModel, long callTime) {
      final int contactType = infoModel.getContactType();
      Timber.tag("Popup").i("tryBlock contactType = %s, setting = %s", contactType, this.incomingCallSettings.getActionSetting());
      IncomingCallCategoryToBlock category = null;
      boolean shouldBlock;
      switch (this.incomingCallSettings.getActionSetting()) {
         case BLOCK_ALL:
            shouldBlock = this.shouldBlockContactType(contactType);
            break;
         case NOTIFY:
            shouldBlock = false;
            break;
         case BLOCK_CATEGORIES:
            category = this.getCategoryToBlock(contactType, infoModel.getE164Number());
            // A null category means the type or number is not blocked.
            shouldBlock = category != null;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      if(shouldBlock) {
         Pair<String, Long> callKey = new Pair<>(infoModel.getE164Number(), callTime);
         // Skips a second endCall for the same number and capture time.
         if(!this.pendingBlockedCalls.contains(callKey)) {
            Timber.tag("Popup").i("try block call");
            this.pendingBlockedCalls.add(callKey);
            this.callDataSource.endCall(infoModel.getE164Number(), CallDirection.INCOMING, category);
         }
      } else {
         Timber.tag("Popup").i("allow call");
         // Allowed calls are reported to the data source as started.
         this.callDataSource.startCall(infoModel.getE164Number(), CallDirection.INCOMING);
      }

   }

   /**
    * Fixed list used by BLOCK_ALL: types 1, 2, 3, 5, 9, 10 and 11 block, and every other type is
    * allowed.
    */
   public final boolean shouldBlockContactType(int contactType) {
      boolean result;
      switch (contactType) {
         case 1:
         case 2:
         case 3:
         case 5:
         case 9:
         case 10:
         case 11:
            result = true;
            break;
         default:
            result = false;
      }

      return result;
   }

   /**
    * Returns the resolver's category for blockable types, or null without asking it. Type 16 is
    * blockable here but not in shouldBlockContactType, so with a category from the resolver it is
    * ended under BLOCK_CATEGORIES yet allowed under BLOCK_ALL.
    */
   public final IncomingCallCategoryToBlock getCategoryToBlock(int contactType, String e164) {
      boolean isBlockableType;
      IncomingCallCategoryToBlock category;
      switch (contactType) {
         case 1:
         case 2:
         case 3:
         case 5:
         case 9:
         case 10:
         case 11:
         case 16:
            isBlockableType = true;
            break;
         default:
            isBlockableType = false;
      }

      if(!isBlockableType) {
         category = null;
      } else {
         category = this.callBlockingRules.getCategoryToBlock(contactType, e164);
      }

      return category;
   }

   /**
    * An error from the pipeline reaches observers as one NoPopupState, after which the returned
    * stream completes.
    */
   @Override
   public Observable<CallInfo2> observeState() {
      return this.resultSubject.onErrorReturn(ErrorToResultMapper.instance);
   }

   /**
    * Wires the call-event pipeline into resultSubject; results flow only after this is called, and
    * each call subscribes the subject again.
    */
   @Override
   public void dismiss() {
      Observable<PopupEvent> callEvents = this.callDataSource.observeCallEvents();
      // These empty offhook seeds make the first real event's predecessor an OffhookEvent, so a
      // leading offhook event emits nothing.
      OffhookEvent initialPrevious = new OffhookEvent("", 0);
      OffhookEvent initialCurrent = new OffhookEvent("", 0);
      Pair<? extends PopupEvent, ? extends PopupEvent> seed = new Pair<>(initialPrevious, initialCurrent);
      // Pairs each event with the one before it.
      Observable<CallInfo2> states = callEvents.scan(seed, PairSecondCombiner.instance).switchMap(new Function<Pair<? extends PopupEvent, ? extends PopupEvent>, ObservableSource<? extends CallInfo2>>() {
         @Override
         public final ObservableSource<? extends CallInfo2> apply(Pair<? extends PopupEvent, ? extends PopupEvent> pair) {
            // switchMap disposes the previous event's handler when a new pair arrives, so a late
            // lookup result for an earlier call cannot overwrite the state of a newer one.
            PopupEvent previousEvent = pair.component1();
            PopupEvent currentEvent = pair.component2();
            // Dispatches on the current event type, and unmatched types emit nothing. An offhook
            // event after Ringing emits NoPopupState, while after an outgoing call event it emits
            // nothing and the earlier state stands.
            return currentEvent instanceof Ringing ? handleIncomingCall((Ringing)currentEvent) : (currentEvent instanceof OutgoingCallEvent ? handleOutgoingCall((OutgoingCallEvent)currentEvent) : (currentEvent instanceof OffhookEvent && isUnhandledEvent(previousEvent) ? handleOffhook((OffhookEvent)currentEvent) : (currentEvent instanceof CallsCompletedEvent ? handleCallsCompleted((CallsCompletedEvent)currentEvent).toObservable() : (currentEvent instanceof OutgoingCallCompletedEvent ? handleOutgoingCallCompleted((OutgoingCallCompletedEvent)currentEvent).toObservable() : Observable.empty()))));
         }
      });
      // The subject also takes the pipeline's completion or error, and observeState turns an error
      // into NoPopupState.
      states.subscribe(this.resultSubject);
   }

   /**
    * An offhook event counts only after an event outside these three types; an offhook following
    * another offhook, for example, emits nothing.
    */
   private final boolean isUnhandledEvent(PopupEvent event) {
      return !(event instanceof OutgoingCallEvent) && !(event instanceof OffhookEvent) && !(event instanceof OutgoingCallCompletedEvent);
   }

   private final Observable<CallInfo2> handleOffhook(OffhookEvent event) {
      Timber.tag("Popup").i("hide popup because Offhook event");
      return Observable.just(new NoPopupState());
   }

   /**
    * Types that allow the after-call popup under ShowForUnknown: 2, 4, 16, 32 and 64. Type 1
    * passes the ringing check but gets no after-call popup under that setting.
    */
   private final boolean isPopupContactType(int contactType) {
      switch (contactType) {
         case 2:
         case 4:
         case 16:
         case 32:
         case 64:
            return true;
         default:
            return false;
      }
   }

   /**
    * Types that allow the ringing and outgoing popups under ShowForUnknown.
    */
   private final boolean isNotifiableContactType(int contactType) {
      boolean result;
      switch (contactType) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 16:
         case 32:
         case 64:
            result = true;
            break;
         default:
            result = false;
      }

      return result;
   }

   /**
    * Decides the after-call popup for an outgoing call from the first lookup model. If
    * scheduleOutgoingAction saved the number to the blocking cache, the result is a
    * BLOCKED_OUTGOING state carrying the event's call time; otherwise NoPopupState.
    */
   private final Single<CallInfo2> handleOutgoingCallCompleted(final OutgoingCallCompletedEvent event) {
      Timber.tag("Popup").i("on outgoing call completed event");
      // The after-call outgoing popup is decided by the blocking cache, not by the contact type.
      // cache() lets the lookup run to its end: firstOrError alone cancels it, and when the
      // subscribing thread hands over the lookup's disposable only after the first model, that
      // cancel interrupts the lookup's thread while it maps the model here.
      Single<CallInfo2> result = this.cloudInfoRepository.observeCloudInfo(event.getPhoneNumber(), CloudInfoRequestCase.OutgoingCall).cache().firstOrError().map(new Function<PopupInfoModel, Pair<Boolean, PopupInfoModel>>() {
         @Override
         public final Pair<Boolean, PopupInfoModel> apply(PopupInfoModel infoModel) {
            String number = numberNormalizer.normalize(event.getPhoneNumber());
            Timber.tag("Popup").i("Trying to get blocked number from cache: %s", number);
            boolean isCached = cloudInfoRepository.isCached(new BlockingCacheEntry(number));
            return new Pair<>(isCached, infoModel);
         }
      }).doOnSuccess(OutgoingPopupLogger.instance).map(new Function<Pair<Boolean, PopupInfoModel>, CallInfo2>() {
         @Override
         public final CallInfo2 apply(Pair<Boolean, PopupInfoModel> pair) {
            boolean isBlocked = pair.component1().booleanValue();
            PopupInfoModel infoModel = pair.component2();
            CallInfo2 state;
            if(!isBlocked) {
               state = new NoPopupState();
            } else {
               // The listener and analytics run only for a blocked call, inside the map, before
               // the state is emitted.
               notifier.dismiss();
               analytics.getPremiumEvents().onOutgoingCallBlocked();
               analytics.getPremiumEvents().onOutgoingCallPopUpShown(MessageType.BLOCK);
               state = new CallPopupState(infoModel, event.getCallTime(), CallDirection.BLOCKED_OUTGOING);
            }

            return state;
         }
      }).doOnSuccess(OutgoingResultLogger.instance);
      return result;
   }

   /**
    * Decides the after-call popup for an ended incoming call from the first lookup model; when no
    * popup is shown it records call statistics instead.
    */
   private final Single<CallInfo2> handleCallsCompleted(final CallsCompletedEvent event) {
      Timber.tag("Popup").i("on calls completed event");
      final String phoneNumber = event.getPhoneNumber();
      final long callTime = event.getCallTime();
      // Uses the after-call setting, not the one read while ringing.
      final PopupSetting setting = this.settingsStorage.get().getCallFinishInfoRequestSetting();
      CallStatus status = event.getStatus();
      CallDirection resolvedDirection;
      // Missed and rejected calls get the missed direction, and every other status counts as
      // ended.
      switch (status) {
         case Missed:
         case Rejected:
            resolvedDirection = CallDirection.MISSED_INCOMING;
            break;
         default:
            resolvedDirection = CallDirection.ENDED_INCOMING;
      }

      final CallDirection direction = resolvedDirection;
      // cache(), as in handleOutgoingCallCompleted: the lookup is not cancelled under the model.
      Single<CallInfo2> result = this.cloudInfoRepository.observeCloudInfo(phoneNumber, CloudInfoRequestCase.IncomingCall).cache().firstOrError().map(new Function<PopupInfoModel, Pair<Boolean, PopupInfoModel>>() {
         @Override
         public final Pair<Boolean, PopupInfoModel> apply(PopupInfoModel infoModel) {
            // Uses the narrower after-call type list and the event's real ringing and handset
            // state, so a phone that is idle gets no popup.
            boolean isNeedShowPopupForContact = isPopupContactType(infoModel.getContactType());
            boolean showPopup = shouldShowPopup(setting, isNeedShowPopupForContact, event.isRinging(), event.isHandsetUp());
            return new Pair<>(showPopup, infoModel);
         }
      }).doOnSuccess(ShowAfterCallLogger.instance).map(new Function<Pair<Boolean, PopupInfoModel>, CallInfo2>() {
         @Override
         public final CallInfo2 apply(Pair<Boolean, PopupInfoModel> pair) {
            boolean showPopup = pair.component1().booleanValue();
            PopupInfoModel infoModel = pair.component2();
            CallInfo2 state;
            if(showPopup) {
               analytics.onOverlayShown();
               state = new CallPopupState(infoModel, callTime, direction);
            } else {
               LookupStatus lookupStatus = infoModel.getCallFilterRequestResult();
               CallType2 callType = CallType2.OTHER;
               NumberStatus response = infoModel.getOfflineBasesResponseStatus();
               CallBlockerSettings callBlocker = callLogRepository.get();
               // Statistics are written only when no popup appears, always with call type OTHER
               // and the lookup's filter and offline-base results.
               callBlocker.updateCallStatistics(phoneNumber, callTime, callType, lookupStatus, response);
               state = new NoPopupState();
            }

            return state;
         }
      }).doOnSuccess(ResultLogger.instance);
      return result;
   }

   /**
    * Starts with an empty result subject and no remembered blocked calls; nothing runs until
    * dismiss() is called.
    */
   public PopupInteractorImpl(CallDataSource callDataSource, CloudInfoRepository cloudInfoRepository, Lazy<SettingsStorage> settingsStorage, Platform platform, TimeProvider timeProvider, Lazy<CallBlockerSettings> callLogRepository, IncomingCallsInteractor incomingCallSettings, OutgoingCallsSettingsInteractor outgoingCallSettings, IncomingCallCategoryResolver callBlockingRules, Analytics analytics, PopupDismissListener notifier, PhoneNumberFormatter numberNormalizer) {
      this.callDataSource = callDataSource;
      this.cloudInfoRepository = cloudInfoRepository;
      this.settingsStorage = settingsStorage;
      this.platform = platform;
      this.timeProvider = timeProvider;
      this.callLogRepository = callLogRepository;
      this.incomingCallSettings = incomingCallSettings;
      this.outgoingCallSettings = outgoingCallSettings;
      this.callBlockingRules = callBlockingRules;
      this.analytics = analytics;
      this.notifier = notifier;
      this.numberNormalizer = numberNormalizer;
      this.resultSubject = PublishSubject.create();
      this.pendingBlockedCalls = new LinkedHashSet<>();
   }
}
