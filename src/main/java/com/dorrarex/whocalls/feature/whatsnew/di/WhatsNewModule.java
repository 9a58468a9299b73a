/*
 * Holds the activity that this what's new graph is built for and declares the bindings its
 * generated factories call: the activity, the two interface implementations and five concrete
 * features, each exposed as WhatsNewFeature. Each bind method returns its argument unchanged, and
 * the factories add the non-null check.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepositoryImpl;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapperImpl;
import com.dorrarex.whocalls.feature.whatsnew.feature.BlockByCategoryFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.OutgoingCallsFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.RegionOfPhoneCallsFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.SmsAntiPhishingFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.YearlySubscriptionFeature;

public final class WhatsNewModule {
	/**
	 * Fixed at construction and handed out by getActivity.
	 */
	private final AppCompatActivity activity;

	public WhatsNewModule(AppCompatActivity activity) {
		this.activity = activity;
	}

	public final AppCompatActivity getActivity() {
		return activity;
	}

	/**
	 * Returns the implementation unchanged, typed as its interface, for code that asks for the
	 * interface.
	 */
	public final WhatsNewWidgetWrapper bindWidgetWrapper(WhatsNewWidgetWrapperImpl impl) {
		return impl;
	}

	/**
	 * Same pattern as bindWidgetWrapper, for the info repository.
	 */
	public final WhatsNewInfoRepository bindInfoRepository(WhatsNewInfoRepositoryImpl impl) {
		return impl;
	}

	// ----- FEATURES ------ \\

	public final WhatsNewFeature bindRegionOfPhoneCallsFeature(RegionOfPhoneCallsFeature feature) {
		// Each feature binder upcasts its argument to WhatsNewFeature, the element type of the set
		// that WhatsNewWidgetWrapperImpl receives.
		return feature;
	}

	public final WhatsNewFeature bindYearlySubscriptionFeature(YearlySubscriptionFeature feature) {
		return feature;
	}

	public final WhatsNewFeature bindSmsAntiPhishingFeature(SmsAntiPhishingFeature feature) {
		return feature;
	}

	public final WhatsNewFeature bindOutgoingCallsFeature(OutgoingCallsFeature feature) {
		return feature;
	}

	public final WhatsNewFeature bindBlockByCategoryFeature(BlockByCategoryFeature feature) {
		return feature;
	}
}
