package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * An interface describing info about called/calling number.
 */
@PublicAPI
public interface CallerInfo {

    /**
     * Gets the name of incoming or outgoing number.
     *
     * @return The name of incoming or outgoing number.
     */
    String getName();

    /**
     * Gets category of the incoming or outgoing number.
     *
     * @return The category of the incoming or outgoing number.
     */
    InfoStatus2 getCategory();

    /**
     * Gets describing of incoming or outgoing number.
     *
     * @return The describing of incoming or outgoing number.
     */
    String getDescription();

    /**
     * Gets an array of tags for incoming or outgoing number.
     *
     * @return An array of tags for incoming or outgoing number.
     */
    Tag[] getTags();

    /**
     * Gets mobile country code (mcc) of the number.
     * @return The mobile country code (mcc)
     */
    int getMcc();

    /**
     * Gets mobile network code (mnc) of the number.
     * @return The mobile network code (mnc)
     */
    int getMnc();
}
