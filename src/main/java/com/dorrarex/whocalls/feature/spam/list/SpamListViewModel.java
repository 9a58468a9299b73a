/*
 * Backs the spam list screen. The constructor subscribes once to the repository's category groups.
 * Each emission is logged, turned into an Empty or SpamList state, and mapped one to one into view
 * items, and both results are posted to LiveData that the screen reads through the getters. Clicks
 * go through the Router: adding opens the default new-spamer screen, and a list item opens a
 * screen prefilled with its number or interval.
 */
package com.dorrarex.whocalls.feature.spam.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.data.CategoryGroup;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListItemMapper;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItem;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemInterval;
import com.dorrarex.whocalls.feature.spam.list.view.data.SpamListViewItemNumber;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Router;

/**
 * Spam list view model
 */
public final class SpamListViewModel extends RxViewModel {
    private final Router router;
    private final Analytics analytics;
    /**
     * Filled only from the subscription and read by the view through getSpamList as read-only
     * LiveData.
     */
    private final MutableLiveData<List<SpamListViewItem>> spamListData;
    /**
     * Posted before the items for each emission, so the view can switch between list and empty
     * layouts.
     */
    private final MutableLiveData<SpamListViewState> spamListStateData;

    public enum SpamListViewState {
        SpamList, Empty
    }

    public SpamListViewModel(
        Router router,
        Analytics analytics,
        LocalSpamRepository localSpamRepository
    ) {
        this.router = router;
        this.analytics = analytics;
        spamListData = new MutableLiveData<>();
        spamListStateData = new MutableLiveData<>();
        // The subscription is handed to addDisposable from RxViewModel. No scheduler is set here,
        // so values arrive on whatever thread the repository emits on, which is why they go out
        // through postValue, usable from any thread.
        addDisposable(localSpamRepository.getCategoryGroups()
            .doOnNext(SpamListChangeLogger.INSTANCE)
            .doOnNext(it -> {
                // An empty group list gives Empty; one or more groups give SpamList.
                SpamListViewState state = it.isEmpty() ? SpamListViewState.Empty : SpamListViewState.SpamList;
                spamListStateData.postValue(state);
            })
            .subscribe(it -> spamListData.postValue(mapItems((List<CategoryGroup>) it))));
    }

    /**
     * Produces one view item per group, in the same order, through SpamListItemMapper.
     */
    private List<SpamListViewItem> mapItems(List<CategoryGroup> data) {
        List<SpamListViewItem> result = new ArrayList<>(data.size());
        for (CategoryGroup item : data) {
            result.add(SpamListItemMapper.toViewItem(item));
        }
        return result;
    }

    public final LiveData<List<SpamListViewItem>> getSpamList() {
        return spamListData;
    }

    public final LiveData<SpamListViewState> getSpamListState() {
        return spamListStateData;
    }

    /**
     * Reports analytics.onAddSpamer before the router call.
     */
    public final void onAddClicked() {
        analytics.onAddSpamer();
        router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreenDefault());
    }

    /**
     * Numbers open the spamer screen with the number text, intervals with their start and end
     * text; any other item type does nothing.
     */
    public final void onItemClicked(SpamListViewItem viewItem) {
        if (viewItem instanceof SpamListViewItemNumber) {
            router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreen(((SpamListViewItemNumber) viewItem).getNumberText()));
        } else if (viewItem instanceof SpamListViewItemInterval) {
            router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreenWithDetails(
                    ((SpamListViewItemInterval) viewItem).getStartText(),
                    ((SpamListViewItemInterval) viewItem).getEndText()
            ));
        }
    }
}
