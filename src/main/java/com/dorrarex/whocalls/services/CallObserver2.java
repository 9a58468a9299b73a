/*
 * Holds the per-call flags (ringing, incoming, outgoing, hold, muted) that subclasses read through
 * getters, and declares two callbacks that a subclass must implement to receive call details and
 * mute changes. Only hold and ringing have setters here.
 */
package com.dorrarex.whocalls.services;

import android.telecom.Call;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.SdkComponent;

@PublicAPI
public abstract class CallObserver2 {
    private boolean ringing;
    private boolean incoming;
    private boolean outgoing;
    private boolean hold;
    private boolean muted;

    /**
     * The constructor is package-private, so subclasses can only be declared in this package.
     */
    CallObserver2(SdkComponent sdkComponent) {
    }

    public abstract void onDetailsChanged(Call.Details details);

    public abstract void onMutedChanged(boolean muted);

    public boolean getHold() {
        return this.hold;
    }

    public boolean getRinging() {
        return this.ringing;
    }

    public boolean getMuted() {
        return this.muted;
    }

    public boolean getIncoming() {
        return this.incoming;
    }

    public boolean getOutgoing() {
        return this.outgoing;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }
}
