package com.dorrarex.whocalls.feature.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.core.platform.time.SystemTimeProvider;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.AnalyticsDataRepository;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumBroadcastSender;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.di.LicenseModule;
import com.dorrarex.whocalls.feature.license.di.LicenseModule_ProvideLicenseManagerImplFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_GetSslSocketFactoryFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationApiFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationInterceptorFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationUrlFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideOkhttpClientFactory;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.repository.ActivationModelsMapperImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.ActivationRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.GoogleRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.LicenseRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseListener_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseUpdatesListener;
import com.dorrarex.whocalls.feature.license.repository.TicketStorageImpl_Factory;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The licence back end joined as the app's component joins it, over the Play Billing stand-in
 * (nothing bought) and a licence server on 127.0.0.1 (TLS, its own certificate) that refuses
 * every activation code.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private static final char[] PASSWORD = "standin".toCharArray();

    private ServerSocket server;
    private Thread serverThread;
    private Context context;
    private LicenseManagerImpl licenseManager;

    @Before
    public void setUp() throws Exception {
        KeyStore identity = serverIdentity();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(identity, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        serverThread = new Thread(this::refuseAll);
        serverThread.start();
        String serverUrl = "https://127.0.0.1:" + server.getLocalPort() + "/";
        System.setProperty("whocalls.license.activation_url", serverUrl);

        context = RuntimeEnvironment.getApplication();
        Config config = answering(Config.class, "getBaseUrl", serverUrl, "getUrlSuffix", "", "getRefreshMinutes", 24 * 60);
        SettingsStorage settings = answering(SettingsStorage.class, "getInstallationId", "0");
        Analytics analytics = answering(Analytics.class);
        Gson gson = new Gson();
        SystemTimeProvider time = new SystemTimeProvider();

        RemoteModule remote = new RemoteModule();
        // The client trusts the stand-in server's certificate in place of the pinned one.
        X509TrustManager trustManager = trusting(identity);
        RemoteModule_ProvideActivationApiFactory licenseApi = RemoteModule_ProvideActivationApiFactory.create(remote,
                () -> gson,
                RemoteModule_ProvideOkhttpClientFactory.create(remote,
                        RemoteModule_GetSslSocketFactoryFactory.create(remote, () -> trustManager), () -> trustManager),
                RemoteModule_ProvideActivationInterceptorFactory.create(remote),
                RemoteModule_ProvideActivationUrlFactory.create(remote));
        ActivationModelsMapperImpl_Factory activationApi = ActivationModelsMapperImpl_Factory.create(
                () -> new AndroidPlatform(context, new LocaleProviderImpl(context)), () -> config, () -> settings, () -> null, () -> gson);
        ActivationRepositoryImpl_Factory ticketProvider = ActivationRepositoryImpl_Factory.create(
                licenseApi, activationApi::get, () -> config, Schedulers::trampoline, Schedulers::trampoline);
        LicenseFactoryImpl_Factory resultFactory = LicenseFactoryImpl_Factory.create(() -> time, () -> config);
        LicenseRepositoryImpl_Factory repository = LicenseRepositoryImpl_Factory.create(
                () -> PreferenceManager.getDefaultSharedPreferences(context), () -> gson,
                TicketStorageImpl_Factory.create(() -> context)::get, () -> null, () -> time, resultFactory::get,
                Schedulers::trampoline);
        LicenseRepository licenseRepository = repository.get();
        // The order server (store purchase -> token) is not reached on these paths.
        LicenseStateInteractorImpl_Factory stateInteractor = LicenseStateInteractorImpl_Factory.create(
                () -> null, ticketProvider::get, () -> licenseRepository, () -> config, resultFactory::get,
                () -> analytics, Schedulers::trampoline);
        LicenseSchedulerImpl_Factory scheduler = LicenseSchedulerImpl_Factory.create(
                () -> new FirebaseJobDispatcher(new GooglePlayDriver(context)), () -> licenseRepository,
                () -> config, () -> time);
        // The premium broadcast reaches the manifest's PremiumModeReceiver, which needs the app's graph: kept here.
        PremiumBroadcastSender premiumSender = new PremiumBroadcastSender(context) {
            @Override
            public void send(boolean isPremium) {
            }
        };
        licenseManager = LicenseModule_ProvideLicenseManagerImplFactory.create(new LicenseModule(),
                stateInteractor::get, () -> licenseRepository, scheduler::get, NoopLicenseCustomizer::new,
                () -> premiumSender, () -> context, () -> config,
                () -> answering(com.dorrarex.whocalls.core.platform.receivers.EventSource.class, "observe", Observable.never()),
                () -> new LicenseAnalyticsReporter(new AnalyticsDataRepository(
                        PreferenceManager.getDefaultSharedPreferences(context)), analytics),
                Schedulers::trampoline).get();
        licenseManager.initAsync();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        serverThread.join(5000);
        System.clearProperty("whocalls.license.activation_url");
    }

    @Test
    public void unpaidStoreRestoresNoLicenseAndKeepsTrial() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        PurchaseUpdatesListener listener = PurchaseListener_Factory.create().get();
        GoogleRepositoryImpl_Factory dataSource = GoogleRepositoryImpl_Factory.create(() -> activity, () -> listener);
        PurchaseInteractorImpl purchases = PurchaseInteractorImpl_Factory.create(
                GoogleBillingInteractor_Factory.create(dataSource::get, () -> listener)::get,
                () -> licenseManager, () -> answering(Analytics.class), BillingResponseCodes::new,
                () -> answering(SettingsStorage.class)).get();

        purchases.observePurchase().test().assertNoErrors().assertNoValues().assertComplete();

        assertFalse(licenseManager.getLicense().isPremium());
        assertTrue(licenseManager.isTrialAvailable());
    }

    @Test
    public void codeRefusedByLicenseServerGrantsNothing() {
        LicenseManager manager = licenseManager;

        manager.activateByToken(new ActivationToken("AAAAA-BBBBB-CCCCC-DDDDD", null, Store.GOOGLE_PLAY),
                        ActivationInitiator.DYNAMIC_LINK)
                .test().awaitDone(20, java.util.concurrent.TimeUnit.SECONDS)
                .assertNoValues().assertError(ActivationBadCodeException.class);

        assertFalse(manager.getLicense().isPremium());
    }

    /**
     * The licence read at start plans its refresh in WorkerService, a day on while no ticket was ever
     * checked, and the refresh job reads the licence again.
     */
    @Test
    public void startPlansLicenceRefreshJob() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // initAsync reads the licence and plans the refresh on the io thread.
        for (int i = 0; i < 250 && main.getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(20);
            main.idle();
        }
        assertNull(shadowOf((Application) context).getNextStartedService());

        main.idleFor(1, TimeUnit.DAYS);
        Intent job = shadowOf((Application) context).getNextStartedService();
        assertEquals(WorkerService.class.getName(), job.getComponent().getClassName());
        assertEquals(LicenseUpdateWorker.TAG, job.getStringExtra("tag"));

        UnplannedLicenseUpdater_Factory.create(() -> licenseManager).get().execute()
                .test().awaitDone(20, TimeUnit.SECONDS).assertValue(WorkerResult.SUCCESS);
    }

    /** The stand-in licence server: every activation code is blocked (result code 6). */
    private void refuseAll() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[8192];
                String request = "";
                int read;
                while (!request.contains("\r\n\r\n") && (read = in.read(buffer)) > 0) {
                    request += new String(buffer, 0, read, StandardCharsets.ISO_8859_1);
                }
                String body = "{\"ResultCode\":6}";
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\nContent-Length: "
                        + body.length() + "\r\n\r\n" + body).getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (Exception closed) {
                return;
            }
        }
    }

    /** A key pair and a certificate for 127.0.0.1, made for this run. */
    @SuppressWarnings("deprecation")
    private static KeyStore serverIdentity() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=127.0.0.1");
        certificate.setSerialNumber(BigInteger.ONE);
        certificate.setIssuerDN(name);
        certificate.setSubjectDN(name);
        certificate.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        certificate.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        certificate.setPublicKey(pair.getPublic());
        certificate.setSignatureAlgorithm("SHA256withRSA");
        certificate.addExtension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
        KeyStore identity = KeyStore.getInstance(KeyStore.getDefaultType());
        identity.load(null, null);
        identity.setKeyEntry("standin", pair.getPrivate(), PASSWORD,
                new Certificate[]{certificate.generate(pair.getPrivate(), new SecureRandom())});
        return identity;
    }

    private static X509TrustManager trusting(KeyStore identity) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("standin", identity.getCertificate("standin"));
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trusted);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    /** An implementation of another part's interface answering the named methods, else 0/false/null. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) return answers[i + 1];
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == java.util.Set.class) return java.util.Collections.emptySet();
            return null;
        });
    }
}
