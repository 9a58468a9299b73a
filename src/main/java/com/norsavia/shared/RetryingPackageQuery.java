package com.norsavia.shared;

import android.content.Context;
import android.os.SystemClock;

public class RetryingPackageQuery<V> {

    public V query(Context context, PackageQuery<V> query) {
        V result = null;
        // At most 5 tries. A null result or a plain RuntimeException sleeps 500 ms, so the worst
        // case waits about 2.5 s.
        final int attempts = 5;
        for (int i = 1; i <= attempts; i++) {
            try {
                result = query.query(context.getPackageManager());
            } catch (RuntimeException e) {
                // A plain RuntimeException is retried
                String name = e.getClass().getName();
                // Exact class match: subclasses of RuntimeException end the loop at once with the
                // fallback.
                if (!name.equals(RuntimeException.class.getName())) {
                    // some other exception
                    return query.getFallback();
                }
            } catch (Exception e) {
                return query.getFallback();
            }

            if (result != null) {
                break;
            }

            SystemClock.sleep(500);
        }

        if (result == null) {
            result = query.getFallback();
        }

        return result;
    }
}
