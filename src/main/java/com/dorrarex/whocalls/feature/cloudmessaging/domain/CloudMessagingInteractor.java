package com.dorrarex.whocalls.feature.cloudmessaging.domain;

import com.dorrarex.whocalls.feature.cloudmessaging.data.CloudMessageWrapper;

/**
 * Declares handling a cloud message wrapper and handling a URL string.
 */
public interface CloudMessagingInteractor {
    void handleMessage(CloudMessageWrapper message);

	void handleUrl(String url);
}
