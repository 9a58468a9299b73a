/*
 * Obtains and refreshes license tickets from the licensing server. Each request is posted first to
 * the default URL. If the reply says the activation code is not found, the same request is posted
 * to region URLs built from the activation centers in that reply, and the first accepted response
 * is used. Result codes become typed ActivationException subclasses, and service-maintenance
 * errors are retried after a delay. Every failure that leaves a public method is an
 * ActivationException tagged with an order id or an activation code.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.license.data.LicenseApi;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationException;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationLicenseExpiredException;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationUnderMaintenanceException;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.responses.ActivationResponse;
import com.dorrarex.whocalls.feature.license.data.models.responses.BaseResponse;
import com.dorrarex.whocalls.feature.license.data.models.responses.RefreshResponse;
import com.dorrarex.whocalls.feature.license.data.models.responses.RefreshResult;
import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBodyRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationApi;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseTicketProvider;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import timber.log.Timber;

public class TicketActivationRepository implements LicenseTicketProvider {
    private static final Pattern ACTIVATION_URL_PATTERN = Pattern.compile("https://(\\w+)\\.activation-v2\\.licensing\\.example");

    private final ActivationApi activationApi;
    private final Lazy<LicenseApi> licenseApi;
    private final Config config;
    private final Scheduler ioScheduler;
    private final Scheduler delayScheduler;

    TicketActivationRepository(Lazy<LicenseApi> licenseApi, ActivationApi activationApi, Config config, Scheduler ioScheduler, Scheduler delayScheduler) {
        this.licenseApi = licenseApi;
        this.activationApi = activationApi;
        this.config = config;
        this.ioScheduler = ioScheduler;
        this.delayScheduler = delayScheduler;
    }

    // Maintenance errors trigger a retry; any other error ends the chain.
    private Flowable<Throwable> mapRetryError(Throwable error) {
        return error instanceof ActivationUnderMaintenanceException ? Flowable.just(error) : Flowable.error(error);
    }

    /**
     * Posts the activation request built from the token and keeps only a response that carries
     * both a ticket header and a ticket body. That response becomes a TicketRaw with the token's
     * store.
     */
    @Override
    public Single<TicketRaw> requestLicenseTicket(ActivationToken token) {
        // retryWhen resubscribes from Single.just, so a retry repeats the default post as well as
        // any fallback. A response that passes handleCode but lacks a header or body is dropped by
        // the filter, and toSingle then fails with NoSuchElementException. That failure, like
        // every other, is wrapped with the token's order id. The region posts run only when the
        // first reply is ActivationCodeIsNotFound, so a null center list fails only in that case.
        return Single.just(token)
                .subscribeOn(ioScheduler)
                .map(activationApi::createActivationRequest)
                .flatMap(request -> licenseApi.get().postLicenseCheck(activationUrl(null), request)
                        .flatMap(basicResponse -> handleFirstAttempt(basicResponse,
                                fetchFromUrls(url -> licenseApi.get().postLicenseCheck(url, request),
                                        basicResponse.activationCenters,
                                        this::activationUrl))))
                .retryWhen(this::retryWithDelay)
                .filter(this::isSuccessful)
                .map(i -> new TicketRaw(i.ticketHeader, i.ticketBody, token.getStore()))
                .doOnSuccess(i -> Timber.tag("License").i("license activated: %s", i))
                .doOnError(throwable -> Timber.tag("License").e(throwable, "failed to post ticket"))
                .toSingle()
                .onErrorResumeNext(error -> Single.error(wrapActivationError(token.getOrderId(), error)));
    }

    @Override
    public Single<RefreshResult> createLicense(Integer siteId, TicketHeaderRaw deviceId, TicketBodyRaw placeholder, Store store) {
        // Subscribed only on the failure path, to get the activation code that the error is tagged
        // with.
        Single<String> code = activationApi.requestActivationCode(deviceId);
        // requestTokenStatus runs when createLicense is called, on the caller's thread, because
        // Single.just takes an already computed value; only the posts run on ioScheduler. Replies
        // other than Success and TicketRefreshmentIsNotRequired are filtered out before retryWhen.
        return Single.just(activationApi.requestTokenStatus(deviceId))
                .subscribeOn(ioScheduler)
                .flatMap(request -> licenseApi.get().postLicenseRequest(refreshUrl(null), request)
                        .flatMap(basicResponse -> handleFirstAttempt(basicResponse,
                                fetchFromUrls(url -> licenseApi.get().postLicenseRequest(url, request),
                                        basicResponse.activationCenters,
                                        this::refreshUrl))))
                .filter(basicResponse -> basicResponse.resultCode == ResultCode.Success
                        || basicResponse.resultCode == ResultCode.TicketRefreshmentIsNotRequired)
                .retryWhen(this::retryWithDelay)
                .filter(this::isSuccessful)
                .map(response -> toRefreshedLicense(response, deviceId, placeholder, store))
                .doOnSuccess(i -> Timber.tag("License").i("license refreshed: %s", i))
                .doOnError(throwable -> Timber.tag("License").e(throwable, "failed to refresh ticket"))
                .toSingle()
                .onErrorResumeNext(error -> code.flatMap(s -> Single.error(wrapActivationError(s, error))));
    }

    private Flowable<Long> retryWithDelay(Flowable<Throwable> errors) {
        // Each maintenance error is paired with the next number from range(1, 3), so at most three
        // retries happen, each 3 seconds after the failure on delayScheduler. Any other error
        // passes straight through mapRetryError and ends the chain.
        return errors.flatMap(this::mapRetryError)
                .zipWith(Flowable.range(1, 3), (error, attempt) -> attempt)
                .doOnNext(attempt -> Timber.tag("License").i("retry %d", attempt))
                .flatMap(attempt -> Flowable.timer(3L, TimeUnit.SECONDS, delayScheduler));
    }

    /**
     * An ActivationException keeps its subclass and only has the id set on the same instance; any
     * other error becomes a plain ActivationException caused by it.
     */
    private ActivationException wrapActivationError(String code, Throwable error) {
        if (error instanceof ActivationException) {
            ActivationException e = (ActivationException) error;
            e.setOrderId(code);
            return e;
        }
        return new ActivationException(code, error);
    }

    /**
     * For TicketRefreshmentIsNotRequired, the ticket is rebuilt from the header and body the
     * caller passed, so the caller keeps its current ticket. Any code other than these two throws.
     */
    private RefreshResult toRefreshedLicense(RefreshResponse response, TicketHeaderRaw deviceId, TicketBodyRaw placeholder, Store store) {
        ResultCode code = response.resultCode;
        if (code == ResultCode.Success) {
            return new RefreshResult(code, response.notifications, new TicketRaw(response.ticketHeader, response.ticketBody, store));
        }
        if (code != ResultCode.TicketRefreshmentIsNotRequired) {
            throw new IllegalStateException("Refresh failed: Unknown result code");
        }
        return new RefreshResult(code, response.notifications, new TicketRaw(deviceId, placeholder, store));
    }

    /**
     * With base URL B, suffix S and region "eu", activation gives B + "eu.activate." + S. A null
     * or empty region drops the "eu." part.
     */
    private String buildUrl(String activationType, String region) {
        String urlSuffix = config.getUrlSuffix();
        Timber.tag("License").i("getUrl() called with: action [%s], region = [%s], url suffix [%s]", activationType, region, urlSuffix);
        final StringBuilder builder = new StringBuilder(config.getBaseUrl());
        if (region != null && !region.isEmpty()) {
            builder.append(region).append(".");
        }
        builder.append(activationType)
                .append(".")
                .append(urlSuffix);
        return builder.toString();
    }

    private boolean isCodeFound(ResultCode code) {
        // Every code except ActivationCodeIsNotFound counts as found, error codes included, so
        // those codes go to handleCode rather than to the region fallback.
        return code != ResultCode.ActivationCodeIsNotFound;
    }

    private boolean isSuccessful(BaseResponse response) {
        // TicketRefreshmentIsNotRequired carries no new ticket, so it passes without a header and
        // body; any other code needs both.
        return response.resultCode == ResultCode.TicketRefreshmentIsNotRequired
                || (response.ticketBody != null && response.ticketHeader != null);
    }

    private <T extends BaseResponse> Single<T> handleCode(T response) {
        Timber.tag("License").i("handleCodeFound: code: %s", response.resultCode);

        // Only Success and TicketRefreshmentIsNotRequired continue. Every other code becomes an
        // error, and the bad-code cases and unknown codes keep the numeric code.
        switch (response.resultCode) {
            case Success:
                return Single.just(response);
            case MachineTimeIsNotSynchronized:
                return Single.error(new ActivationTimeNotSyncedException());
            case ServiceIsUnderMaintenance:
                return Single.error(new ActivationUnderMaintenanceException());
            case OldActivationCodeFormat:
            case InvalidActivationCodeFormat:
            case ActivationCodeIsBlocked:
            case SubscriptionExpired:
            case InvalidApplicationId:
            case InvalidActivationCodeParameters:
                return Single.error(new ActivationBadCodeException(response.resultCode.getCode()));
            case ActivationCountLimitIsReached:
                return Single.error(new ActivationTooManyException());
            case LicenseExpired:
                return Single.error(new ActivationLicenseExpiredException());
            case TicketRefreshmentIsNotRequired:
                return Single.just(response);
            default:
                return Single.error(new ActivationException(response.resultCode.getCode()));
        }
    }

    private <T extends BaseResponse> Single<T> handleFirstAttempt(T response, Single<T> fetchFallback) {
        Timber.tag("License").i("handleFirstAttempt: code: %s", response.resultCode);
        return isCodeFound(response.resultCode) ? handleCode(response) : fetchFallback;
    }

    private interface ActivationRequest<T> {
        Single<T> fetch(String baseUrl);
    }

    /**
     * Tries the region version of each non-null center URL and returns the first response that is
     * found and accepted. A null list fails at once, and an empty list ends in
     * NoSuchElementException from firstOrError.
     */
    private <T extends BaseResponse> Single<T> fetchFromUrls(ActivationRequest<T> baseRequest, List<String> urls,
                                                                   Function<String, String> regionUrlFactory) {
        if (urls == null) {
            return Single.error(new IllegalArgumentException("empty @param urls"));
        }
        List<String> validUrls = new ArrayList<>();
        for (String url : urls) {
            if (url != null) {
                validUrls.add(url);
            }
        }
        // Each URL is reduced to its region and rebuilt by the factory; a URL that does not match
        // gives a null region and so the default URL again. flatMap subscribes to every request
        // without waiting for earlier ones, so replies are taken in arrival order. A failing
        // request is logged and skipped, and so is a not-found reply. A found error code from
        // handleCode, however, fails the whole fallback. firstOrError keeps the first accepted
        // reply and disposes the rest.
        return Observable.fromIterable(validUrls)
                .map(url -> regionUrlFactory.apply(extractRegion(url)))
                .doOnNext(url -> Timber.tag("License").i("fetching from %s...", url))
                .flatMap(url -> baseRequest.fetch(url)
                        .toObservable()
                        .doOnError(error -> Timber.tag("License").w("failed to activate, continue next"))
                        .onErrorResumeNext(Observable.empty()))
                .filter(response -> isCodeFound(response.resultCode))
                .flatMapSingle(this::handleCode)
                .filter(response -> response.resultCode == ResultCode.Success
                        || response.resultCode == ResultCode.TicketRefreshmentIsNotRequired)
                .firstOrError();
    }

    String activationUrl(final String region) {
        return buildUrl("activate", region);
    }

    String refreshUrl(final String region) {
        return buildUrl("refresh-bkg", region);
    }

    String extractRegion(String url) {
        Matcher matcher = ACTIVATION_URL_PATTERN.matcher(url);
        // find matches anywhere in the string, so a URL with a path after the host still yields
        // its region.
        return matcher.find() ? matcher.group(1) : null;
    }
}
