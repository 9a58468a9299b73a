/*
 * Lists four navigation action constants, annotated as public API.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum NavigationAction {
    NULL,
    QUIT,
    RETURN,
    SUBQUESTIONS
}
