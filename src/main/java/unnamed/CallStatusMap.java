/*
 * Gives CallStatus values small positive numbers for switching, indexed by each constant's
 * ordinal: Incoming is 1, Outgoing is 2 and Rejected is 3. Any other constant keeps the array
 * default of 0.
 */
package unnamed;

import com.dorrarex.whocalls.feature.calllog.CallStatus;

// Maps CallStatus constants to switch case labels.
public final class CallStatusMap {
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus = new int[CallStatus.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus[CallStatus.Incoming.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus[CallStatus.Outgoing.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus[CallStatus.Rejected.ordinal()] = 3;
    }
}
