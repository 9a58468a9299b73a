/*
 * Lets phone book listeners be added to and removed from an implementing class.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.managers.PhoneBookManager;

interface PhoneBookListenerRegistry {

    void addListener(PhoneBookManager.PhoneBookListener listener);

    void removeListener(PhoneBookManager.PhoneBookListener listener);


}
