package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

/**
 * One explanation page: an image with a title and a text, all given as resource ids.
 */
public final class SmsAntiPhishingExplanationPagerItem {
    private final int imageRes;
    private final int title;
    private final int text;

    public SmsAntiPhishingExplanationPagerItem(int imageRes, int title, int text) {
        this.imageRes = imageRes;
        this.title = title;
        this.text = text;
    }

    public final int getImageRes() {
        return imageRes;
    }

    public final int getTitle() {
        return title;
    }

    public final int getText() {
        return text;
    }
}
