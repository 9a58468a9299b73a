/*
 * Storage contract the scheduler uses to find due acceptance records, update or delete them after
 * a send, and learn when the next record falls due.
 */
package com.dorrarex.components.statistics;

import java.util.Collection;

public interface AgreementStore {
	boolean isStorageAvailable();

	Collection<AgreementStore.AgreementRecord> loadDueRecords(long dueThreshold);

	void deleteRecord(long recordId);

	void deleteIfEmpty();

	void close();

	void updateRecord(AgreementStore.AgreementRecord record);

	long getNextDueTime();

	/**
	 * Stored acceptance; only lastAttempt and retryCount are mutable, and updateRecord writes just
	 * those two back.
	 */
	final class AgreementRecord {
		final long id;
		final String agreementId;
		final String version;
		final boolean accepted;
		final long timestamp;
		long lastAttempt;
		int retryCount;

		AgreementRecord(long id, String agreementId, String version, boolean accepted, long timestamp) {
			this.id = id;
			this.agreementId = agreementId;
			this.version = version;
			this.accepted = accepted;
			this.timestamp = timestamp;
		}
	}
}
