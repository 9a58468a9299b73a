/*
 * Keeps acceptance records in one SQLite table, opening the database on first use and reusing the
 * handle until close or deleteIfEmpty clears it. A record's due time comes from its last attempt
 * and retry count: a record never sent is due at once, count 1 waits firstRetryDelay, and higher
 * counts wait retryDelay. Corrupt or unreadable database files are deleted and recreated. Every
 * method that touches the database holds this instance's lock.
 */
package com.dorrarex.components.statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;

class SqliteAgreementStore implements AgreementStore {
	/**
	 * Path of the database file itself; its parent directory is created when the database opens.
	 */
	private final File storageFile;
	private final AgreementConfig config;
	/**
	 * null while closed; openDatabase sets it and closeDatabase clears it.
	 */
	private SQLiteDatabase database;

	SqliteAgreementStore(File storageFile, AgreementConfig config) {
		this.storageFile = storageFile;
		this.config = config;
	}

	/**
	 * Callers must ensure the database is open; each caller checks or opens it first.
	 */
	private void closeDatabase() {
		database.close();
		database = null;
	}

	/**
	 * On API 16 and up the platform helper removes the database and its side files; older versions
	 * delete the same set by hand and return true if any deletion succeeded.
	 */
	private static boolean deleteDatabaseFiles(File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return SQLiteDatabase.deleteDatabase(file);
		}
		if (file == null) {
			throw new IllegalArgumentException("file must not be null");
		}

		// Delete the DB, journal, shm (shared memory), wal and master journal files.
		boolean deleted = false;
		deleted |= file.delete();
		deleted |= new File(file.getPath() + "-journal").delete();
		deleted |= new File(file.getPath() + "-shm").delete();
		deleted |= new File(file.getPath() + "-wal").delete();

