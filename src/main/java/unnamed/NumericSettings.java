/*
 * Public read-only view of an integer setting's default, minimum and maximum, each returned as a
 * boxed Integer.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface NumericSettings {
    Integer getDefault();

    Integer getMin();

    Integer getMax();
}
