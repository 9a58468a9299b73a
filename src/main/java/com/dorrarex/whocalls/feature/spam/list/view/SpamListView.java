/*
 * A frame layout that inflates its own spam list screen, gets a view-model factory by injection,
 * and binds the activity-scoped SpamListViewModel's items and view state to a recycler and an
 * empty-state view. Row taps come back from the adapter through handleSpamClick, are split by item
 * type in onSpamClicked, and go to an optional listener, as do add-button taps. init casts the
 * context to AppCompatActivity, so the view must be created with such a context, and its observers
 * follow that activity's lifecycle.
 */
package com.dorrarex.whocalls.feature.spam.list.view;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewKt;

import com.dorrarex.whocalls.android.R;
import com.dorrarex.whocalls.core.di.AppComponent;
import com.dorrarex.whocalls.feature.spam.list.SpamListViewModel;
import com.dorrarex.whocalls.feature.spam.list.view.item.SpamNumberItem;
import com.dorrarex.whocalls.feature.spam.list.view.item.SpamListItem;
import com.dorrarex.whocalls.feature.spam.list.view.item.SpamRangeItem;
import com.dorrarex.whocalls.feature.spam.list.view.adapter.SpamListAdapter;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class SpamListView extends FrameLayout {

    private static final int LAYOUT_ID = R.layout.layout_spam_list;
    /**
     * Built in each constructor before init runs, because init attaches it to the recycler; it
     * reports row taps through handleSpamClick.
     */
    private final SpamListAdapter mAdapter;

    /**
     * Set by the spam list component in init, and it must be set before ViewModelProviders uses
     * it.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Null until setSpamItemClickListener is called and again after removeSpamItemClickListener,
     * and taps are dropped while it is null.
     */
    @Nullable
    private SpamListItemClickListener mClickListener;

    public SpamListView(@NonNull Context context) {
        super(context);
        mAdapter = new SpamListAdapter(this::handleSpamClick);
        init();
    }

    public SpamListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new SpamListAdapter(this::handleSpamClick);
        init();
    }

    public SpamListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdapter = new SpamListAdapter(this::handleSpamClick);
        init();
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public SpamListView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAdapter = new SpamListAdapter(this::handleSpamClick);
        init();
    }

    private void init() {
        // Injection has to come first so that mViewModelFactory is not null when the view model is
        // fetched below.
        AppComponent.getInstance().getSpamListComponent().inject(this);
        final AppCompatActivity activity = (AppCompatActivity) getContext();
        // Passing true adds the inflated children directly under this frame, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext())
                .inflate(LAYOUT_ID, this, true);

        final RecyclerView recycler = findViewById(R.id.spam_list_recycler);
        final View emptyStateContainer = findViewById(R.id.spam_list_empty_state_container);
        final FloatingActionButton addButton = findViewById(R.id.spam_list_add_btn);

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);

        // Scoped to the activity, so every view in that activity gets the same view model
        // instance.
        final SpamListViewModel viewModel =
                ViewModelProviders.of(activity, mViewModelFactory).get(SpamListViewModel.class);
        // Tied to the activity's lifecycle rather than this view's, and a null list is ignored.
        viewModel.getItems().observe(activity, items -> {
            if (items != null) {
                Timber.tag("SpamList")
                        .i("Set spam list to recycler");
                mAdapter.setItems(items);
                // This cast holds because the manager set above is a LinearLayoutManager.
                final LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recycler.getLayoutManager();
                // Keep the list pinned to the top when it was already showing the first items.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() < 2) {
                    // Position 0 or 1, or -1 when no row is fully visible, snaps back to the top;
                    // a user who has scrolled so that row 5 is first keeps their place.
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        viewModel.getViewState().observe(activity, state -> {
            // Exactly one of the two views is shown: the empty container only for Empty, and the
            // recycler for every other state, including null.
            ViewKt.setVisible(emptyStateContainer, state == SpamListViewModel.ViewState.Empty);
            ViewKt.setVisible(recycler, state != SpamListViewModel.ViewState.Empty);
            Timber.tag("SpamList")
                    .i("Spam list view state %s", state);
        });
        addButton.setOnClickListener(view -> onAddClicked());

        // Registers the view model as an observer of the activity's lifecycle.
        activity.getLifecycle().addObserver(viewModel);
    }

    /**
     * The adapter's callback is a Kotlin function type, so this wrapper has to return
     * Unit.INSTANCE.
     */
    private Unit handleSpamClick(SpamListItem spamListItem) {
        onSpamClicked(spamListItem);
        return Unit.INSTANCE;
    }

    private void onAddClicked() {
        if (mClickListener != null) {
            mClickListener.onAddClick();
        }
    }

    /**
     * Items that are neither a number nor a range are ignored.
     */
    private void onSpamClicked(@NonNull SpamListItem item) {
        if (mClickListener == null) return;
        if (item instanceof SpamNumberItem) {
            final SpamNumberItem spamNumberItem = (SpamNumberItem) item;
            mClickListener.onSpamNumberClick(spamNumberItem.getPhoneNumber());
        } else if (item instanceof SpamRangeItem) {
            final SpamRangeItem spamRangeItem = (SpamRangeItem) item;
            mClickListener.onSpamRangeClick(spamRangeItem.getPhoneNumberFrom(),
                    spamRangeItem.getPhoneNumberTo());
        }
    }

    /**
     * After this call, row and add-button taps are ignored.
     */
    public void removeSpamItemClickListener() {
        mClickListener = null;
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    public void setSpamItemClickListener(@NonNull SpamListItemClickListener listener) {
        mClickListener = listener;
    }
}
