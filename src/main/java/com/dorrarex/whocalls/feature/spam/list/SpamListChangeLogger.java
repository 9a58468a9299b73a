package com.dorrarex.whocalls.feature.spam.list;

import com.dorrarex.whocalls.feature.spam.data.CategoryGroup;

import java.util.List;

import unnamed.ActivationConsumer;
import unnamed.Logger3;

/**
 * Only logs the new group count and passes nothing on. One shared instance serves all subscribers.
 */
final class SpamListChangeLogger<T> implements ActivationConsumer<List<CategoryGroup>> {
    public static final SpamListChangeLogger INSTANCE = new SpamListChangeLogger();

    @Override
    public final void accept(List<CategoryGroup> t) {
        Logger3.tag("SpamList").log("Spam list was changed, new size: " + t.size());
    }
}
