/*
 * Carries three Kotlin no-argument callbacks for cancel, dismiss and retry, plus a priority, a
 * layout id and a request code, each read through a final getter with no setter in this class; the
 * protected constructor passes zero for both SizeRange arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHandlers extends SizeRange {

    private Function0<Unit> onCancel;

    private Function0<Unit> onDismiss;

    public final int getPriority() {
        return this.priority;
    }

    public final Function0<Unit> getOnDismiss() {
        return this.onDismiss;
    }

    private Function0<Unit> onRetry;

    public final int getLayoutId() {
        return this.layoutId;
    }

    private int layoutId;


    public final Function0<Unit> getOnCancel() {
        return this.onCancel;
    }

    private int priority;

    public final Function0<Unit> getOnRetry() {
        return this.onRetry;
    }

    private int requestCode;

    public final int getRequestCode() {
        return this.requestCode;
    }

    protected ActionHandlers() {
        super(0, 0);
    }
}
