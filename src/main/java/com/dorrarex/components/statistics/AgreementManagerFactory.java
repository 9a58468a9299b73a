/*
 * Wires a SQLite store, a native bridge and the scheduler together, then calls start, so a send is
 * queued at once if the storage file exists and native statistics are enabled.
 */
package com.dorrarex.components.statistics;

public final class AgreementManagerFactory {
	public static AgreementManager create(AgreementConfig config,
	                                      AgreementContext context,
	                                      AgreementManager.Listener listener) {
		SqliteAgreementStore store = new SqliteAgreementStore(context.getStorageDir(), config);
		AgreementManagerNativeImpl nativeImpl = new AgreementManagerNativeImpl(context);
		AgreementScheduler scheduler = new AgreementScheduler(config, store, nativeImpl, context, listener);
		scheduler.start();
		return scheduler;
	}
}
