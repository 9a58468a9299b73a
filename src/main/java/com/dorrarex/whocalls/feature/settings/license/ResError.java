/*
 * Immutable LicenseUtils state that names a title and a message by resource id rather than by
 * text, plus retry and dismiss callbacks. All four fields are fixed at construction.
 */
package com.dorrarex.whocalls.feature.settings.license;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResError extends LicenseUtils {

    /**
     * Resource ids are plain ints, so passing the message id in the title slot still compiles. The
     * constructor takes the title first.
     */
    private final int titleResId;
    private final int messageResId;
    private final Function0<Unit> retryAction;
    private final Function0<Unit> dismissAction;

    public ResError(int titleResId, int messageResId, Function0<Unit> retryAction, Function0<Unit> dismissAction) {
        super();
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.retryAction = retryAction;
        this.dismissAction = dismissAction;
    }

    public final int getMessageResId() {
        return messageResId;
    }

    public final Function0<Unit> getDismissAction() {
        return dismissAction;
    }

    public final Function0<Unit> getRetryAction() {
        return retryAction;
    }

    public final int getTitleResId() {
        return titleResId;
    }
}
