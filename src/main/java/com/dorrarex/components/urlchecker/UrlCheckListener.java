/*
 * Callbacks UrlChecker fires with the normalized URL, one per detected category.
 */
package com.dorrarex.components.urlchecker;

@SuppressWarnings("unused")
public interface UrlCheckListener {

    boolean onPhishing(String url);

    boolean onMalware(String url);

    boolean onAdware(String url);

    boolean onOther(String url);
}
