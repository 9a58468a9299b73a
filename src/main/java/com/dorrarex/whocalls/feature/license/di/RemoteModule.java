package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.license.data.LicenseApi;
import com.dorrarex.whocalls.feature.license.data.OrderApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import timber.log.Timber;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/**
 * Builds the HTTP stack used for the registration and activation APIs. Every connection is limited
 * to TLS 1.2 or newer, the cipher suites in tlsCipherSuites, and the certificates in the bundled
 * root asset. The Dagger factories in this package call these methods.
 */
public class RemoteModule {

    /**
     * Allow-list of cipher suites. It is used twice: as the connection spec's suite list, and by
     * filterCipherSuites on each socket. The order here does not become socket preference, because
     * the filter goes through a HashSet.
     */
    private static final String[] tlsCipherSuites = {
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_DHE_RSA_WITH_AES_128_CBC_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_CBC_SHA256",
            "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384"
    };

    /**
     * The builder passed in is changed here: an interceptor and the connection specs are added
     * before it is built. That state stays with the instance for any later use.
     */
    private <T> T createApi(Gson gson, OkHttpClient.Builder okHttpBuilder, Interceptor interceptor, String url, Class<T> clazz) {
        // Starts from the MODERN_TLS preset, then narrows it to TLS 1.2 and the allow-listed
        // suites.
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        builder.tlsVersions(TlsVersion.TLS_1_2);
        builder.cipherSuites(tlsCipherSuites);

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url);

