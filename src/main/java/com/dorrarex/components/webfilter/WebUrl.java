package com.dorrarex.components.webfilter;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * URL keyed by its normalized text. equals and hashCode use only that text, so inputs that
 * normalize alike are equal.
 */
public class WebUrl {
    private String spec;
    private int port;
    private String path;
    private final URL url;

    public WebUrl(String url) throws URISyntaxException, MalformedURLException {
        // Normalizing first means spec holds the Unicode host form and the http prefix.
        spec = normalizeUrl(url);
        this.url = parseUrl();
    }

    /**
     * Fills in the scheme's port when none is given: http 80, https 443, ftp 21. Other schemes
     * keep getPort(), which is -1 when absent.
     */
    private void applyDefaultPort(URL url) {
        port = url.getPort();
        final String protocol = url.getProtocol();
        if (protocol.equalsIgnoreCase("http")) {
            if (port <= 0) {
                port = 80;
            }
        }
        else if (protocol.equalsIgnoreCase("https")) {
            if (port <= 0) {
                port = 443;
            }
        }
        else if (protocol.equalsIgnoreCase("ftp")) {
            if (port <= 0) {
                port = 21;
            }
        }
        else if (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("content")) {
            if (port <= 0) {
                port = 0;
            }
        }
    }

    private URL parseUrl() throws URISyntaxException, MalformedURLException {
        if (spec.contains("://")) {
            final int index = spec.indexOf("://");
            spec.substring(index + 3);
        }
        else {
            spec = "http://" + spec;
        }
        final URL url = new URL(spec);
        applyDefaultPort(url);
        url.getHost();
        if ((path = url.getFile()).isEmpty()) {
            path = "/";
        }
        return url;
    }


    private static String normalizeUrl(String str) {
        try {
            if(!str.contains("://"))
                str = "http://" + str;

            URL url = new URL(str);

            // This constructor takes no user info or fragment, so neither survives into spec.
            url = new URL(	url.getProtocol(),
                    IDN.toUnicode(url.getHost()),
                    url.getPort(), url.getFile());

            str = url.toString();
        }
        catch (Exception ex) {
        }
        return str;
    }

    public URL getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (o instanceof WebUrl) {
            final WebUrl webUrl = (WebUrl) o;
            return spec.equals(webUrl.spec);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return spec.hashCode();
    }

    @Override
    public String toString() {
        return spec;
    }
}
