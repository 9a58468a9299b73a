/*
 * Read-only status: a result code, an active flag, a count and a timeout.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface StatusInfo {
    int getResultCode();

    boolean isActive();

    int getCount();

    int getTimeout();
}
