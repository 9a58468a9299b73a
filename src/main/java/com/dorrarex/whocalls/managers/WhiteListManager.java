/*
 * Adds nothing to ContactListManager; it gives the white list its own type in Managers.
 */
package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.ContactListManager;

@PublicAPI
public interface WhiteListManager extends ContactListManager {
}
