/*
 * Collects the features that ask to be shown, turns each into a widget item and shows the items in
 * a WhatsNewFragment on the activity. Each feature's action is kept under its item id. A later
 * MAIN click looks that id up and runs the action, so showWhatsNew has to run first. CLOSE
 * dismisses the fragment.
 */
package com.dorrarex.whocalls.feature.whatsnew;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dorrarex.uikit2.components.whatsnew.WhatsNewActionListener;
import com.dorrarex.uikit2.components.whatsnew.WhatsNewFragment;
import com.dorrarex.uikit2.components.whatsnew.WhatsNewItem;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class WhatsNewWidgetWrapperImpl implements WhatsNewWidgetWrapper {
	private final AppCompatActivity activity;
	private final Set<WhatsNewFeature> features;

	/**
	 * Maps an item id to a feature action. showWhatsNew fills it, onButtonClick reads it, and it
	 * is never cleared, so showing again overwrites entries that have the same id.
	 */
	private final Map<Integer, Function0<Unit>> callbacks;

	public WhatsNewWidgetWrapperImpl(AppCompatActivity activity, Set<WhatsNewFeature> features) {
		this.activity = activity;
		this.features = features;
		callbacks = new HashMap<>();
	}

	@Override
	public boolean showWhatsNew() {
		// Thrown before any feature is asked or marked, so a wrong activity leaves no callback
		// stored.
		if (!(activity instanceof WhatsNewActionListener)) {
			throw new IllegalArgumentException("Activity " + activity + " should implement " +
					"OnWhatsNewBtnClickListener");
		}

		List<WhatsNewFeature> list = new ArrayList<>();
		for (WhatsNewFeature candidate : features) {
			if (candidate.shouldShow()) {
				list.add(candidate);
			}
		}
		// collectionSizeOrDefault returns the list's own size here, because a List is a
		// Collection.
		Collection items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
		// Example: with the set iterating A, B, C and only C showing, C gets item id 2 and
		// callbacks holds 2 mapped to C's action.
		for (WhatsNewFeature feature : list) {
			// the item id is the feature's position in the full set, used to look up its callback on click
			int index = CollectionsKt.indexOf(features, feature);
			feature.markShownAndInvoke();
			callbacks.put(index, feature.getAction());
			WhatsNewItem.Builder builder = new WhatsNewItem.Builder(index, ContextCompat.getColor(activity,
							   feature.getBackgroundColorRes()));
			builder.setIconResId(feature.getImageRes());
			builder.setTitle(activity.getString(feature.getTitleRes()));
			builder.setDescription(activity.getString(feature.getDescriptionRes()));
			builder.setPrimaryButtonText(activity.getString(feature.getButtonTextRes()));
			items.add(builder.build());
		}
		// When no feature qualifies, nothing is shown and the method returns false.
		if (!items.isEmpty()) {
			WhatsNewFragment.show(this.activity,
														   new ArrayList(items), false);
		}

		return !items.isEmpty();

	}

	@Override
	public void onButtonClick(WhatsNewActionListener.WhatsNewButton button, int id) {
		switch (button) {
			case MAIN: {
				// An id with no stored action, for example a click before any show, is ignored.
				Function0<Unit> action = callbacks.get(id);
				if (action != null) {
					action.invoke();
				}
				break;
			}
			case CLOSE:
				WhatsNewFragment.dismiss(activity);
				break;
			default:
				break;
		}
	}
}
