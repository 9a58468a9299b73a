/*
 * Contract for supplying the device's current locale and a fixed US locale.
 */
package com.dorrarex.whocalls.core.platform.locale;

import java.util.Locale;

public interface LocaleProvider {

    Locale getLocale();

    Locale getUsLocale();
}
