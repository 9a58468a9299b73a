/*
 * Checks URLs against a native database through a native checker created at construction and freed
 * in finalize. Both checkUrl variants normalize the URL, query native code with the configured
 * timeout and pass the result to dispatchResult. dispatchResult records the URL in a short recent
 * list and notifies the listener per category, unless the same URL was just seen. Socket timeouts
 * and connection failures propagate, and any other exception yields an empty UrlInfo.
 */
package com.dorrarex.components.urlchecker;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.UrlUtils;

@NotObfuscated
@SuppressWarnings("unused")
public class UrlChecker {

    /**
     * On each record, recent-list entries older than this many milliseconds are dropped; it is
     * also the window for treating a repeat as a duplicate.
     */
    public static final long LIFE_TIME_TEMP_URLS = 2000L;
    public static final String URL_LIST_FILENAME = "payment_urls.txt";
    public static final int DEFAULT_TIMEOUT = 5000;

    private final ArrayDeque<RecentUrl> recentUrls = new ArrayDeque<>(10);
    private final UrlCheckListener2 resultHandler;
    private final UrlCheckListener listener;
    private final long databaseHandle;
    private long nativePtr;
    /**
     * Passed to every native check; setTimeout maps 0 back to DEFAULT_TIMEOUT.
     */
    private int timeout = DEFAULT_TIMEOUT;


    public UrlChecker(final UrlCheckListener urlCheckListener, final long databaseHandle) {
        this(urlCheckListener, databaseHandle, null);
    }

    public UrlChecker(final UrlCheckListener urlCheckListener, final long databaseHandle, final UrlCheckListener2 resultHandler) {
        new ArrayList<>();
        prepare();
        nativePtr = init();
        listener = urlCheckListener;
        this.databaseHandle = databaseHandle;
        this.resultHandler = resultHandler;
    }

    /**
     * Prunes entries older than LIFE_TIME_TEMP_URLS before appending. The deque therefore holds
     * only URLs recorded within that window, plus the new one at the tail.
     */
    private void recordUrl(String url) {
        Iterator<RecentUrl> iterator = recentUrls.iterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            RecentUrl recentUrl = iterator.next();
            long delta = now - recentUrl.timestamp;
            if (delta > LIFE_TIME_TEMP_URLS) {
                iterator.remove();
            }
        }

