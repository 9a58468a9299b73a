/*
 * Social networks the app links to; each constant stores the key that getSocialUrl sends as the
 * social-network parameter.
 */
package com.dorrarex.whocalls.core.platform.browser;

public enum SocialNetwork {
    Facebook("facebook"),
    Instagram("instagram"),
    Twitter("twitter"),
    YouTube("youtube"),
    Vk("vkontakte"),
    Odnoklassniki("odnoklassniki");

    private final String networkName;

    private SocialNetwork(String networkName) {
        this.networkName = networkName;
    }

    public final String getSocialNetworkName() {
        return this.networkName;
    }
}
