package com.norsavia.updater;

import java.io.File;

import com.norsavia.sdkstatus.SdkStatus;
import com.norsavia.sdkstatus.SdkStatusHolder;
import unnamed.CrashInfo;
import unnamed.SessionWriter;

/**
 * Reads and resets the crash state kept in the session settings, and restores the SDK status when
 * the crash level allows.
 */
public final class CrashDumpManager {
	private final SessionWriter settings;
	private final SdkStatusHolder status;

	private CrashInfo dumpManager;

	public CrashDumpManager(File rootDir, SessionWriter settings, SdkStatusHolder stateHolder) {
       this(rootDir, settings, stateHolder, false);
	}

	public CrashDumpManager(File rootDir, SessionWriter settings, SdkStatusHolder stateHolder, boolean postponeInit) {
		this.settings = settings;
		this.status = stateHolder;

		File dumpDir = new File(rootDir, "bugreport");
		File infoFile = new File(dumpDir, "bases_crash.info");
	}

	/**
	 * Reads fresh from settings, bypassing the cached copy, and writes the reset state back.
	 */
	private void reportCrash() {
		CrashInfo dumpManager = CrashInfo.read(settings);
		dumpManager.reset();
		CrashInfo.write(settings, dumpManager);
	}

	/**
	 * Caches the first read. Later calls return the same object even if settings changed since.
	 */
	private CrashInfo getDumpManager(SessionWriter settings) {
		if (dumpManager == null) {
			dumpManager = CrashInfo.read(settings);
		}
		return dumpManager;
	}

	public static File getDumpFile(File path) {
		File dumpFile = new File(path, "bugreport");
		return new File(dumpFile, "norsavia_dump.dmp");
	}

	boolean hasPendingDump() {
		return getDumpManager(settings).isEnabled();
	}

	/**
	 * Status returns to OK only when the highest recorded level is below 3. The level is always
	 * reset to 0 and saved.
	 */
	void clearDumpState() {
		CrashInfo settings = getDumpManager(this.settings);
		int crashLevel = settings.getMaxLevel();
		settings.setLevel(0);
		if (crashLevel < 3 && status.getStatus() != SdkStatus.OK) {
			status.setStatus(SdkStatus.OK);
		}
		CrashInfo.write(this.settings, settings);
	}

	/**
	 * Reset runs first. On a new instance the cache is empty, so clearDumpState reads the already
	 * reset state.
	 */
	void processCrash() {
		reportCrash();
		clearDumpState();
	}
}
