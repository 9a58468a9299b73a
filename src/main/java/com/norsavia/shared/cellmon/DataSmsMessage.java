package com.norsavia.shared.cellmon;

import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.dorrarex.components.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Reads a data SMS from the intent's pdus extra. It concatenates the text and the raw user data of
 * all parts.
 */
public class DataSmsMessage extends PduSmsParser {

	private byte[] userData;

	public DataSmsMessage(Intent intent) {
		// The message is valid only with an originator and at least one byte of user data.
		parsePdus((Object[]) intent.getSerializableExtra("pdus"));
	}

	private static SmsMessage[] parseMessages(Object[] pdus) {
		int count = pdus.length;
		SmsMessage[] messages = new SmsMessage[count];

		for (int i = 0; i < count; i++) {
			messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
		}

		return messages;
	}

	@Override
	public void parsePdus(Object[] pdus) {
		if (pdus != null) {
			SmsMessage[] messages = parseMessages(pdus);

			StringBuilder bodyBuf = new StringBuilder();
			ByteArrayOutputStream userDataBuf = null;
			try {
				userDataBuf = new ByteArrayOutputStream(1024);
				// Parts are appended in PDU order. Empty text and null user data are skipped, so a
				// part without them adds nothing.
				for (SmsMessage message : messages) {
					String messageText = message.getDisplayMessageBody();

					if (!TextUtils.isEmpty(messageText)) {
						bodyBuf.append(messageText);
					}

					byte[] content = message.getUserData();
					if (content != null) {
						userDataBuf.write(content);
					}
				}
				userData = userDataBuf.toByteArray();
			} catch (IOException ignore) {
			} finally {
				IOUtils.closeQuietly(userDataBuf);
			}
			body = bodyBuf.toString();
			// The originator is taken from the first part only.
			originator = messages[0].getOriginatingAddress();
		}
		valid = originator != null && userData.length > 0;
	}

	public byte[] getUserData() {
		return userData;
	}
}
