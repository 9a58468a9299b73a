/*
 * Action mode that shows itself in an ActionBarContextView: title, subtitle, custom view and the
 * title-optional flag are read from and written to that view, while lifecycle events go to the
 * BaseActionMode.Callback. The MenuBuilder created in the constructor has this object as its
 * callback, so selecting an item forwards to onActionItemClicked, and a menu mode change re-runs
 * onPrepareActionMode before updating the view.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ToolbarActionMode extends BaseActionMode
        implements MenuBuilder.Callback {
    private Context context;
    private ActionBarContextView actionBarContextView;
    /**
     * Held weakly, so getCustomView returns null after setCustomView(null) or once the view has
     * been garbage collected.
     */
    private WeakReference<View> customViewRef;
    private BaseActionMode.Callback callback;
    private MenuBuilder menu;
    /**
     * Set on the first finish call, so later calls return early and the callback receives
     * onDestroyActionMode only once.
     */
    private boolean finished;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarContextView, BaseActionMode.Callback callback, boolean focusable) {
        this.context = context;
        this.actionBarContextView = actionBarContextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        menuBuilder.W(1);
        this.menu = menuBuilder;
        this.menu.setCallback(this);

    }

    @Override
    public void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.actionBarContextView.sendAccessibilityEvent(32);
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a new inflater on each call, using the context view's own context rather than the
        // stored one.
        return new CompatMenuInflater(this.actionBarContextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.actionBarContextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.actionBarContextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Passes the same MenuBuilder instance, so changes the callback makes appear directly in
        // this mode's menu.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.actionBarContextView.j();
    }

    @Override
    public void setCustomView(View view) {
        this.actionBarContextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resolves the string from the stored context, then goes through the CharSequence
        // overload.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.actionBarContextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.actionBarContextView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        // Records the hint in the base class and also pushes it to the view.
        super.setTitleOptionalHint(titleOptional);
        this.actionBarContextView.setTitleOptional(titleOptional);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        this.invalidate();
        this.actionBarContextView.l();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }
}