		File dir = file.getParentFile();
		if (dir != null) {
			final String prefix = file.getName() + "-mj";
			final File[] files = dir.listFiles(new FileFilter() {
				@Override public boolean accept(File candidate) {
					return candidate.getName().startsWith(prefix);
				}
			});
			// Master journal names carry a suffix after "-mj", so they are matched by prefix.
			for (File masterJournal : files) {
				deleted |= masterJournal.delete();
			}
		}
		return deleted;
	}

	private SQLiteDatabase openDatabase() {
		// Reuses an open handle; after close, the next call opens the file again.
		if (database != null) {
			return database;
		}
		File parentDir = this.storageFile.getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		try {
			// A corrupt file is deleted and opened once more; a second corruption error propagates
			// to the caller.
			database = SQLiteDatabase.openOrCreateDatabase(this.storageFile, null);
		} catch (SQLiteDatabaseCorruptException e) {
			// Database is corrupt, reset it and open again.
			deleteDatabaseFiles(this.storageFile);
			database = SQLiteDatabase.openOrCreateDatabase(this.storageFile, null);
		}

		try {
			int version = database.getVersion();
			// Version 0 marks a fresh file: the table is created and the version set to 1 in one
			// transaction, so a failure leaves version 0 and the next open tries again.
			if (version == 0) {
				database.beginTransaction();
				try {
					// Columns hold the agreement id, version, accepted flag (0 or 1), acceptance
					// timestamp, last attempt and retry count; readers use positions, so the order
					// matters.
					database.execSQL("CREATE TABLE IF NOT EXISTS AGRT " +
							"(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
							"AGRT TEXT, VRSN TEXT, ACPT INTEGER, FMT INTEGER, LST INTEGER, RC INTEGER)");
					database.setVersion(1);
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		} catch (SQLiteException e) {
			// SQL error related to DB access, reset DB and rethrow
			closeDatabase();
			// Files are deleted after the handle closes, so the next open starts from an empty
			// database; the original error still reaches the caller.
			deleteDatabaseFiles(this.storageFile);
			throw e;
		}
		return database;
	}

	/**
	 * Reads columns 0 to 4 by position, so the query must list ID, AGRT, VRSN, ACPT and FMT first;
	 * lastAttempt and retryCount are passed in because the caller has already read them.
	 */
	private static AgreementStore.AgreementRecord readRecord(Cursor cursor, long lastAttempt, int retryCount) {
		long id = cursor.getLong(0);
		String agreement = cursor.getString(1);
		String version = cursor.getString(2);
		boolean accepted = cursor.getInt(3) != 0;
		long timeAccepted = cursor.getLong(4);
		AgreementStore.AgreementRecord record = new AgreementStore.AgreementRecord(id, agreement, version, accepted, timeAccepted);
		record.lastAttempt = lastAttempt;
		record.retryCount = retryCount;
		return record;
	}

	@Override
	public boolean isStorageAvailable() {
		// Only checks that the file exists, without opening the database.
		return storageFile.exists();
	}

	@Override
	public Collection<AgreementRecord> loadDueRecords(long now) {
		synchronized (this) {
			SQLiteDatabase database = openDatabase();
			Cursor cursor = database.query("AGRT",
					new String[]{"ID", "AGRT", "VRSN", "ACPT", "FMT", "LST", "RC"},
					null, null, null, null, null);
			Collection<AgreementRecord> result = null;
			try {
				while (cursor.moveToNext()) {
					long lastAttempt = cursor.getLong(5);
					int retryCount = cursor.getInt(6);
					// A row that was never sent is always due, whatever its lastAttempt.
					if (retryCount == 0) {
						if (result == null)
							result = new ArrayList<AgreementRecord>();
						result.add(readRecord(cursor, lastAttempt, retryCount));
					} else {
						long dueTime = lastAttempt;
						if (retryCount == 1) {
							dueTime += config.getFirstRetryDelay();
						} else {
							dueTime += config.getRetryDelay();
						}
						if (dueTime <= now) {
							if (result == null)
								result = new ArrayList<AgreementRecord>();
							result.add(readRecord(cursor, lastAttempt, retryCount));
						}
					}
				}
			} finally {
				cursor.close();
			}
			return result;
		}
	}

	@Override
	public synchronized void deleteRecord(long recordId) {
		SQLiteDatabase database = openDatabase();
		SQLiteStatement statement = database.compileStatement("DELETE FROM AGRT WHERE ID=?");
		try {
			statement.bindLong(1, recordId);
			statement.execute();
		} finally {
			statement.close();
		}
	}

	/**
	 * Checks whether the database is empty, and if so, closes the database and deletes associated files.
	 */
	@Override
	public synchronized void deleteIfEmpty() {
		boolean empty = false;
		if (database != null) {
			// Counts only if the database is already open; a closed store is left alone even if it
			// is empty.
			SQLiteStatement statement = this.database.compileStatement("SELECT COUNT(*) FROM AGRT");
			try {
				empty = statement.simpleQueryForLong() == 0;
			} finally {
				statement.close();
			}
		}
		if (empty) {
			// The handle is closed before the files are removed, and the next access recreates the
			// table.
			closeDatabase();
			deleteDatabaseFiles(this.storageFile);
		}
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			closeDatabase();
		}
	}

	@Override
	public synchronized void updateRecord(AgreementRecord record) {
		// Writes only LST and RC; the other columns are left unchanged.
		SQLiteDatabase db = openDatabase();
		SQLiteStatement statement = db.compileStatement("UPDATE AGRT SET LST=?,RC=? WHERE ID=?");
		try {
			statement.bindLong(1, record.lastAttempt);
			statement.bindLong(2, record.retryCount);
			statement.bindLong(3, record.id);
			statement.execute();
		} finally {
			statement.close();
		}
	}

	/**
	 * Returns time at which the next attempt to send agreement data to core must be performed,
	 * or 0 if there are no records.
	 */
	@Override
	public long getNextDueTime() {
		// Returns the smallest due time over all rows, by the same delay rules as loadDueRecords,
		// or 0 for an empty table. A row that was never sent sets the result to 1, and no later
		// due time above 1 replaces it; the scheduler then clamps that to one second from now.
		long soonest = 0;
		synchronized (this) {
			SQLiteDatabase database = openDatabase();
			Cursor cursor = database.query("AGRT",
					new String[]{"LST", "RC"},
					null, null, null, null, null);
			try {
				while (cursor.moveToNext()) {
					int retryCount = cursor.getInt(1);
					if (retryCount == 0) {
						soonest = 1;
						continue;
					}
					long lastRetry = cursor.getLong(0);
					long retryTime = lastRetry;
					if (retryCount == 1) {
						retryTime += config.getFirstRetryDelay();
					} else {
						retryTime += config.getRetryDelay();
					}
					if (soonest == 0 || soonest > retryTime) {
						soonest = retryTime;
					}
				}
			} finally {
				cursor.close();
			}
			return soonest;
		}
	}
}
