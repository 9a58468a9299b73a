/*
 * Forwards each AgreementNative call to a matching private native method. The handle is read from
 * the context on every call rather than kept in a field, so whatever handle the context returns at
 * that moment is the one used.
 */
package com.dorrarex.components.statistics;

final class AgreementManagerNativeImpl implements AgreementNative {
	private final AgreementContext context;

	AgreementManagerNativeImpl(AgreementContext context) {
		this.context = context;
	}

	@Override
	public void setEnabled(boolean enabled) {
		nativeSetEnabled(context.getNativeHandle(), enabled);
	}

	@Override
	public void registerAcceptanceFact(String agreementId, String version, boolean accepted, long timestamp) {
		nativeRegisterAcceptanceFact(context.getNativeHandle(), agreementId, version, accepted, timestamp);
	}

	@Override
	public void prepareStatistics() {
		nativePrepareAgreementsStatistics(context.getNativeHandle());
	}

	/**
	 * The boolean from the native send is what the scheduler treats as batch success; false leaves
	 * the records unchanged.
	 */
	@Override
	public boolean sendStatistics() {
		return nativeSendAgreementsStatistics(context.getNativeHandle());
	}

	@Override
	public boolean isEnabled() {
		return nativeIsEnabled(context.getNativeHandle());
	}

	private native boolean nativeIsEnabled(long handle);

	private native void nativePrepareAgreementsStatistics(long handle);

	private native void nativeRegisterAcceptanceFact(long handle, String agreementId, String version, boolean accepted, long timestamp);

	private native boolean nativeSendAgreementsStatistics(long handle);

	private native void nativeSetEnabled(long handle, boolean enabled);
}
