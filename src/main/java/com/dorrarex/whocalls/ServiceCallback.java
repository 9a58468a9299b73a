package com.dorrarex.whocalls;

import android.app.Service;
import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
* Callback interface for Who Calls service.
* @see WhoCallsFactory#registerServiceCallback(ServiceCallback, android.app.Application)
*/
@PublicAPI
public interface ServiceCallback {

  /**
  * @return Whether service can start or not.
  */
  boolean canServiceStart();

  /**
  * @return Whether service should have {@link Service#startForeground(int, android.app.Notification)} call explicitly.
  * If <code>true</code> then {@link Service#startForeground(int, android.app.Notification)} will be called inside service, otherwise - not.
  */
  boolean startAsForegroundService();

  /**
  * @param service Service that need to be updated.
  *                Notification should have same id as was used in {@link Service#startForeground(int, android.app.Notification)} call.
  * @see ServiceCallback#startAsForegroundService()
  */
  void updateServiceState(@NonNull Service service);

}
