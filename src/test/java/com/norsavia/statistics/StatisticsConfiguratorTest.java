package com.norsavia.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.EnumSet;

public class StatisticsConfiguratorTest {

    /** The SDK's statistics switch: each public type is switched on and off on its own, and all are listed. */
    @Test
    public void eachTypeIsSwitchedOnItsOwnAndListed() {
        for (StatisticsType type : StatisticsType.values()) {
            StatisticsConfigurator.enableStatistics(type, true);
            for (StatisticsType other : StatisticsType.values()) {
                assertEquals(type + " on, " + other, other == type, StatisticsConfigurator.isStatisticsEnabled(other));
            }
            StatisticsConfigurator.enableStatistics(type, false);
            assertFalse(StatisticsConfigurator.isStatisticsEnabled(type));
        }

        EnumSet<StatisticsType> listed = EnumSet.noneOf(StatisticsType.class);
        for (Statistics statistics : StatisticsConfigurator.getStatistics()) {
            assertTrue(listed.add(statistics.getType()));
        }
        assertEquals(EnumSet.allOf(StatisticsType.class), listed);
    }
}
