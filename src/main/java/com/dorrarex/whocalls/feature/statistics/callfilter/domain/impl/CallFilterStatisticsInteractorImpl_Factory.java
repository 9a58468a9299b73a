/*
 * Dagger Factory for CallFilterStatisticsInteractor, which draws on a scheduler, call log, record
 * storage, permissions, a statistics converter, the offline database and incoming-call settings.
 * create stores seven providers in the order the constructor takes them. get reads each provider
 * once and hands the values to newInstance, which calls the constructor. The factory keeps no
 * instances, so every get call returns a new interactor.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverter;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import unnamed.RecordStorage;

public final class CallFilterStatisticsInteractorImpl_Factory
	implements Factory<CallFilterStatisticsInteractor> {
	/**
	 * An RxJava Scheduler passed unchanged to the interactor.
	 */
	private final Provider<Scheduler> scheduler;
	private final Provider<CallLogRepository> callLogRepository;
	/**
	 * Supplies the RecordStorage passed as the third constructor argument.
	 */
	private final Provider<RecordStorage> callFilterSource;
	private final Provider<PermissionsRepository> permissionsRepository;
	/**
	 * Supplies the converter passed fifth, in the parameter named callFilterStatisticsMapper.
	 */
	private final Provider<CallFilterStatisticsConverter> statisticsMapper;
	private final Provider<OfflineDbRepository> offlineDbRepository;
	/**
	 * Supplies the IncomingCallsInteractor, the last constructor argument.
	 */
	private final Provider<IncomingCallsInteractor> incomingCallsSettings;

	/**
	 * The providers are positional: provider through provider7 map to the fields in declaration
	 * order, and the same order carries through create, newInstance and get.
	 */
	public CallFilterStatisticsInteractorImpl_Factory(Provider<Scheduler> provider,
		Provider<CallLogRepository> provider2,
		Provider<RecordStorage> provider3,
		Provider<PermissionsRepository> provider4,
		Provider<CallFilterStatisticsConverter> provider5,
		Provider<OfflineDbRepository> provider6,
		Provider<IncomingCallsInteractor> provider7) {
		this.scheduler = provider;
		this.callLogRepository = provider2;
		this.callFilterSource = provider3;
		this.permissionsRepository = provider4;
		this.statisticsMapper = provider5;
		this.offlineDbRepository = provider6;
		this.incomingCallsSettings = provider7;
	}

	public static CallFilterStatisticsInteractor newInstance(Scheduler scheduler,
		CallLogRepository callLogRepository,
		RecordStorage recordStorage,
		PermissionsRepository permissionsRepository,
		CallFilterStatisticsConverter callFilterStatisticsMapper,
		OfflineDbRepository offlineDbRepository,
		IncomingCallsInteractor incomingCallsSettings) {
		// The argument order must match the constructor's parameters exactly. Positions whose
		// types repeat would not be caught by the compiler, but here all seven types are
		// different.
		return new CallFilterStatisticsInteractor(scheduler, callLogRepository, recordStorage,
			permissionsRepository, callFilterStatisticsMapper, offlineDbRepository,
			incomingCallsSettings);
	}

	public static CallFilterStatisticsInteractorImpl_Factory create(
		Provider<Scheduler> provider,
		Provider<CallLogRepository> provider2,
		Provider<RecordStorage> provider3,
		Provider<PermissionsRepository> provider4,
		Provider<CallFilterStatisticsConverter> provider5,
		Provider<OfflineDbRepository> provider6,
		Provider<IncomingCallsInteractor> provider7) {
		return new CallFilterStatisticsInteractorImpl_Factory(provider, provider2, provider3,
			provider4, provider5, provider6, provider7);
	}

	@Override
	public CallFilterStatisticsInteractor get() {
		// Calls each provider in field order and passes the results straight through without
		// checks. A null from any provider reaches the constructor as is.
		return newInstance(scheduler.get(), callLogRepository.get(), callFilterSource.get(),
			permissionsRepository.get(), statisticsMapper.get(), offlineDbRepository.get(),
			incomingCallsSettings.get());
	}
}
