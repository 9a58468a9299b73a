/*
 * Shows the what's new widget and sends its button clicks back to the features.
 */
package com.dorrarex.whocalls.feature.whatsnew;

import com.dorrarex.uikit2.components.whatsnew.WhatsNewActionListener;

public interface WhatsNewWidgetWrapper {
	boolean showWhatsNew();
	void onButtonClick(WhatsNewActionListener.WhatsNewButton button, int id);
}
