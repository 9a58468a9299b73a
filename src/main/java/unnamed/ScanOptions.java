/*
 * Public mutable bag of scan settings: a count, an active flag, a mode, flags, a limit and a
 * priority.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class ScanOptions {
    public int count;
    public boolean active;
    public int mode;
    public int flags;
    public int limit;
    public int priority;
}
