/*
 * Empty marker interface annotated as public API; it declares no members.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface ApiMarker {
}
