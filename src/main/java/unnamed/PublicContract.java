/*
 * Interface with no members, annotated with PublicAPI.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface PublicContract {
}
