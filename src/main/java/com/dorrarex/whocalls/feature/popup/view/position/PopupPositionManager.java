/*
 * Saves and loads a popup screen position keyed by an integer request case.
 */
package com.dorrarex.whocalls.feature.popup.view.position;

public interface PopupPositionManager {
    PopupPosition loadPosition(int i);

    void savePosition(int i, PopupPosition popupPosition);
}
