package com.dorrarex.components.statistics;

/**
 * Entry point for agreement acceptance statistics; trigger() queues a send cycle.
 */
public interface AgreementManager extends Trigger {
	void setEnabled(boolean enabled);

	/**
	 * AgreementScheduler calls these from its single worker thread, never from the thread that
	 * called trigger or setEnabled.
	 */
	public interface Listener {
		/**
		 * Called when a sent acceptance record has reached the maximum number of sends and is removed.
		 */
		void onAcceptanceSent(String agreementId, String version, boolean accepted, long timestamp);

		/**
		 * Called when a sent acceptance record is kept to be sent again later.
		 */
		void onAcceptanceRetried(String agreementId, String version, boolean accepted, long timestamp);

		/**
		 * Called when the batch of acceptance records were successfully sent.
		 */
		void onBatchSent();

		/**
		 * Called when sending the batch failed; the exception may be null.
		 */
		void onSendError(Exception exception);

		/**
		 * Called when an error occurs while processing the due acceptance records.
		 */
		void onStorageError(Exception exception);

		/**
		 * Called when active cycle of sending acceptance records is completed.
		 */
		void onCycleComplete();

		/**
		 * Called when an error occurs in some task.
		 */
		void onTaskError(Exception exception);
	}
}
