/*
 * Immutable retry settings: the delay before a record's first resend, the delay before later
 * resends, and the send count at which a record is dropped.
 */
package com.dorrarex.components.statistics;

public class AgreementConfig {
	private final long firstRetryDelay;
	private final long retryDelay;
	private final int maxRetries;

	public AgreementConfig(long firstRetryDelay, long retryDelay, int maxRetries) {
		this.firstRetryDelay = firstRetryDelay;
		this.retryDelay = retryDelay;
		this.maxRetries = maxRetries;
	}

	public long getFirstRetryDelay() {
		return firstRetryDelay;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public long getRetryDelay() {
		return retryDelay;
	}
}
