/*
 * Turns a packed license ticket into its text. The ticket's Base64 data is first decompressed,
 * then checked as a CMS signed message against a root certificate bundled in the app assets. The
 * unwrapped payload is then decoded as UTF-8. requestToken is the only entry point. It feeds the
 * ticket's fields to unpackAndDecode2, which defers uncompress and then decodeCms into one Single,
 * so no work happens until subscription. Failures inside that chain reach the subscriber as
 * onError instead of being thrown.
 */
package com.dorrarex.whocalls.feature.license.data;

import android.content.Context;
import android.util.Base64;

import com.dorrarex.whocalls.feature.license.data.exceptions.TicketException;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifier;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import io.reactivex.Single;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import com.dorrarex.whocalls.feature.license.data.models.ticket.CompressionType;
import com.dorrarex.whocalls.feature.license.data.models.ticket.SigningMode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.CompressedEncodedInfo;

import timber.log.Timber;

public class TicketDecoderImpl implements TokenRequester {
    private final SdkWrapper sdkWrapper;
    private final Context context;

    /**
     * Package-private, so instances come from TicketDecoderImpl_Factory or other code in this
     * package.
     */
    TicketDecoderImpl(final Context context, final SdkWrapper sdkWrapper) {
        this.context = context;
        this.sdkWrapper = sdkWrapper;
    }

    /**
     * Gives the unwrapped content only after verification passes. Any signing mode other than Cms
     * fails at once with codes 10/104.
     */
    private byte[] decodeCms(final SigningMode signMode, final long serverTimeMsec, final byte[] data)
            throws IOException, TicketException {
        Timber.tag("License").d("decode: start to decode");
        byte[] result;
        switch (signMode) {
        case Cms:
            // The certificate asset is reopened and read on every call; nothing is cached between
            // tickets.
            final InputStream is = context.getAssets().open("KasperskyLabPublicServicesRootCA.crt");
            final byte[] buffer = new byte[is.available()];
            try {
                is.read(buffer);
            }
            finally {
                is.close();
            }

            // The verifier takes certificates as strings, so the asset bytes are decoded as UTF-8
            // into a one-element array.
            final String[] certs = {new String(buffer, StandardCharsets.UTF_8)};
            final LicenseTicketCmsVerifier lVerifier = sdkWrapper.getTicketVerifier();
            // serverTimeMsec is passed to the verifier unchanged. A false result stops here with
            // codes 10/104, before unwrapTicket runs.
            if (!lVerifier.verify(data, certs, serverTimeMsec)) {
                throw new TicketException(10, 104, "CMS verification error!");
            }

            result = lVerifier.unwrapTicket(data);
            // A null payload and an empty payload both fail with codes 11/104, so this method
            // never returns an empty array.
            if (result == null || result.length == 0) {
                throw new TicketException(11, 104, "CMS extract error!");
            }
            break;
        default:
            Timber.tag("License").d("decode: signMode is not CMS");
            throw new TicketException(10, 104, "Unsupported signing mode!");

        }
        return result;
    }

    /**
     * Base64-decodes the text, then inflates it when the type is GZip. Deflate is rejected, and
     * any other type gets the decoded bytes back unchanged. Invalid Base64 makes Base64.decode
     * throw an unchecked IllegalArgumentException.
     */
    private byte[] uncompress(final String base64, final CompressionType compressionType)
            throws IOException, TicketException {
        Timber.tag("License").d("uncompress: uncompress data");
        byte[] result;
        final byte[] data = Base64.decode(base64, Base64.DEFAULT);
        // A null compressionType throws NullPointerException here, before the switch is reached.
        Timber.tag("License").d("uncompress: compression type: %s", compressionType.name());
        switch (compressionType) {
        case GZip:
            final ByteArrayInputStream bis = new ByteArrayInputStream(data);
            final ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            final byte[] buffer = new byte[1024];
            final GZIPInputStream zip = new GZIPInputStream(new BufferedInputStream(bis));
            try {
                int count;
                // read may return fewer than 1024 bytes per call, so only count bytes are appended
                // each time. For example, 2500 inflated bytes might arrive as 1024, 1024 and 452
                // before read returns -1. With a non-empty buffer, read never returns 0, so > 0
                // ends the loop only at end of stream.
                while ((count = zip.read(buffer)) > 0) {
                    bos.write(buffer, 0, count);
                }
                result = bos.toByteArray();
            }
            finally {
                // Closing zip also closes the buffered and byte-array streams it wraps; bos holds
                // only memory.
                zip.close();
                bos.close();
            }
            break;
        case Deflate:
            throw new TicketException(10, 104, "Deflate compression is not supported!");
        default:
            // Reached by any CompressionType other than GZip and Deflate.
            Timber.tag("License").d("uncompress: compressionType didn't defined. Just return data from Base64.decode");
            result = data;
            break;
        }

        return result;
    }

    /**
     * The arguments are logged eagerly, so a null compressionType or signingMode throws
     * synchronously from toString instead of reaching the Single. uncompress runs before
     * decodeCms, so the CMS check is applied to the decompressed bytes, not to the raw Base64
     * text.
     */
    private Single<String> unpackAndDecode2(final String value,
                                           final CompressionType compressionType,
                                           final SigningMode signingMode,
                                           final long currentServerTimeMs) {
        Timber.tag("License")
                .d(
                        "unpackAndDecode() called with: "
                                + "value = %s, compressionType = %s, signingMode = %s, "
                                + "cmsTime = %d",
                        value,
                        compressionType.toString(),
                        signingMode.toString(),
                        currentServerTimeMs
                );
        // fromCallable repeats the whole pipeline on every subscription, including the asset read,
        // and delivers IOException or TicketException as onError.
        return Single.fromCallable(() -> new String(
                decodeCms(signingMode, currentServerTimeMs, uncompress(value, compressionType)),
                StandardCharsets.UTF_8
        ));
    }

    /**
     * Passes the ticket part's three fields straight through. currentTimeMillis becomes the time
     * value given to the CMS verifier.
     */
    @Override
    public Single<String> requestToken(final CompressedEncodedInfo content, final long currentTimeMillis) {
        return unpackAndDecode2(
                content.dataBase64,
                content.compressionType,
                content.signingMode,
                currentTimeMillis
        );
    }
}
