/*
 * Wraps an HttpsURLConnection and forwards its overridden methods to it. The URL it reports and
 * the values of location-style response headers have originalHost replaced by replacementHost.
 * Requests, streams, timeouts and TLS settings pass straight through, so the real connection still
 * goes to the host the delegate was opened for. The rewrite is a plain substring replacement
 * applied each time a URL or header is read, so nothing is cached and the delegate's own data is
 * left as it was.
 */
package com.norsavia.secureconnection;

import android.annotation.SuppressLint;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Delegating connection which replaces the original host with the replacement host
 * in the reported URL and in location headers.
 */
@NotObfuscated
final class HttpsUrlConnectionWrapper extends HttpsURLConnection {
    /**
     * All forwarded calls end up on this connection.
     */
    private final HttpsURLConnection delegate;
    /**
     * Text substituted for each occurrence of originalHost in reported URLs and rewritten headers.
     */
    private final String replacementHost;
    /**
     * Literal text to search for; String.replace treats it as plain text, not a pattern, and
     * replaces every occurrence.
     */
    private final String originalHost;
    /**
     * Matched with List.contains, so lookups are case-sensitive: only these exact lowercase names
     * are rewritten, and a key of "Location" passes through unchanged.
     */
    private final static List<String> rewrittenHeaderNames
            = Arrays.asList("location", "content-location");

    /**
     * Takes the live connection plus the substitute text and the text to search for; the argument
     * order puts replacementHost before originalHost.
     */
    public HttpsUrlConnectionWrapper(HttpsURLConnection delegate,
                                     String replacementHost,
                                     String originalHost) {
        // The superclass receives the delegate's unrewritten URL; callers still see the rewritten
        // one because getURL is overridden.
        super(delegate.getURL());
        this.delegate = delegate;
        this.replacementHost = replacementHost;
        this.originalHost = originalHost;
    }


    @Override
    public void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
    }

    /**
     * The real network connection is the delegate's; the reported URL has no effect on where it
     * connects.
     */
    @Override
    public void connect() throws IOException {
        delegate.connect();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public String getCipherSuite() {
        return delegate.getCipherSuite();
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }


    @Override
    public Object getContent() throws IOException {
        return delegate.getContent();
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        return delegate.getContent(types);
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public String getHeaderField(int pos) {
        // Reads the value at this position and rewrites it when its key is a rewritten header. A
        // position with no key is never rewritten.
        String key = delegate.getHeaderFieldKey(pos);
        String value = delegate.getHeaderField(pos);
        if (value != null && rewrittenHeaderNames.contains(key)) {
            value = value.replace(originalHost, replacementHost);
        }
        return value;
    }


    /**
     * The check is made on the caller's key, so a value is rewritten only when that key is spelled
     * exactly like a listed name.
     */
    @Override
    public String getHeaderField(String key) {
        String value = delegate.getHeaderField(key);
        if (value != null && rewrittenHeaderNames.contains(key)) {
            value = value.replace(originalHost, replacementHost);
        }
        return value;
    }


    /**
     * Dates and ints are not rewritten; only the string lookups and the header map are.
     */
    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        return delegate.getHeaderFieldDate(field, defaultValue);
    }


    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        return delegate.getHeaderFieldInt(field, defaultValue);
    }

    /**
     * Keys pass through unchanged; only values are ever rewritten.
     */
    @Override
    public String getHeaderFieldKey(int posn) {
        return delegate.getHeaderFieldKey(posn);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        // A copy of the delegate's map is changed and returned; each rewritten header's value list
        // is replaced by a new list.
        Map<String, List<String>> map = new LinkedHashMap<String, List<String>>(delegate.getHeaderFields());
        // Each listed name is looked up with its exact spelling, so a map key differing only in
        // case keeps its original values.
        for(String h : rewrittenHeaderNames) {
            if (map.containsKey(h)) {
                List<String> replacedHeaderValues = new ArrayList<String>();
                // For example, with originalHost "h1" and replacementHost "h2", the value
                // "/h1/a?x=h1" becomes "/h2/a?x=h2", because every occurrence is replaced, in
                // paths and queries too.
                for (String headerValue : map.get(h)) {
                    replacedHeaderValues.add(headerValue.replace(originalHost, replacementHost));
                }
                map.put(h, replacedHeaderValues);
            }
        }
        return map;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return delegate.getHostnameVerifier();
    }

    @Override
    public long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }

    /**
     * The body stream comes straight from the delegate; its content is never rewritten.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        return delegate.getLastModified();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return delegate.getLocalCertificates();
    }

    @Override
    public Principal getLocalPrincipal() {
        return delegate.getLocalPrincipal();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return delegate.getPeerPrincipal();
    }


    @Override
    public Permission getPermission() throws IOException {
        return delegate.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    /**
     * Request-side headers are returned unchanged; rewriting applies only to response headers and
     * the URL.
     */
    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public int getResponseCode() throws IOException {
        return delegate.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return delegate.getResponseMessage();
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return delegate.getSSLSocketFactory();
    }

    /**
     * Certificates are those of the delegate's peer.
     */
    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return delegate.getServerCertificates();
    }

    /**
     * Rebuilds the URL from the delegate's string form with the host text replaced. If the result
     * cannot be parsed, the delegate's unmodified URL is returned instead of throwing.
     */
    @Override
    public URL getURL() {
        try {
            return new URL(delegate.getURL().toString().replace(originalHost, replacementHost));
        } catch(MalformedURLException e) {
            return delegate.getURL();
        }
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }

    @Override
    @SuppressLint("NewApi")
    public void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    /**
     * Widens to long and goes through the other overload, so both sizes reach the delegate as the
     * long variant.
     */
    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        setFixedLengthStreamingMode((long)contentLength);
    }

    /**
     * The verifier is installed on the delegate, so it acts on the delegate's connection, not on
     * the rewritten URL.
     */
    @Override
    public void setHostnameVerifier(HostnameVerifier verifier) {
        delegate.setHostnameVerifier(verifier);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        delegate.setSSLSocketFactory(sf);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }




    /**
     * Shows the delegate's class name with the rewritten URL, not this wrapper's class.
     */
    @Override
    public String toString() {
        return delegate.getClass().getName() + ":" + getURL().toString();
    }


    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }
}
