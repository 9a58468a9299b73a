/*
 * Write side of the TicketFiles stream callbacks for saving a ticket, storing the holder's JSON
 * string as a single serialized object.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw.TicketRawJson;
import com.dorrarex.whocalls.feature.license.data.TicketFiles;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import timber.log.Timber;

/**
 * Serializes only ticketHolder.jsonValue, which TicketReader casts back to String. Reading is a no-op
 * here.
 */
class TicketWriter implements TicketFiles.TicketStreams {
	final TicketRawJson ticketHolder;

	TicketWriter(TicketStorageImpl ticketStorage, TicketRawJson ticketHolder) {
		this.ticketHolder = ticketHolder;
	}

	@Override
	public void write(FileOutputStream fos) throws IOException {
		Timber.tag("License").d("saving ticket...");
		// Closing the ObjectOutputStream flushes its buffered bytes into fos; a null jsonValue is
		// written as null and reads back as null.
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(ticketHolder.jsonValue);
		oos.close();
		fos.close();
		Timber.tag("License").d("ticket saved");
	}

	@Override
	public void read(FileInputStream fis) {
		//nothing
	}
}