        okHttpBuilder.addInterceptor(interceptor);
        // Only this one spec is set, so no other spec is available as a fallback.
        okHttpBuilder.connectionSpecs(Collections.singletonList(builder.build()));
        return retrofit
                .client(okHttpBuilder.build())
                .build()
                .create(clazz);
    }

    /**
     * Returns the intersection of the given suites with the allow-list, in HashSet order rather
     * than input order. If the socket supports none of them, it ends up with no enabled suites.
     */
    private static String[] filterCipherSuites(String[] cipherSuites) {
        final Set<String> defaultEnabledCipherSuites = new HashSet<>(Arrays.asList(cipherSuites));
        defaultEnabledCipherSuites.retainAll(new HashSet<>(Arrays.asList(tlsCipherSuites)));
        return defaultEnabledCipherSuites.toArray(new String[defaultEnabledCipherSuites.size()]);
    }

    private static String[] filterProtocols(String[] protocols) {
        // Examples: "TLSv1.2" gives major 1, minor 2. "TLSv1" leaves group 2 unset.
        final Pattern TLS_PATTERN = Pattern.compile("TLSv(\\d)\\.?(\\d+)?");
        ArrayList<String> tlsProtocols = new ArrayList<String>(5);

        // Keeps only TLS 1.2 and newer. A name in an unknown format throws, which aborts
        // configuring that socket.
        for (String protocol : protocols) {
            if (isTls12OrNewer(protocol, TLS_PATTERN)) {
                tlsProtocols.add(protocol);
            }
        }

        String[] filteredProtocols = new String[tlsProtocols.size()];
        tlsProtocols.toArray(filteredProtocols);
        return filteredProtocols;
    }

    /**
     * "TLSv1.3" and "TLSv1.2" return true. "TLSv1.1", "TLSv1" and bare "TLS" (read as 1.0) return
     * false. "SSLv3" and "SSL" return false.
     */
    private static boolean isTls12OrNewer(String protocol, Pattern tlsPattern) {
        int majorVer;
        int minorVer = 0;
        if ("TLS".equals(protocol)) {
            majorVer = 1;
        } else {
            Matcher m = tlsPattern.matcher(protocol);
            if (m.matches()) {
                majorVer = Integer.parseInt(m.group(1));
                // With TLS_PATTERN there are always two groups. Group 2 is null when no minor
                // digits follow, so the minor version stays 0.
                if (m.groupCount() == 2 && m.group(2) != null) {
                    minorVer = Integer.parseInt(m.group(2));
                }
            } else {
                // SSL names are dropped without error. Any other unrecognised name throws, so it
                // is neither enabled nor silently skipped.
                Pattern SSL_PATTERN = Pattern.compile("SSLv(\\d)\\.?(\\d+)?");
                if (SSL_PATTERN.matcher(protocol).matches() || "SSL".equals(protocol)) {
                    return false;
                }
                throw new IllegalArgumentException("TLS protocol version string is in incorrect format: '" + protocol + "'");
            }
        }
        return (majorVer > 1 || (majorVer == 1 && minorVer >= 2));
    }

    /**
     * Loading from a null stream creates an empty store without reading any input.
     */
    private KeyStore createKeyStore(char[] pswd) throws GeneralSecurityException {
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, pswd);
            return ks;
        } catch (IOException e) {
            throw new AssertionError(e); // Unexpected for in-memory operation.
        }
    }

    /**
     * The system properties point the clients at other servers, e.g. a stand-in on this machine.
     */
    String getRegistrationUrl(){
        return System.getProperty("whocalls.license.registration_url", "https://inapp.services.ucp.vendor.example/");
    }

    String getActivationUrl(){
        return System.getProperty("whocalls.license.activation_url", "https://activation-v2.vendor.example/");
    }

    SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            // Trusts only the given manager. With no key managers, no client certificate is
            // offered. A null SecureRandom means the default source is used.
            SSLContext sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Every socket from this factory has its protocols and suites narrowed to match the
            // connection spec.
            return new SocketConfiguringFactory(sslSocketFactory) {
                @Override
                protected SSLSocket configureSocket(SSLSocket socket) {
                    final String[] supportedProtocols = socket.getSupportedProtocols();
                    final String[] supportedCipherSuites = socket.getSupportedCipherSuites();
                    final String[] protocols = filterProtocols(supportedProtocols);

                    socket.setEnabledCipherSuites(filterCipherSuites(supportedCipherSuites));
                    socket.setEnabledProtocols(protocols);

                    return socket;
                }
            };
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed to init ssl socket factory", e);
        }
    }

    /**
     * Builds a trust manager that trusts only the certificates in the bundled asset, or no server when the
     * asset is missing. Any other failure surfaces as IllegalStateException.
     */
    X509TrustManager createTrustManager(Context context) {
        try (InputStream is = context.getAssets().open("KasperskyLabPublicServicesRootCA.crt")) {
            final Collection<? extends Certificate> x509Certificates = CertificateFactory.getInstance("X.509").generateCertificates(is);
            // An empty store would give a trust manager that accepts no server, so fail here
            // instead.
            if (x509Certificates.isEmpty()) {
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
            char[] password = "qwerty".toCharArray();
            KeyStore keyStore = createKeyStore(password);

            int index = 0;
            for (Certificate certificate : x509Certificates) {
                // Aliases "0", "1", ... are unique per certificate, so no entry overwrites
                // another.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted; anything else throws.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (FileNotFoundException e) {
            // A build without the certificate asset trusts no server: every licence request is refused.
            return new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { throw new CertificateException(e); }
                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { throw new CertificateException(e); }
                @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            };
        } catch (Exception e) {
            throw new IllegalStateException("Failed to init trust manager", e);
        }
    }

    /**
     * Read, write and connect each time out after 15 seconds. Certificate trust comes from the
     * given trust manager. Host name checking uses the platform default verifier.
     */
    OkHttpClient.Builder createOkHttpClientBuilder(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(15, TimeUnit.SECONDS);
        client.writeTimeout(15, TimeUnit.SECONDS);
        client.connectTimeout(15, TimeUnit.SECONDS);

        client.sslSocketFactory(sslSocketFactory, trustManager);
        client.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        // HTTP log lines are sent to the "Http" tag.
        HttpLoggingInterceptor interseptor = new HttpLoggingInterceptor(message -> Timber.tag("Http").d(message));
        interseptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.addInterceptor(interseptor);
        return client;
    }

    OrderApi createRegistrationApi(Gson gson, OkHttpClient.Builder okHttpBuilder, Interceptor interceptor, String url){
        return createApi(gson, okHttpBuilder, interceptor, url, OrderApi.class);
    }

    /**
     * Each request is rebuilt with a JSON content type and a fixed version header before it is
     * sent.
     */
    Interceptor createActivationInterceptor() {
        return chain -> {
            final Request.Builder request = chain.request().newBuilder();
            request.addHeader("Content-Type", "application/json");
            request.addHeader("x-kl-version", "2019-01-01");

            return chain.proceed(request.build());
        };
    }

    /**
     * Each request is rebuilt with the application version from Config and a JSON content type.
     */
    Interceptor createRegistrationInterceptor(Config config) {
        return chain -> {
            final Request.Builder request = chain.request().newBuilder();
            request.addHeader("X-ApplicationVersion", config.getApplicationVersion());
            request.addHeader("Content-Type", "application/json");

            return chain.proceed(request.build());
        };
    }

    LicenseApi createActivationApi(Gson gson, OkHttpClient.Builder okHttpBuilder, Interceptor interceptor, String url){
        return createApi(gson, okHttpBuilder, interceptor, url, LicenseApi.class);
    }
}
