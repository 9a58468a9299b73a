/*
 * Runs the resend cycle for stored agreement acceptance records on a single background thread.
 * trigger marks a send as pending and queues ResetSendTask, which checks the network if native
 * statistics are enabled; while disconnected, it registers a listener that queues a new check once
 * the connection returns. processDue loads due records and pushes them through the native bridge.
 * It then deletes or reschedules each record by its retry count and asks the context to fire this
 * trigger at the store's next due time, or deletes the empty store when no record remains. Errors
 * go to the listener, and an SQLException also closes the store.
 */
package com.dorrarex.components.statistics;

import android.database.SQLException;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.NetworkMonitor;

class AgreementScheduler implements AgreementManager {
	private final AgreementConfig config;
	/**
	 * All tasks run one at a time on this thread, so the tasks' writes to nextSendTime and
	 * connectionListener do not race each other.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final AgreementStore store;
	private final AgreementNative nativeManager;
	private final AgreementContext context;
	private volatile NetworkMonitor.StateListener connectionListener;
	private volatile AgreementManager.Listener listener;
	/**
	 * Set to true by trigger before the reset task is queued and cleared when that task starts, so
	 * it is true while a triggered cycle waits in the queue.
	 */
	final AtomicBoolean sendPending = new AtomicBoolean(false);
	/**
	 * Due time last passed to scheduleTrigger. processDue does not schedule again when the store
	 * reports the same time and something was due; ResetSendTask sets this to 0, so a cycle
	 * started by a trigger always schedules again.
	 */
	private long nextSendTime;
	private final ResetSendTask resetTask = new ResetSendTask();

