/*
 * Maps each ThreatInfo.Type constant's ordinal to a small case index that switch statements use.
 */
package unnamed;

import com.dorrarex.whocalls.feature.sms.antiphishing.view.ThreatInfo;

// Switch case index for each threat type.
public final class PhishingTypeMap {
    /**
     * The array has one slot per ThreatInfo.Type constant and is indexed by ordinal. Slots that
     * are not set below stay 0, so a switch on those types goes to its default branch.
     */
    public final static int[] $SwitchMap$com$kaspersky$whocalls$feature$sms$antiphishing$view$ThreatInfo$Type = new int[ThreatInfo.Type.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$sms$antiphishing$view$ThreatInfo$Type[ThreatInfo.Type.PHISHING.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$sms$antiphishing$view$ThreatInfo$Type[ThreatInfo.Type.ADWARE.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$sms$antiphishing$view$ThreatInfo$Type[ThreatInfo.Type.MALWARE.ordinal()] = 3;
        // Example: FO_HAS_AV_DETECT maps to case 4, whatever its ordinal is.
        $SwitchMap$com$kaspersky$whocalls$feature$sms$antiphishing$view$ThreatInfo$Type[ThreatInfo.Type.FO_HAS_AV_DETECT.ordinal()] = 4;
    }
}
