package com.dorrarex.whocalls.feature.popup;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.feature.popup.view.position.PopupPosition;
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The popup reopens where the user dragged it, separately for incoming (0) and outgoing (-1) calls. */
@RunWith(RobolectricTestRunner.class)
public class PopupPositionManagerImplTest {

    @Test
    public void positionsAreKeptPerDirection() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("popup", Context.MODE_PRIVATE);
        PopupPositionManagerImpl manager = new PopupPositionManagerImpl(preferences);
        assertEquals(new PopupPosition(0, 0), manager.loadPosition(0));

        manager.savePosition(0, new PopupPosition(10, -20));
        manager.savePosition(-1, new PopupPosition(3, 4));
        assertEquals(new PopupPosition(10, -20), new PopupPositionManagerImpl(preferences).loadPosition(0));
        assertEquals(new PopupPosition(3, 4), manager.loadPosition(-1));
    }
}
