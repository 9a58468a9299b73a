/*
 * Checks the connected Wi-Fi network against a cloud reputation service. checkCurrentNetwork
 * requires a saved configuration for the active network. It builds a request packet from the info
 * provider, sends it through the PacketSender and maps the numeric security and category codes to
 * Verdict and Category. The result is then reported to the WifiDaemon singleton.
 * isCurrentNetworkSafe turns an unreachable cloud into an IOException and otherwise answers
 * whether the verdict is Safe.
 */
package com.norsavia.wifi.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norsavia.internal.wifi.Category;
import com.norsavia.internal.wifi.ExtendedWifiCheckResultImpl;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.wifi.CloudState;
import com.norsavia.wifi.Verdict;
import com.norsavia.wifi.WifiCheckResult;

import java.io.IOException;

public class CloudWifiReputationImpl extends BaseWifiReputationImpl {

    private static final String TAG = CloudWifiReputationImpl.class.getSimpleName();

    private final PacketSender       mSender;
    private final InfoProvider mInfoProvider;

    public CloudWifiReputationImpl(Context context) throws SdkLicenseViolationException {
        this(context, new PacketSenderImpl(), new InfoProviderImpl(context));
    }

    /**
     * Takes its collaborators directly; the public constructor supplies a PacketSenderImpl and an
     * InfoProviderImpl built on the same context.
     */
    CloudWifiReputationImpl(Context context, PacketSender sender, InfoProvider infoProvider) throws SdkLicenseViolationException {
        super(context);
        mSender = sender;
        mInfoProvider = infoProvider;
    }

    @NonNull
    private Category categoryFromNativeValue(int value) {
        // Codes outside 0 to 4 fall back to Unknown, so a value of 7 yields Category.Unknown
        // rather than an error.
        switch (value) {
            case 0: return Category.Unknown;
            case 1: return Category.Public;
            case 2: return Category.Private;
            case 3: return Category.Work;
            case 4: return Category.Unclassified;
            default: return Category.Unknown;
        }
    }

    /**
     * SSID and BSSID in the result come from the request packet, which reads them through
     * mInfoProvider.
     */
    private WifiCheckResult doCheck(InfoProvider.WifiConfigParams params) {

        ReputationRequestPacket requestPacket = new ReputationRequestPacket(mInfoProvider);
        ReputationRequestResult result = getCloudVerdict(requestPacket);

        WifiCheckResult checkResult;

        // Null means the sender threw IOException, which getCloudVerdict swallows, or returned
        // null; either way the result is marked CloudState.NotAvailable.
        if (null == result) {
            checkResult = new ExtendedWifiCheckResultImpl(
                    Category.Unknown,
                    requestPacket.getSsid(),
                    requestPacket.getBssid(),
                    Verdict.Unknown,
                    CloudState.NotAvailable,
                    Verdict.Unknown);
        } else {
            Verdict cloudVerdict = Verdict.Unknown;
            Category cloudCategory = Category.Unknown;
            // A silent answer still counts as a reachable cloud: the state is Available but the
            // verdict and category stay Unknown, so isCurrentNetworkSafe returns false without
            // throwing.
            if (!result.isSilent()) {
                cloudVerdict = verdictFromNativeValue(result.getNetworkSecurity());
                cloudCategory = categoryFromNativeValue(result.getNetworkCategory());
            }
            checkResult = new ExtendedWifiCheckResultImpl(
                    cloudCategory,
                    requestPacket.getSsid(),
                    requestPacket.getBssid(),
                    cloudVerdict,
                    CloudState.Available,
                    cloudVerdict);
        }
        return checkResult;
    }

    /**
     * Converts a transport failure into null; doCheck treats null as cloud unavailable.
     */
    private ReputationRequestResult getCloudVerdict(ReputationRequestPacket request) {
        ReputationRequestResult result = null;
        try {
            result = mSender.sendRequest(request);
        } catch (IOException e) {
        }
        return result;
    }

    @NonNull
    private Verdict verdictFromNativeValue(int level) {
        // Only 1 maps to Safe; 0 and any other value, for example 5, become Unknown.
        switch (level) {
            case 0: return Verdict.Unknown;
            case 1: return Verdict.Safe;
            case 2: return Verdict.Unsafe;
            default: return Verdict.Unknown;
        }
    }

    @Override
    public WifiCheckResult checkCurrentNetwork() throws IOException {

        InfoProvider.WifiConfigParams params = mInfoProvider.getActiveNetworkConfigParams();
        // Null when there is no Wi-Fi manager or connection info, the SSID is null, or no saved
        // configuration matches the SSID.
        if (null == params) {
            String errorMessage = "No wifi network is currently connected";
            throw new IOException(errorMessage);
        }

        WifiCheckResult result = doCheck(params);

        // Uses the no-argument getInstance; the base constructor has already called getInstance
        // with a context.
        WifiDaemon wifiDaemon = WifiDaemon.getInstance();
        wifiDaemon.onReputationRequestCompleted(result.getBssid(), result);

        return result;
    }

    @Override
    public boolean isCurrentNetworkSafe() throws IOException {
        WifiCheckResult result = checkCurrentNetwork();
        // Checked before the verdict so a failed request raises IOException instead of quietly
        // reporting unsafe.
        if (result.getCloudState() == CloudState.NotAvailable) {
            String errorMessage = "Failed to check wifi reputation: can't connect to cloud";
            throw new IOException(errorMessage);
        }
        return result.getVerdict() == Verdict.Safe;
    }

}
