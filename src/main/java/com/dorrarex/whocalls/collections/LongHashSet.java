package com.dorrarex.whocalls.collections;

import java.util.LinkedHashSet;

/**
 * A set of long values that keeps the order in which they were first added.
 */
public final class LongHashSet
{
    private final LinkedHashSet<Long> mValues = new LinkedHashSet<>();

    public void addAll(long[] values)
    {
        for (long value : values)
        {
            mValues.add(value);
        }
    }

    public long[] toLongArray()
    {
        final long[] result = new long[mValues.size()];
        int i = 0;
        for (long value : mValues)
        {
            result[i++] = value;
        }
        return result;
    }
}