	AgreementScheduler(AgreementConfig config,
	                   AgreementStore store,
	                   AgreementNative nativeManager,
	                   AgreementContext context,
	                   Listener listener) {
		this.config = config;
		this.store = store;
		this.nativeManager = nativeManager;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Reports about the fact that agreement acceptance event has been successfully processed
	 * by Core.
	 */
	private void notifyRetried(AgreementStore.AgreementRecord record) {
		AgreementManager.Listener listener = this.listener;
		if (listener != null) {
			listener.onAcceptanceRetried(record.agreementId, record.version, record.accepted, record.timestamp);
		}
	}

	/**
	 * An SQLException closes the store, so the next store call reopens the database through
	 * openDatabase.
	 */
	private void handleTaskError(Exception e) {
		if (e instanceof SQLException) {
			store.close();
		}

		if (listener != null) {
			listener.onTaskError(e);
		}
	}

	/**
	 * Used for failures while processing due records; these are reported as storage errors, and
	 * the store is closed first on an SQLException.
	 */
	private void handleSendError(Exception e) {
		if (e instanceof SQLException) {
			store.close();
		}

		if (listener != null) {
			listener.onStorageError(e);
		}
	}

	/**
	 * Reports about the fact that an error occurred during acceptance statistics sending.
	 */
	private void notifySendError(Exception e) {
		AgreementManager.Listener listener = this.listener;
		if (listener != null) {
			listener.onSendError(e);
		}
	}

	/**
	 * Reports about the fact that acceptance statistics have been successfully sent.
	 */
	private void notifySent() {
		AgreementManager.Listener listener = this.listener;
		if (listener != null) {
			listener.onBatchSent();
		}
	}

	private void notifyCycleComplete() {
		AgreementManager.Listener listener = this.listener;
		if (listener != null) {
			listener.onCycleComplete();
		}
	}

	/**
	 * Reports about the fact that maximum number of acceptance event sending retries has reached.
	 */
	private void notifyExpired(AgreementStore.AgreementRecord record) {
		AgreementManager.Listener listener = this.listener;
		if (listener != null) {
			listener.onAcceptanceSent(record.agreementId, record.version, record.accepted, record.timestamp);
		}
	}

	private void processDue() {
		// Records that fall due within a tenth of the retry delay are taken early so they join
		// this batch: with a 60000 ms retry delay, records due up to 6000 ms ahead are included.
		long dueThreshold = System.currentTimeMillis() + config.getRetryDelay() / 10;
		Collection<AgreementStore.AgreementRecord> records = store.loadDueRecords(dueThreshold);
		// null means no record was due; sending is skipped, but the next due time is still
		// computed.
		if (records != null) {
			// On a failed send no record is updated and no new trigger is scheduled, so the
			// records stay as they were until the next trigger.
			if (!sendBatch(records)) {
				return;
			}
			long currentTime = System.currentTimeMillis();
			for (AgreementStore.AgreementRecord record : records) {
				// The count includes this send: with maxRetries 3, a record is updated after its
				// first and second sends and deleted after its third.
				int retryCount = record.retryCount + 1;
				if (retryCount >= config.getMaxRetries()) {
					store.deleteRecord(record.id);
					notifyExpired(record);
				} else {
					record.retryCount = retryCount;
					record.lastAttempt = currentTime;
					store.updateRecord(record);
					notifyRetried(record);
				}
			}
		}

		// 0 means the table is empty; a record that was never sent makes this 1, which the clamp
		// below turns into one second from now.
		long nextDueTime = store.getNextDueTime();
		if (nextDueTime != 0) {
			// Also schedules again when no record was due, even if the time matches the one set
			// last.
			if (nextDueTime != nextSendTime || records == null) {
				long now = System.currentTimeMillis();
				// Never schedules less than one second ahead, so a past due time or the value 1
				// does not fire the trigger again at once.
				if (nextDueTime < now + 1000) {
					nextDueTime = now + 1000;
				}
				nextSendTime = nextDueTime;
				context.scheduleTrigger(nextDueTime, this);
			}
		} else {
			// Queued rather than run inline, so it runs after the current task on the same thread.
			executor.execute(new DeleteIfEmptyTask());
		}
	}

	private void ensureConnected() {
		NetworkMonitor monitor = context.getConnection();
		// Any state other than Disconnected counts as online: the waiting listener is dropped and
		// a cycle runs. Otherwise at most one listener is registered, and its callback only queues
		// ConnectionCheckTask on the worker thread.
		if (monitor.getState() != NetworkMonitor.NetworkState.Disconnected) {
			if (connectionListener != null) {
				monitor.removeStateListener(connectionListener);
				connectionListener = null;
			}
			try {
				processDue();
				notifyCycleComplete();
			} catch (Exception e) {
				// Exceptions from processing are reported through onStorageError, and
				// notifyCycleComplete is skipped.
				handleSendError(e);
			}
		} else if (connectionListener == null) {
			connectionListener = new NetworkMonitor.StateListener() {
				@Override
				public void onStateChanged(NetworkMonitor.NetworkState state) {
					if (state != NetworkMonitor.NetworkState.Disconnected) {
						executor.execute(new ConnectionCheckTask());
					}
				}
			};
			monitor.addStateListener(connectionListener);
		}
	}

	/**
	 * Calls the native side in the order prepare, register each record, send. Only the send call
	 * is guarded: an exception there counts as a failed send and is passed to onSendError, while a
	 * false return passes null.
	 */
	private boolean sendBatch(Collection<AgreementStore.AgreementRecord> records) {
		nativeManager.prepareStatistics();
		for (AgreementStore.AgreementRecord record : records) {
			nativeManager.registerAcceptanceFact(record.agreementId, record.version, record.accepted, record.timestamp);
		}
		Exception sendError = null;
		boolean sent = false;
		try {
			sent = nativeManager.sendStatistics();
		} catch (Exception e) {
			sendError = e;
		}
		if (sent) {
			notifySent();
		} else {
			notifySendError(sendError);
		}
		return sent;
	}

	/**
	 * Turns agreement statistics gathering on and off.
	 * @param enabled {@code true} to enable statistics gathering, {@code false} to disable.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Compared with the native state, so a repeated call with the same value does nothing and
		// starts no send.
		if (enabled != nativeManager.isEnabled()) {
			nativeManager.setEnabled(enabled);
			if (enabled) {
				// If newly enabled, need to attempt to send statistics.
				trigger();
			}
		}
	}

	@Override
	public void trigger() {
		// Set before queueing, so the flag is already true when the task clears it.
		sendPending.set(true);
		executor.execute(resetTask);
	}

	public boolean isNativeEnabled() {
		try {
			// Any exception from the native query reads as disabled, which keeps a cycle from
			// starting.
			return nativeManager.isEnabled();
		} catch (Exception e) {
			return false;
		}
	}

	void start() {
		// Triggers only when the database file already exists, since isStorageAvailable does not
		// create it.
		if (this.store.isStorageAvailable() && isNativeEnabled()) {
			trigger();
		}
	}

	/**
	 * Base for worker tasks: an exception from doWork goes to handleTaskError instead of escaping
	 * to the executor thread.
	 */
	private abstract class Task implements Runnable {
		public abstract void doWork();

		@Override
		public void run() {
			try {
				doWork();
			} catch (Exception e) {
				AgreementScheduler.this.handleTaskError(e);
			}
		}
	}

	private final class DeleteIfEmptyTask extends Task {
		@Override
		public void doWork() {
			AgreementScheduler.this.store.deleteIfEmpty();
		}
	}

	private final class ConnectionCheckTask extends Task {
		@Override
		public void doWork() {
			// A null listener means a cycle already ran since the wait began, so a late
			// reconnection callback does nothing.
			if (AgreementScheduler.this.connectionListener != null) {
				if (AgreementScheduler.this.isNativeEnabled()) {
					AgreementScheduler.this.ensureConnected();
				} else {
					AgreementScheduler.this.context.getConnection().removeStateListener(AgreementScheduler.this.connectionListener);
					AgreementScheduler.this.connectionListener = null;
				}
			}
		}
	}

	private final class ResetSendTask extends Task {
		@Override
		public void doWork() {
			AgreementScheduler.this.sendPending.set(false);
			AgreementScheduler.this.nextSendTime = 0;
			if (AgreementScheduler.this.isNativeEnabled()) {
				AgreementScheduler.this.ensureConnected();
			}
		}
	}
}
