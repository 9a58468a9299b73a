package com.norsavia.shared.cellmon;

import android.telephony.ServiceState;

/**
 * Decides whether the given telephony service state counts as in service.
 */
public abstract interface ServiceStateChecker
{
  public abstract boolean isInService(ServiceState state);
}
