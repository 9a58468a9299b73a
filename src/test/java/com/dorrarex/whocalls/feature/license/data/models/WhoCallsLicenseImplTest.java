package com.dorrarex.whocalls.feature.license.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Extra;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.State;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The licence decisions the premium gates and the expiry alerts read.
 */
public class WhoCallsLicenseImplTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private static WhoCallsLicenseImpl license(State state, Extra extra, long activeUntilFromNow) {
        return new WhoCallsLicenseImpl.Builder()
                .setState(state)
                .setExtra(extra)
                .setActiveUntil(new Date(System.currentTimeMillis() + activeUntilFromNow))
                .build();
    }

    @Test
    public void noLicenseIsFreeModeWithoutTrouble() {
        WhoCallsLicenseImpl empty = WhoCallsLicenseImpl.EMPTY;
        assertFalse(empty.isPremium());
        assertFalse(empty.hasTrouble());
        assertEquals(0, empty.getDaysBeforeExpire());
    }

    @Test
    public void activeLicenseIsPremiumAndCountsDaysLeft() {
        WhoCallsLicenseImpl active = license(State.Active, Extra.AutoRenewal, 10 * DAY - 1000);
        assertTrue(active.isPremium());
        assertFalse(active.hasTrouble());
        assertEquals(10, active.getDaysBeforeExpire());
        assertEquals(0, active.getCurrentGraceDay());
    }

    @Test
    public void gracePeriodKeepsPremiumAndCountsGraceDays() {
        WhoCallsLicenseImpl grace = license(State.Grace, Extra.OldTicket, -DAY - 1000);
        assertTrue(grace.isPremium());
        assertTrue(grace.hasTrouble());
        assertFalse(grace.isRenewalFailed());
        assertEquals(2, grace.getCurrentGraceDay());

        WhoCallsLicenseImpl paymentFailed = license(State.Grace, Extra.PaymentFailed, -1000);
        assertTrue(paymentFailed.isRenewalFailed());
        assertFalse(paymentFailed.hasTrouble());
        assertEquals(1, paymentFailed.getCurrentGraceDay());
    }

    @Test
    public void expiredLicenseEndsPremium() {
        WhoCallsLicenseImpl cancelled = license(State.Expired, Extra.Cancelled, -3 * DAY - 1000);
        assertFalse(cancelled.isPremium());
        assertFalse(cancelled.isExpiredAndOutdated());
        assertEquals(3, cancelled.getCurrentExpiredDay());
        assertEquals(0, cancelled.getDaysBeforeExpire());

        WhoCallsLicenseImpl outdated = license(State.Expired, Extra.OldTicket, -DAY);
        assertTrue(outdated.isExpiredAndOutdated());
        assertTrue(outdated.hasTrouble());

        assertFalse(license(State.Inactive, Extra.TooManyActivations, DAY).isPremium());
    }
}
