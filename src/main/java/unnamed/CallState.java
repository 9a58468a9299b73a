package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Contains missed state of call.
 */
@PublicAPI
public enum CallState {
    /**
     * Call state is undefined.
     */
    Undefined,

    /**
     * Call has been missed.
     */
    Missed,

    /**
     * Call has been present.
     */
    Present
}
