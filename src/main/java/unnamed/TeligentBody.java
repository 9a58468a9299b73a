/*
 * Gson request body holding one boolean, serialized as "autoRenewal". Two instances are equal when
 * the flags match, and toString prints the flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class TeligentBody {
    @SerializedName("autoRenewal")
    private final boolean autoRenewal;

    public TeligentBody(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TeligentBody) && this.autoRenewal == ((TeligentBody) obj).autoRenewal;
    }

    @Override
    public int hashCode() {
        // Both branches give 1 for true and 0 for false, which matches equals.
        boolean value = this.autoRenewal;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "TeligentBody(autoRenewal=" + this.autoRenewal + ')';
    }
}
