package com.norsavia.internal;

/**
 * Entry for the SDK's internal scheduled work.
 */
public final class InternalManager {

    private static final InternalManager sInstance = new InternalManager();

    private InternalManager() {
    }

    public static InternalManager getInstance() {
        return sInstance;
    }

    /**
     * Called by the agreement job or alarm: runs the agreement manager's pending send.
     */
    public void checkAgreements() {
        AgreementManagerConfigurator.getInstance().fireTrigger();
    }
}
