package com.dorrarex.whocalls.core;

/**
 * The application class named in the manifest. WhoCallsApp does all the start-up work.
 */
public class WhoCallsApplication extends WhoCallsApp {
}
