package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Version of the WhoCalls module.
 */
@PublicAPI
public interface WhoCallsVersion2 {

    /**
     * Versions have the form:
     * <pre>major.minor.patch (build)</pre>
     * @return major version
     */
    int getMajor();

    /**@see #getMajor()*/
    int getMinor();

    /**@see #getMajor()*/
    int getPatch();

    /**@see #getMajor()*/
    int getBuild();
}
