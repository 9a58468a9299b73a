/*
 * Immutable LicenseUtils state that carries a message string, an icon resource id and two
 * no-argument callbacks. Every field is set once in the constructor and exposed through getters.
 */
package com.dorrarex.whocalls.feature.settings.license;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageDialogState extends LicenseUtils {

    private final String message;
    private final int iconResId;
    /**
     * The callbacks are only stored, not run. Whoever reads this state decides when to invoke
     * retryAction or dismissAction.
     */
    private final Function0<Unit> retryAction;
    private final Function0<Unit> dismissAction;

    public MessageDialogState(String message, int iconResId, Function0<Unit> retryAction, Function0<Unit> dismissAction) {
        super();
        this.message = message;
        this.iconResId = iconResId;
        this.retryAction = retryAction;
        this.dismissAction = dismissAction;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final Function0<Unit> getDismissAction() {
        return dismissAction;
    }

    public final Function0<Unit> getRetryAction() {
        return retryAction;
    }

    public final String getMessage() {
        return message;
    }
}
