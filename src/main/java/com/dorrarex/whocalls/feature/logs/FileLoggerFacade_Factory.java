/*
 * Dagger factory for FileLoggerFacade: get builds a new facade on every call, while create returns
 * one shared factory from a holder class that the JVM initializes on first use.
 */
package com.dorrarex.whocalls.feature.logs;

import dagger.internal.Factory;

public final class FileLoggerFacade_Factory implements Factory<FileLoggerFacade> {
	@Override
	public FileLoggerFacade get() {
		return createFileLoggerFacade();
	}

	public static FileLoggerFacade_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static FileLoggerFacade createFileLoggerFacade() {
		return new FileLoggerFacade();
	}

	private static final class InstanceHolder {
		private static final FileLoggerFacade_Factory INSTANCE = new FileLoggerFacade_Factory();
	}
}
