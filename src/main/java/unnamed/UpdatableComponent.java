package unnamed;

import java.io.File;

/**
 * A component whose files an update replaces. apply and restore return 0 on success.
 */
public interface UpdatableComponent {
    String[] getComponentIds();

    int apply(File componentDir);

    int restore(File componentDir);
}
