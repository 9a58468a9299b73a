package com.dorrarex.whocalls;

import java.util.List;

/**
 * Receives the categories that CloudInfo.getCategoriesAsync loads.
 */
public interface CloudInfoCategoriesListener {
    void onCategoriesReceived(List<CloudInfoCategory> categories);

    void onCategoriesReceiveFailed(Exception e);
}
