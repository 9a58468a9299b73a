/*
 * Keeps one serialized ticket in a file in a private app directory: observeProducts loads it,
 * purchaseProduct saves it and restorePurchases deletes it, the first two through TicketFiles with
 * a TicketReader or TicketWriter callback. Every method is deferred, so the file is touched only
 * on subscription, and again for each subscriber.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw.TicketRawJson;
import android.content.Context;

import com.dorrarex.whocalls.feature.license.data.TicketFiles;
import com.dorrarex.whocalls.feature.license.data.exceptions.TicketException;
import com.dorrarex.whocalls.feature.license.interfaces.ProductProvider;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.io.File;

import timber.log.Timber;

public class TicketStorageImpl implements ProductProvider {

    private final Context context;

    TicketStorageImpl(Context context) {
        this.context = context;
    }

    /**
     * Load, save and delete all use this same path; Context.getDir creates the directory when it
     * is missing.
     */
    private File ticketFile() {
        File myDir = context.getDir("", Context.MODE_PRIVATE);
        return new File(myDir, "ticket.dat");
    }

    @Override
    public Maybe<TicketRawJson> observeProducts() {
        return Maybe
                .create(emitter -> {
                    File file = ticketFile();
                    // No file means nothing was saved, so the Maybe completes empty instead of
                    // failing.
                    if (!file.exists()) {
                        emitter.onComplete();
                        return;
                    }

                    // TicketReader fills the holder during restoreTicket, and it is emitted only
                    // if restoreTicket reports success.
                    TicketRawJson ticketHolder = new TicketRawJson();
                    boolean safelyRestored = TicketFiles.restoreTicket(file, new TicketReader(TicketStorageImpl.this, emitter, ticketHolder));
                    Timber.tag("License").d("TicketStorageImpl.loadBackground(), safelyRestored = %s", safelyRestored);
                    if (safelyRestored) {
                        emitter.onSuccess(ticketHolder);
                    } else {
                        // loading had failed, so don't post through onSuccess(ticket);
                        emitter.onError(new TicketException(2, 103, "safelyRestored = false from SafeFileStorage.restore method"));
                    }
                });
    }


    @Override
    public Completable restorePurchases() {
        return Completable.fromAction(() -> {
            // A missing file just yields false, which is logged; the Completable still completes.
            boolean deleted = ticketFile().delete();
            Timber.tag("License").d("token was deleted : %b", deleted);
        });
    }

    @Override
    public Completable purchaseProduct(TicketRawJson ticket) {
        return Completable
                .create(emitter -> {
                    // A false result from storeTicket becomes a TicketException, and anything
                    // thrown inside create reaches the subscriber as an error.
                    if (TicketFiles.storeTicket(ticketFile(), new TicketWriter(TicketStorageImpl.this, ticket))) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(
                                new TicketException(1, 103, "unable to save ticket"));
                    }
                });
    }
}
