package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.feature.license.data.TicketFiles;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import unnamed.Logger;
import unnamed.TicketRaw;

/**
 * Serializes only ticketHolder.value, which TicketReader casts back to String. Reading is a no-op
 * here.
 */
class TicketWriter implements TicketFiles.TicketStreams {
	final TicketRaw.Ticket ticketHolder;

	TicketWriter(TicketStorageImpl ticketStorage, TicketRaw.Ticket ticketHolder) {
		this.ticketHolder = ticketHolder;
	}

	@Override
	public void write(FileOutputStream fos) throws IOException {
		Logger.tag("License").debug("saving ticket...");
		// Both streams are closed here, so the caller must not write to fos afterwards.
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(ticketHolder.value);
		oos.close();
		fos.close();
		Logger.tag("License").debug("ticket saved");
	}

	@Override
	public void read(FileInputStream fis) {
		//nothing
	}
}
