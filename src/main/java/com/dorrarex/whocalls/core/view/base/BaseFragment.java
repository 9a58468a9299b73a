/*
 * Base fragment that inflates the layout given by a subclass's getLayoutRes. It builds alert
 * dialogs from three kinds of SizeRange data and wires each button to one of the data object's
 * callbacks through small listener classes. It also offers a reflective call to a dialog's
 * onCreate and clears its view cache when the view is destroyed.
 */
package com.dorrarex.whocalls.core.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActionHandlers;
import unnamed.ConfirmDialogData;
import unnamed.DelayedAction;
import unnamed.SizeRange;

public abstract class BaseFragment extends Fragment {
    /**
     * Raw map, cleared in onDestroyView so that it holds nothing past the view's lifetime.
     */
    private HashMap viewCache;

    // Calls the dialog's protected onCreate reflectively; any failure is rethrown unchecked
    public final void invokeOnCreate(AlertDialog dialog) {
        try {
            if (dialog != null) {
                Method onCreateMethod = dialog.getClass().getDeclaredMethod("onCreate", Bundle.class);
                onCreateMethod.setAccessible(true);
                // Passes an empty Bundle as the saved state; a null dialog is silently ignored.
                onCreateMethod.invoke(dialog, new Bundle());
                // Restores accessibility only when the call succeeds; if invoke throws, the flag
                // stays set.
                onCreateMethod.setAccessible(false);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Subclasses return the layout resource id that onCreateView inflates.
     */
    protected abstract int getLayoutRes();

    /**
     * Picks the builder setup by runtime type: DelayedAction gets one button, ConfirmDialogData
     * gets two, and ActionHandlers gets three. The title comes from getMinSize and the message
     * from getMaxSize. The dialog is shown before it is returned.
     */
    public final AlertDialog showDialog(SizeRange data) {
        AlertDialog dialog;
        if (data instanceof DelayedAction) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setTitle(data.getMinSize());
            builder.setPositiveButton(((DelayedAction) data).getDelay(), new MessageButtonListener(data));
            // A zero message value means no message is shown, so the null CharSequence overload is
            // used instead of passing 0 as a resource id.
            if (data.getMaxSize() == 0) {
                builder.setMessage((CharSequence) null);
            } else {
                builder.setMessage(data.getMaxSize());
            }

            dialog = builder.create();
            dialog.show();
        } else if (data instanceof ConfirmDialogData) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setTitle(data.getMinSize());
            ConfirmDialogData confirmData = (ConfirmDialogData) data;
            builder.setPositiveButton(confirmData.getPositiveLabel(), new ConfirmFirstListener(data));
            builder.setNegativeButton(confirmData.getNegativeLabel(), new ConfirmSecondListener(data));
            if (data.getMaxSize() == 0) {
                builder.setMessage((CharSequence) null);
            } else {
                builder.setMessage(data.getMaxSize());
            }

            dialog = builder.create();
            dialog.show();
        } else {
            if (!(data instanceof ActionHandlers)) {
                // Any SizeRange that is none of the three handled types fails here, and no dialog
                // is built.
                throw new NoWhenBranchMatchedException();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setTitle(data.getMinSize());
            builder.setMessage(data.getMaxSize());
            ActionHandlers actionData = (ActionHandlers) data;
            // The positive button runs onRetry, the negative runs onCancel and the neutral runs
            // onDismiss, through the matching listener classes.
            builder.setPositiveButton(actionData.getPriority(), new FirstButtonListener(data));
            builder.setNegativeButton(actionData.getRequestCode(), new SecondButtonListener(data));
            builder.setNeutralButton(actionData.getLayoutId(), new ThirdButtonListener(data));
            dialog = builder.create();
            dialog.show();
        }

        return dialog;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears after super so the cached entries go once the view has been torn down.
        this.clearViewCache();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at the call site, checked throwables pass
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)", so the compiler sees that control ends there.
        throw (T) thrown;
    }
}
