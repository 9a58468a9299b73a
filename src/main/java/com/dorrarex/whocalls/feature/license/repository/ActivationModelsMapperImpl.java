/*
 * Builds the request objects for license activation and refresh, and turns the JSON ticket header
 * returned by the token requester into a license id. requestActivationCode sends a raw ticket
 * header through TokenRequester, logs the reply, parses it with Gson and takes out the license id.
 * createActivationRequest and requestTokenStatus assemble request bodies through the two context
 * builders, which read values from Config, Platform and SettingsStorage. Both builders pass the
 * device id through padToGuid, so activation and refresh requests carry the same formatted device
 * id.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeader;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationApi;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Locale;

import timber.log.Timber;

import unnamed.CompressionSetting;
import unnamed.CompressionType;
import unnamed.DateUtils;
import unnamed.ActivationRequest;
import unnamed.RefreshRequest;

/**
 * Make activation models and map json responses.
 * */
public class ActivationModelsMapperImpl implements ActivationApi {
    private final Platform platform;
    private final Config config;
    private final SettingsStorage settingsStorage;
    private final TokenRequester activationApi;
    private final Gson gson;

    ActivationModelsMapperImpl(Platform platform, Config config, SettingsStorage settingsStorage, TokenRequester activationApi, Gson gson){
        this.platform = platform;
        this.config = config;
        this.settingsStorage = settingsStorage;
        this.activationApi = activationApi;
        this.gson = gson;
    }

    @Override
    public Single<String> requestActivationCode(TicketHeaderRaw request) {
        // A failure anywhere in the chain ends as an empty string instead of onError. That covers
        // the request, the Gson parse, and a null license id, since RxJava's map rejects null
        // results.
        return activationApi
                .requestToken(request, System.currentTimeMillis())
                .doOnSuccess(response -> Timber.tag("License").d("json header: %s", response))
                .map(json -> gson.fromJson(json, TicketHeader.class))
                .map(TicketHeader::getLicenseId)
                .onErrorReturnItem("");
    }

    @Override
    public ActivationRequest createActivationRequest(ActivationToken token) {
        // Activation asks for GZip compression and stamps the context with the time of this call.
        return new ActivationRequest(token.getCode(), new CompressionSetting(CompressionType.GZip), createRequestBuilder(System.currentTimeMillis()));
    }

    @Override
    public RefreshRequest requestTokenStatus(TicketHeaderRaw token) {
        // The refresh context carries no timestamp, unlike the activation context.
        return new RefreshRequest(token, createSubmissionBuilder());
    }

    /**
     * currentTime comes in as a parameter rather than being read here, so a fixed value gives a
     * repeatable time string. The fixed English locale goes to DateUtils whatever the device
     * locale is; the device locale is sent separately as the locale tag.
     */
    ActivationRequest.ActivationContext createRequestBuilder(long currentTime) {
        ActivationRequest.ActivationContext response =
                new ActivationRequest.ActivationContext(
                        config.getProductId(),                            // product id
                        Collections.singletonList(config.getApplicationId()), // application id
                        config.getApplicationName(),                           // application name
                        config.getProductVersion(),                           // product version
                        padToGuid(platform.getDeviceId()),               // raw device id
                        DateUtils.formatTimestamp(currentTime, Locale.ENGLISH), // time
                        settingsStorage.getInstallationId(),          // user id
                        platform.getDeviceModel(),                         // device name
                        platform.getLocaleTag(),                     // locale tag
                        platform.getTimeZoneName(),               // timezone name
                        config.getActivationParameters());
        return response;
    }

    RefreshRequest.RefreshContext createSubmissionBuilder() {
        // The application id appears twice: once as the single-element list and again as the last
        // argument.
        return new RefreshRequest.RefreshContext(config.getProductId(),Collections.singletonList(config.getApplicationId()),config.getApplicationName(),config.getProductVersion(),padToGuid(platform.getDeviceId()), settingsStorage.getInstallationId(), config.getApplicationId());
    }

    /**
     * Left-pads the source with '0' to 32 characters, then inserts hyphens to form an 8-4-4-4-12
     * layout of 36 characters. Example: a 20-character id gets 12 zeros, and hyphens then land at
     * indices 8, 13, 18 and 23. Each index already counts the hyphens inserted before it, so the
     * inserts must stay in this order. An empty id yields 32 zeros in that layout, and a null id
     * throws on length().
     */
    String padToGuid(String source) {
        int charsForAdding = 32 - source.length();
        // An id longer than 32 characters cannot fit the layout, so it is logged as a warning and
        // returned as an empty string rather than truncated.
        if (charsForAdding < 0) {
            Timber.tag("License").w("Source string is longer then guid length! => return device id as empty string");
            return "";
        }

        // A capacity of 36 holds the 32 characters plus four hyphens.
        StringBuilder buffer = new StringBuilder(36);
        for (int i = 0; i < charsForAdding; ++i) {
            buffer.append('0');
        }
        buffer.append(source);

        buffer.insert(8,'-');
        buffer.insert(13,'-');
        buffer.insert(18,'-');
        buffer.insert(23,'-');
        return buffer.toString();
    }
}
