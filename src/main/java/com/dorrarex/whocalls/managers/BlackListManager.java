package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.ContactListManager;

/**
 * The {@link BlackListManager} interface provides access to the functionality
 * that supports black list management.
 */
@PublicAPI
public interface BlackListManager extends ContactListManager {
}
