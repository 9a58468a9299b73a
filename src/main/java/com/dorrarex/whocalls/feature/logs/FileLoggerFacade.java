/*
 * Exposes the static FileLogs calls for the log file, clearing the logs and their size as instance
 * methods on an injectable object.
 */
package com.dorrarex.whocalls.feature.logs;

import java.io.File;

import unnamed.FileLogs;

public final class FileLoggerFacade {

	public final File getLogFile() {
		return FileLogs.getLogFile();
	}

	public final void clearLogs() {
		FileLogs.clearLogs();
	}

	public final long getLogSize() {
		return FileLogs.getLogSize();
	}
}
