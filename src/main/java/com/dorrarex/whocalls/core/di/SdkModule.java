/*
 * Binds SDK and contact interfaces to their implementations. Each method returns its argument
 * unchanged, typed as the interface, so anything asking for the interface gets the injected
 * implementation object itself.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataRepositoryImpl;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifier;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifierImpl;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.dorrarex.whocalls.sdk.SdkWrapperImpl;
import com.dorrarex.whocalls.sdk.ServicesStarter;
import com.dorrarex.whocalls.sdk.ServicesStarterImpl;

public class SdkModule {
    public final LicenseTicketCmsVerifier bindTicketVerifier(LicenseTicketCmsVerifierImpl licenseTicketCmsVerifierImpl) {
        return licenseTicketCmsVerifierImpl;
    }

    public final ServicesStarter bindServicesStarter(ServicesStarterImpl servicesStarterImpl) {
        return servicesStarterImpl;
    }

    public final PhoneNumberDataProvider bindPhoneNumberDataRepository(PhoneNumberDataRepositoryImpl repositoryImpl) {
        return repositoryImpl;
    }

    /**
     * No wrapping happens here, so the SdkWrapper seen by consumers has the same lifetime as the
     * SdkWrapperImpl binding.
     */
    public SdkWrapper bindSdkWrapper(SdkWrapperImpl sdkWrapperImpl) {
        return sdkWrapperImpl;
    }
}
