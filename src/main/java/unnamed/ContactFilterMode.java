/*
 * Three contact filter modes, marked with the PublicAPI annotation.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum ContactFilterMode {
    Off,
    BlackList,
    NotInContactList
}
