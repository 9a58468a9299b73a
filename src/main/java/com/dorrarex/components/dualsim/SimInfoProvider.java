/*
 * Contract for reading a SIM slot's mobile country and network codes and for reporting how many
 * slots exist.
 */
package com.dorrarex.components.dualsim;

public interface SimInfoProvider {
    public String getMcc(int simSlotId) throws SimAccessorException;

    public String getMnc(int simSlotId) throws SimAccessorException;

    public int getSlotCount();
}
