/*
 * Integer codes for the stages of a registration, from none through started to either completed or
 * asynchronously failed; the private constructor stops the class from being instantiated.
 */
package com.dorrarex.whocalls.feature.license.data.responses;

public final class RegistrationResponseCodes {

    public final static int NONE = 0;
    public final static int STARTED = 1;
    public final static int COMPLETED = 2;
    public final static int ASYNC_FAILED = 3;
    private RegistrationResponseCodes() {}
}
