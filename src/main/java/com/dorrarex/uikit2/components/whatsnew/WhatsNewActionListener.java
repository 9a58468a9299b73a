/*
 * Callback that reports which what's-new button was pressed, along with an action id.
 */
package com.dorrarex.uikit2.components.whatsnew;

public interface WhatsNewActionListener {

    void onWhatsNewAction(WhatsNewButton button, int actionId);

    enum WhatsNewButton {
        MAIN, SECONDARY, CLOSE
    }
}
