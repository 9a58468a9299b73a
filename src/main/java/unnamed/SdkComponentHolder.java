package unnamed;

import com.norsavia.UpdateCallback;

/** Component holder for sdk */
public abstract class SdkComponentHolder {

    /**
     * Get component for operations with update.
     *
     * @return Update component instance.
     */
    public abstract UpdateCallback getSdkComponent();
}
