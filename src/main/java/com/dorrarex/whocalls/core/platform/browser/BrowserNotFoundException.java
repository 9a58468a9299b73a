/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package com.dorrarex.whocalls.core.platform.browser;

public final class BrowserNotFoundException extends Exception {
}
