/*
 * Read side of the TicketFiles stream callbacks for loading a stored ticket: it puts the
 * deserialized string into a holder that the caller emits, and reports load failures straight to
 * the Maybe emitter.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw.TicketRawJson;
import com.dorrarex.whocalls.feature.license.data.TicketFiles;
import com.dorrarex.whocalls.feature.license.data.exceptions.TicketException;

import io.reactivex.MaybeEmitter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;


/**
 * Fills ticketHolder.jsonValue from the file. An IOException is thrown to the caller, and writing is a
 * no-op here.
 */
class TicketReader implements TicketFiles.TicketStreams {
	final MaybeEmitter emitter;
	final TicketRawJson ticketHolder;

	TicketReader(TicketStorageImpl ticketStorage, MaybeEmitter emitter, TicketRawJson ticketHolder) {
		this.emitter = emitter;
		this.ticketHolder = ticketHolder;
	}

	@Override
	public void read(FileInputStream fis) throws IOException {
		// A disposed subscriber gets neither a read nor an error signal.
		if (emitter.isDisposed()) {
			return;
		}
		if (fis == null) {
			emitter.onError(new TicketException(2, 103, "error while loading ticket from file"));
			return;
		}
		try {
			// Closing the ObjectInputStream also closes fis; a stored object that isn't a String
			// throws ClassCastException out of read.
			try (ObjectInputStream ois = new ObjectInputStream(fis)) {
				ticketHolder.jsonValue = (String)
						ois.readObject();
			}
		} catch (ClassNotFoundException e) {
			// On this failure ticketHolder.jsonValue is left unset.
			emitter.onError(e);
		}
	}

	@Override
	public void write(FileOutputStream stream) {
		//nothing
	}
}
