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
import com.dorrarex.whocalls.feature.license.interfaces.ActivationApi;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseTicketProvider;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivationErrorCode;
import unnamed.ActivationResponse;
import unnamed.BaseModel;
import unnamed.Function;
import unnamed.Logger;
import unnamed.PlaceholderAdapter;
import unnamed.RefreshResponse;
import unnamed.RefreshResult;
import unnamed.TicketRaw;

/**
 * Gets license tickets from the server. The first request goes to the URL with no region. Only
 * when the reply says the code is not found are the region URLs listed in that reply tried.
 */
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
    private g<Throwable> mapRetryError(Throwable error) {
        return error instanceof ActivationUnderMaintenanceException ? g.y(error) : g.s(error);
    }

    @Override
    public Single<TicketRaw> requestLicenseTicket(ActivationToken token) {
        // The token becomes a request that is posted to activationUrl(null). isSuccessful must
        // hold before a TicketRaw is built from the header and body. Any failure comes out as an
        // ActivationException that carries the token's order id.
        return Single.just(token)
                .G(ioScheduler)
                .v(activationApi::createActivationRequest)
                .p(request -> licenseApi.get().postLicenseCheck(activationUrl(null), request)
                        .p(basicResponse -> handleFirstAttempt(basicResponse,
                                fetchFromUrls(url -> licenseApi.get().postLicenseCheck(url, request),
                                        basicResponse.urls,
                                        this::activationUrl))))
                .B(this::retryWithDelay)
                .o(this::isSuccessful)
                .s(i -> new TicketRaw(i.header, i.body, token.getStore()))
                .l(i -> Logger.tag("License").info("license activated: %s", i))
                .j(throwable -> Logger.tag("License").error(throwable, "failed to post ticket"))
                .I()
                .y(error -> Single.m(wrapActivationError(token.getOrderId(), error)));
    }

    @Override
    public Single<RefreshResult> createLicense(Integer siteId, BaseModel deviceId, PlaceholderAdapter placeholder, Store store) {
        // This single is used only in the error handler, where its value tags the wrapped error.
        Single<String> code = activationApi.requestActivationCode(deviceId);
        // This is the refresh counterpart of requestLicenseTicket. It posts to refreshUrl(null)
        // first and uses the same fallback to region URLs.
        return Single.just(activationApi.requestTokenStatus(deviceId))
                .G(ioScheduler)
                .p(request -> licenseApi.get().postLicenseRequest(refreshUrl(null), request)
                        .p(basicResponse -> handleFirstAttempt(basicResponse,
                                fetchFromUrls(url -> licenseApi.get().postLicenseRequest(url, request),
                                        basicResponse.urls,
                                        this::refreshUrl))))
                .o(basicResponse -> basicResponse.code == ActivationErrorCode.Success
                        || basicResponse.code == ActivationErrorCode.TicketRefreshmentIsNotRequired)
                .y(this::retryWithDelay)
                .n(this::isSuccessful)
                .s(response -> toRefreshedLicense(response, deviceId, placeholder, store))
                .l(i -> Logger.tag("License").info("license refreshed: %s", i))
                .j(throwable -> Logger.tag("License").error(throwable, "failed to refresh ticket"))
                .I()
                .y(error -> code.p(s -> Single.m(wrapActivationError(s, error))));
    }

    /**
     * Only ActivationUnderMaintenanceException gets this far, because mapRetryError lets nothing
     * else through. The attempt number is only logged. Each retry waits 3 seconds on
     * delayScheduler.
     */
    private g<Long> retryWithDelay(g<Throwable> errors) {
        return errors.v(this::mapRetryError)
                .W(g.F(1, 3), (error, attempt) -> attempt)
                .p(attempt -> Logger.tag("License").info("retry %d", attempt))
                .v(attempt -> g.Q(3L, TimeUnit.SECONDS, delayScheduler));
    }

    /**
     * An existing ActivationException is updated in place and returned, so its subtype is kept.
     * Any other error is wrapped. The code is the order id or the activation code, depending on
     * the caller.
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
     * Success carries a new header and body. TicketRefreshmentIsNotRequired has none, so the
     * ticket is built from deviceId and placeholder instead. Any other code throws.
     */
    private RefreshResult toRefreshedLicense(RefreshResponse response, BaseModel deviceId, PlaceholderAdapter placeholder, Store store) {
        ActivationErrorCode code = response.code;
        if (code == ActivationErrorCode.Success) {
            return new RefreshResult(code, response.notifications, new TicketRaw(response.header, response.body, store));
        }
        if (code != ActivationErrorCode.TicketRefreshmentIsNotRequired) {
            throw new IllegalStateException("Refresh failed: Unknown result code");
        }
        return new RefreshResult(code, response.notifications, new TicketRaw(deviceId, placeholder, store));
    }

    private String buildUrl(String activationType, String region) {
        String urlSuffix = config.getUrlSuffix();
        Logger.tag("License").info("getUrl() called with: action [%s], region = [%s], url suffix [%s]", activationType, region, urlSuffix);
        final StringBuilder builder = new StringBuilder(config.getBaseUrl());
        if (region != null && !region.isEmpty()) {
            builder.append(region).append(".");
        }
        builder.append(activationType)
                .append(".")
                .append(urlSuffix);
        return builder.toString();
    }

    /**
     * Error codes also count as found. Only ActivationCodeIsNotFound sends the request on to the
     * fallback URLs.
     */
    private boolean isCodeFound(ActivationErrorCode code) {
        return code != ActivationErrorCode.ActivationCodeIsNotFound;
    }

    /**
     * A reply saying no refresh is required counts as success even without a body. Any other reply
     * needs both header and body.
     */
    private boolean isSuccessful(ActivationResponse response) {
        return response.code == ActivationErrorCode.TicketRefreshmentIsNotRequired
                || (response.body != null && response.header != null);
    }

    /**
     * Maps server codes to exceptions. Success and TicketRefreshmentIsNotRequired pass through.
     * The maintenance exception is the only one retryWithDelay retries. Unknown codes become a
     * plain ActivationException holding the numeric code.
     */
    private <T extends ActivationResponse> Single<T> handleCode(T response) {
        Logger.tag("License").info("handleCodeFound: code: %s", response.code);

        switch (response.code) {
            case Success:
                return Single.just(response);
            case MachineTimeIsNotSynchronized:
                return Single.m(new ActivationTimeNotSyncedException());
            case ServiceIsUnderMaintenance:
                return Single.m(new ActivationUnderMaintenanceException());
            // All of these mean the code itself was rejected. They are reported together with the
            // server's numeric code.
            case OldActivationCodeFormat:
            case InvalidActivationCodeFormat:
            case ActivationCodeIsBlocked:
            case SubscriptionExpired:
            case InvalidApplicationId:
            case InvalidActivationCodeParameters:
                return Single.m(new ActivationBadCodeException(response.code.getCode()));
            case ActivationCountLimitIsReached:
                return Single.m(new ActivationTooManyException());
            case LicenseExpired:
                return Single.m(new ActivationLicenseExpiredException());
            case TicketRefreshmentIsNotRequired:
                return Single.just(response);
            default:
                return Single.m(new ActivationException(response.code.getCode()));
        }
    }

    /**
     * fetchFallback is returned only when the first reply says the code was not found. Any other
     * reply is resolved through handleCode.
     */
    private <T extends ActivationResponse> Single<T> handleFirstAttempt(T response, Single<T> fetchFallback) {
        Logger.tag("License").info("handleFirstAttempt: code: %s", response.code);
        return isCodeFound(response.code) ? handleCode(response) : fetchFallback;
    }

    private interface ActivationRequest<T> {
        Single<T> fetch(String baseUrl);
    }

    /**
     * A null list fails with IllegalArgumentException, and null entries are dropped. Only the
     * region is taken from each server URL; the URL is then rebuilt with regionUrlFactory. A URL
     * that does not match the pattern has no region, so it is rebuilt as the region-less URL.
     */
    private <T extends ActivationResponse> Single<T> fetchFromUrls(ActivationRequest<T> baseRequest, List<String> urls,
                                                                   Function<String, String> regionUrlFactory) {
        if (urls == null) {
            return Single.m(new IllegalArgumentException("empty @param urls"));
        }
        List<String> validUrls = new ArrayList<>();
        for (String url : urls) {
            if (url != null) {
                validUrls.add(url);
            }
        }
        return Observable.U(validUrls)
                .Z(url -> regionUrlFactory.apply(extractRegion(url)))
                .B(url -> Logger.tag("License").info("fetching from %s...", url))
                .L(url -> baseRequest.fetch(url)
                        .O()
                        .z(error -> Logger.tag("License").warn("failed to activate, continue next"))
                        .e0(Observable.F()))
                .I(response -> isCodeFound(response.code))
                .Q(this::handleCode)
                .I(response -> response.code == ActivationErrorCode.Success
                        || response.code == ActivationErrorCode.TicketRefreshmentIsNotRequired)
                .K();
    }

    /**
     * "activate" and "refresh-bkg" pick the host segment for each flow.
     */
    String activationUrl(final String region) {
        return buildUrl("activate", region);
    }

    String refreshUrl(final String region) {
        return buildUrl("refresh-bkg", region);
    }

    /**
     * Returns null when the URL does not match, and buildUrl then leaves out the region.
     */
    String extractRegion(String url) {
        Matcher matcher = ACTIVATION_URL_PATTERN.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
