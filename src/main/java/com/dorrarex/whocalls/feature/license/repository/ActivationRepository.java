/*
 * Exchanges a store purchase for an activation token by posting an order to a server API and
 * checking the status it returns. exchangeForToken runs the flow on the IO scheduler: buildRequest
 * assembles the order, requestLicense picks the endpoint by store, checkResponse turns non-success
 * statuses into exceptions, and retryPolicy repeats the call while the server reports maintenance.
 * Errors reach the subscriber as InAppRegistrationException carrying the order id.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Encoder;
import com.dorrarex.whocalls.feature.license.data.OrderApi;
import com.dorrarex.whocalls.feature.license.data.exceptions.InAppRegistrationException;
import com.dorrarex.whocalls.feature.license.data.exceptions.InAppRegistrationUnderMaintenanceException;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;
import com.dorrarex.whocalls.feature.license.data.models.responses.RegistrationResponse;
import com.dorrarex.whocalls.feature.license.interfaces.TokenExchanger;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;
import unnamed.OrderInfo;
import unnamed.OrderRequest;
import unnamed.SubscriptionTracking;

public class ActivationRepository implements TokenExchanger {

	/**
	 * With the 7 second delay, at most 3 retries follow the first request, so a server under
	 * maintenance is asked 4 times with about 21 seconds of waiting.
	 */
	private static final int RETRY_ATTEMPTS_COUNT = 3;
	private static final long RETRY_ATTEMPTS_DELAY_SECONDS = 7L;

	private final Lazy<OrderApi> apiProvider;
	private final Encoder platformInfo;
	private final Config config;

	ActivationRepository(Lazy<OrderApi> apiProvider, Encoder platformInfo, Config config) {
		this.apiProvider = apiProvider;
		this.platformInfo = platformInfo;
		this.config = config;
	}

	/**
	 * Status 2 passes the response on, 1 throws the maintenance subtype that retryPolicy retries,
	 * and any other value throws the base exception carrying that status.
	 */
	private RegistrationResponse checkResponse(StoreLicense s, RegistrationResponse r) throws InAppRegistrationException {
		// status 1: registration is under maintenance, status 2: success
		if (r.status == 1) {
			throw new InAppRegistrationUnderMaintenanceException(s.getOrderId(), r.status);
		} else if (r.status != 2) {
			throw new InAppRegistrationException(s.getOrderId(), r.status);
		}
		return r;
	}

	/**
	 * An existing InAppRegistrationException is kept as is so it isn't wrapped twice; any other
	 * error, such as one from building the token, is wrapped with the order id.
	 */
	private InAppRegistrationException toRegistrationException(String orderId, Throwable throwable) {
		if (throwable instanceof InAppRegistrationException) {
			return (InAppRegistrationException) throwable;
		}
		return new InAppRegistrationException(orderId, throwable);
	}

	/**
	 * The order is built before subscription; APP_GALLERY licenses go to the Huawei endpoint and
	 * every other store to the Google Play one, with the API resolved lazily on subscription.
	 */
	private Single<RegistrationResponse> requestLicense(StoreLicense license) {
		OrderRequest order = buildRequest(license);
		if (license.getStore() == Store.APP_GALLERY) {
			return Single
					.fromCallable(apiProvider::get)
					.flatMap(api -> api.putHuaweiOrder(order));
		}
		return Single
				.fromCallable(apiProvider::get)
				.flatMap(api -> api.putGooglePlayOrder(order));
	}

	/**
	 * takeWhile ends the handler at the first error that is not a maintenance exception, and
	 * zipping with range(1, 3) ends it after the third retry; each error that passes becomes a 7
	 * second timer whose tick resubscribes the request.
	 */
	private Flowable<Long> retryPolicy(Flowable<Throwable> throwableFlowable) {
		return throwableFlowable
				.takeWhile(throwable -> throwable instanceof InAppRegistrationUnderMaintenanceException)
				.zipWith(Flowable.range(1, RETRY_ATTEMPTS_COUNT), PassThroughFunction.INSTANCE)
				.flatMap(retry -> Flowable.timer(RETRY_ATTEMPTS_DELAY_SECONDS, TimeUnit.SECONDS))
				.doOnNext(retry -> Timber.tag("License").d("retry api request"));
	}

	@Override
	public Single<ActivationToken> exchangeForToken(StoreLicense license) {
		// The first onErrorResumeNext wraps each request or status error, maintenance ones
		// included, with the order id; the last catches errors raised after it and passes
		// already-wrapped ones through.
		return Single
				.just(license)
				.subscribeOn(Schedulers.io())
				.flatMap(this::requestLicense)
				.map(checkResponse -> checkResponse(license, checkResponse))
				.retryWhen(this::retryPolicy)
				.onErrorResumeNext(throwable -> Single.error(new InAppRegistrationException(license.getOrderId(), throwable)))
				.map(response -> new ActivationToken(response.activationCode, license.getOrderId(), license.getStore()))
				.doOnSuccess(token -> Timber.tag("License").d("activation code received"))
				.doOnError(throwable -> Timber.tag("License").e(throwable, "fail to register inApp"))
				.onErrorResumeNext(throwable -> Single.error(toRegistrationException(license.getOrderId(), throwable)));
	}

	/**
	 * The original JSON is encoded by the Encoder and sent with the signature as is, plus tracking
	 * and request data read from Config at call time.
	 */
	OrderRequest buildRequest(StoreLicense license) {
		String encodedOriginalJson = platformInfo.encode(license.getOriginalJson());
		OrderInfo info = new OrderInfo(encodedOriginalJson, license.getSignature());
		SubscriptionTracking tracking = new SubscriptionTracking(config.getSubscriptionTrackingData());
		return new OrderRequest(info, config.getRequestInfo(), tracking);
	}
}