        RecentUrl newUrl = new RecentUrl(url, now);
        recentUrls.offer(newUrl);
    }

    /**
     * Null matches only null elements; otherwise identity or equals decides.
     */
    private static <T> boolean contains(T[] items, T item) {
        if (item == null) {
            for (T it : items) {
                if (it == null) {
                    return true;
                }
            }
        } else {
            for (T it : items) {
                if (it == item || item.equals(it)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares each adjacent pair in insertion order and returns true when two neighbours hold
     * equal URLs within the time window. It calls next without a check, so the deque must be
     * non-empty; dispatchResult ensures this by calling recordUrl first. For example, the same URL
     * checked twice within one second suppresses every listener callback for the second check.
     */
    private boolean hasRecentDuplicate() {
        Iterator<RecentUrl> iterator = recentUrls.iterator();
        RecentUrl first = iterator.next();

        while (iterator.hasNext()) {
            RecentUrl next = iterator.next();
            long delta = first.timestamp - next.timestamp;

            if (delta <= LIFE_TIME_TEMP_URLS && first.url.equals(next.url)) {
                return true;
            }

            first = next;
        }
        return false;
    }

    /**
     * A null extended-category array counts as containing nothing.
     */
    private boolean containsCategory(UrlCategory2[] items, UrlCategory2 item) {
        if (items == null) {
            return false;
        }
        return contains(items, item);
    }

    /**
     * Records first so the duplicate test sees this URL. Then each matching category bit or
     * extended category fires its listener callback, unless a recent duplicate exists. The result
     * handler may be null, gets the raw URL, and is called only for VERDICT_BAD.
     */
    private void dispatchResult(final UrlInfo info, final String url, final String normalizedUrl, final ClientType clientType) {
        recordUrl(normalizedUrl);
        if (((info.mCategories & UrlCategory.Phishing.getMask()) != 0) && !hasRecentDuplicate()) {
            listener.onPhishing(normalizedUrl);
        }
        if (((info.mCategories & UrlCategory.Malware.getMask()) != 0) && !hasRecentDuplicate()) {
            listener.onMalware(normalizedUrl);
        }
        if (containsCategory(info.mCategoriesExt, UrlCategory2.UFOAdware) && !hasRecentDuplicate()) {
            listener.onAdware(normalizedUrl);
        }
        if (containsCategory(info.mCategoriesExt, UrlCategory2.UFOOther) && !hasRecentDuplicate()) {
            listener.onOther(normalizedUrl);
        }

        if (this.resultHandler != null) {
            if (info.mVerdict == UrlInfo.VERDICT_BAD) {
                this.resultHandler.onUrlChecked(url, clientType, info);
            }
        }
    }

    public UrlInfo checkUrl(final String url, final ClientType clientType) throws IOException {
        final String normalizedUrl = UrlUtils.normalizeUrl(url);
        try {
            // SMS clients are flagged separately to native code.
            final UrlInfo info = checkUrl(databaseHandle, nativePtr, normalizedUrl, clientType == ClientType.SmsClient, timeout);
            dispatchResult(info, url, normalizedUrl, clientType);
            return info;
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (ConnectException e) {
            throw e;
        } catch (Exception e) {
            //Unrecoverable errors exception
            return new UrlInfo();
        }
    }

    public UrlInfo checkUrlExt(final String url, final ClientType clientType) throws IOException {
        final String normalizedUrl = UrlUtils.normalizeUrl(url);
        try {
            // Index 0 is the verdict, indexes 1 and 2 are phishing and malware flags, and extended
            // category ids start at index 3.
            int[] categories = checkUrlExt(databaseHandle, nativePtr, normalizedUrl, clientType == ClientType.SmsClient, timeout);
            final UrlInfo info = new UrlInfo();
            info.mVerdict = categories[0];
            int numberOfCategories = 0;
            boolean isUFOMalware = false;
            boolean isUFOOther = false;
            // This first pass only counts, to size the array before filling it; ids that
            // getCategoryById does not know are skipped.
            for (int i = 0; i < (categories.length - 3); i++) {
                if (UrlCategory2.getCategoryById(categories[i + 3]) != null) {
                    numberOfCategories++;
                }
                // An id of 63 stops the Phishing entry from being appended and 64 stops the
                // Malware entry; the bitmask bits are still set.
                if (categories[i + 3] == 63) {
                    isUFOMalware = true;
                }
                if (categories[i + 3] == 64) {
                    isUFOOther = true;
                }
            }
            if (categories[1] != 0 && !isUFOMalware) {
                numberOfCategories++;
            }
            if (categories[2] != 0 && !isUFOOther) {
                numberOfCategories++;
            }
            info.mCategoriesExt = new UrlCategory2[numberOfCategories];
            int createdCategories = 0;
            // Known ids are filled in order, then Phishing and Malware go at the end. For example,
            // [2, 1, 1] gives verdict 2, both bits set and the array [Phishing, Malware].
            for (int i = 0; i < (categories.length - 3); i++) {
                final UrlCategory2 category = UrlCategory2.getCategoryById(categories[i + 3]);
                if (category != null) {
                    info.mCategoriesExt[createdCategories++] = category;
                }
            }
            if (categories[1] != 0) {
                info.mCategories |= UrlCategory.Phishing.getMask();
                if (!isUFOMalware) {
                    info.mCategoriesExt[createdCategories++] = UrlCategory2.Phishing;
                }
            }
            if (categories[2] != 0) {
                info.mCategories |= UrlCategory.Malware.getMask();
                if (!isUFOOther) {
                    info.mCategoriesExt[createdCategories] = UrlCategory2.Malware;
                }
            }
            dispatchResult(info, url, normalizedUrl, clientType);
            return info;
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (ConnectException e) {
            throw e;
        } catch (Exception e) {
            //Unrecoverable errors exception
            return new UrlInfo();
        }
    }

    /**
     * Same as checkUrlExt, but a rethrown timeout or connection failure also becomes a default
     * UrlInfo.
     */
    public UrlInfo checkUrlExtSafe(final String url, final ClientType clientType) {
        try {
            return checkUrlExt(url, clientType);
        } catch (IOException e) {
            return new UrlInfo();
        }
    }

    /**
     * Same fallback for checkUrl.
     */
    public UrlInfo checkUrlSafe(final String url, final ClientType clientType) {
        try {
            return checkUrl(url, clientType);
        } catch (IOException e) {
            return new UrlInfo();
        }
    }

    private native long init();

    private void prepare() {
    }

    private native void free(long nativePtr);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the native checker only if init returned a nonzero pointer.
            if (nativePtr != 0) {
                free(nativePtr);
            }
        } finally {
            super.finalize();
        }
    }

    private native UrlInfo checkUrl(long dbHandle, long ptr, String url, boolean isSms, int timeout) throws IOException;

    private native int[] checkUrlExt(long dbHandle, long ptr, String url, boolean isSms, int timeout) throws IOException;

    public void setTimeout(final int timeout) {
        // Zero restores DEFAULT_TIMEOUT; any other value, including a negative one, is stored as
        // given.
        this.timeout = (timeout == 0) ? DEFAULT_TIMEOUT : timeout;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * A URL and the time it was recorded, used for duplicate suppression.
     */
    private static class RecentUrl {
        final String url;
        final long timestamp;

        RecentUrl(String url, long timestamp) {
            this.url = url;
            this.timestamp = timestamp;
        }
    }
}
