/*
 * The scheduler calls these in order: prepareStatistics, one registerAcceptanceFact per record,
 * then sendStatistics, whose result reports success.
 */
package com.dorrarex.components.statistics;

public interface AgreementNative {
	void setEnabled(boolean enabled);

	void registerAcceptanceFact(String agreementId,
	                            String agreementVersion,
	                            boolean accepted,
	                            long timestamp);

	void prepareStatistics();

	boolean sendStatistics();

	boolean isEnabled();
}
