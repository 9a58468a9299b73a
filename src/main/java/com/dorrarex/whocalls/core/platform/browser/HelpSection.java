/*
 * Help topics; RedirectUrlProvider.getHelpPage maps each one to a help-page string resource.
 */
package com.dorrarex.whocalls.core.platform.browser;

public enum HelpSection {
    GENERAL,
    PROBLEMS,
    VENDOR_PROBLEMS,
    SUBSCRIPTIONS;
}
