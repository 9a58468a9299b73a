/*
 * Enum of three status values, marked with the PublicAPI annotation.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum InfoStatus {
    Unknown,
    Known,
    NoInfoDueError,
}
