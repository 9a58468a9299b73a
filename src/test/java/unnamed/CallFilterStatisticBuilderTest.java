package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallListOccurrence;
import com.dorrarex.whocalls.callfilterstatistics.CallType;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;
import com.dorrarex.whocalls.callfilterstatistics.ServiceReputationStatus;

import org.junit.Test;

/** The call-filter statistic as the statistics repository builds it through the SDK's request builder. */
public class CallFilterStatisticBuilderTest {

    @Test
    public void builtStatisticCarriesEveryFieldAndKeepsTheWireOrdinals() {
        ClientCallFilterStatistic statistic = new CallInfoBuilderImpl()
                .withQuery("+79001234567")
                .withType(CallType.RejectedIncomingCall)
                .withSelection(ContactFilterMode.NotInContactList)
                .withState(MessageCase.WithinFeedbackSpam)
                .withLimit(2)
                .withOrder(BaseReputationStatus.Known)
                .withFilter(InfoStatus2.NotRequestedDataFromOfflineDb)
                .withDate(180, 1, 250)
                .withRange(1000L, 42, CallState.Present, CallState.Missed)
                .withBounds(1, 2, 3, 45)
                .build();

        assertEquals("+79001234567", statistic.getCallerId());
        assertEquals(CallType.RejectedIncomingCall, statistic.getCallType());
        assertEquals(MessageCase.WithinFeedbackSpam, statistic.getMessageCase());
        assertEquals(2, statistic.getSimCount());
        assertEquals(BaseReputationStatus.Known, statistic.getBaseReputationStatus());
        // The public enums reach the statistic under the same ordinal that is sent to the cloud.
        assertEquals(ContactFilterMode.NotInContactList.ordinal(), statistic.getFilterMode().ordinal());
        assertEquals(InfoStatus2.NotRequestedDataFromOfflineDb.ordinal(), statistic.getServiceReputationStatus().ordinal());
        assertEquals(ServiceReputationStatus.NotRequestedDataFromOfflineDb, statistic.getServiceReputationStatus());
        assertEquals(Integer.valueOf(180), statistic.getNetworkMetadata().getNetworkTimeZone());
        assertEquals(Integer.valueOf(1), statistic.getNetworkMetadata().getMnc());
        assertEquals(Integer.valueOf(250), statistic.getNetworkMetadata().getMcc());
        assertEquals(1000L, statistic.getCallMetadata().getDateTime());
        assertEquals(42, statistic.getCallMetadata().getDuration());
        assertEquals(CallListOccurrence.InList, statistic.getCallMetadata().getContactListOccurrence());
        assertEquals(CallListOccurrence.NotInList, statistic.getCallMetadata().getBlackListOccurrence());
        assertEquals(45, statistic.getWhoCallsVersion().getBuildVersion());
        assertEquals(0, statistic.getAnswers().length);
        assertNull(statistic.getQuestionnaireId());
    }
}
