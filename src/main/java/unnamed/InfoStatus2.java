/*
 * Six status constants, marked public API, with no fields or behaviour.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum InfoStatus2 {
	Unknown,
	Known,
	NotRequested,
	NoInfoDueError,
	NotRequestedDataTransferForbidden,
	NotRequestedDataFromOfflineDb
}
