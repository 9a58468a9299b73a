/*
 * Logs the size of each emitted category group list under the SpamList tag through Timber.
 * SpamListViewModel passes INSTANCE to doOnNext, so every emission is logged before it is mapped.
 */
package com.dorrarex.whocalls.feature.spam.list;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.dorrarex.whocalls.feature.spam.data.CategoryGroup;

import java.util.List;


final class SpamListChangeLogger<T> implements Consumer<List<CategoryGroup>> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final SpamListChangeLogger<Object> INSTANCE = new SpamListChangeLogger<>();

    @Override
    public final void accept(List<CategoryGroup> t) {
        Timber.tag("SpamList").d("Spam list was changed, new size: " + t.size());
    }
}
