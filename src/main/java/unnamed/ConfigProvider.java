/*
 * Public contract supplying two call states, a count and a timeout in milliseconds.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface ConfigProvider {
    CallState getFirst();

    CallState getSecond();

    int getCount();

    long getTimeoutMillis();
}
