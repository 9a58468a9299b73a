/*
 * Gathers call-filter statistic fields in a key-to-value map through chained with-methods, then
 * builds one ClientCallFilterStatisticImpl from them. The constructor seeds defaults. Each
 * with-method overwrites one key and returns this. build casts each entry back to its type and
 * converts the stored public enums to the statistic's enums by ordinal.
 */
package unnamed;

import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallListOccurrence;
import com.dorrarex.whocalls.callfilterstatistics.CallMetadata;
import com.dorrarex.whocalls.callfilterstatistics.CallType;
import com.dorrarex.whocalls.callfilterstatistics.ClientAnswer;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.FilterMode;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;
import com.dorrarex.whocalls.callfilterstatistics.NetworkMetadata;
import com.dorrarex.whocalls.callfilterstatistics.ServiceReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.WhoCallsVersion;
import com.dorrarex.whocalls.impl.callfilterstatistic.CallMetadataImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.ClientCallFilterStatisticImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.NetworkMetadataImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.WhoCallsVersionImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallInfoBuilderImpl implements RequestBuilder {

    /**
     * Each key's value must have the type that build casts it to; a wrong type shows up only as a
     * ClassCastException in build.
     */
    private enum FieldKey {

        CallFilterInstanceId,
        MessageCase,
        CallerId,
        CallType,
        NetworkMetadata,
        SimCount,
        CallMetadata,
        FilterMode,
        ServiceReputationStatus,
        BaseReputationStatus,
        QuestionnaireId,
        Answers,
        WhoCallsVersion
    }

    /**
     * Absent keys read as null, and a second put for a key replaces the first, so the last
     * with-call for a key wins.
     */
    private final HashMap<FieldKey, Object> values;

    public CallInfoBuilderImpl() {

        // CallerId, NetworkMetadata, CallMetadata, QuestionnaireId and WhoCallsVersion get no
        // default and reach build as null unless a with-method stores them.
        this.values = new HashMap();
        this.values.put(FieldKey.MessageCase, MessageCase.WithoutFeedback);
        this.values.put(FieldKey.CallType, CallType.AcceptedIncomingCall);
        // SimCount always holds an Integer, from this default or withLimit, so its cast in build
        // never yields null.
        this.values.put(FieldKey.SimCount, 1);
        // FilterMode and ServiceReputationStatus are kept as ContactFilterMode and InfoStatus2 and
        // are mapped to FilterMode and ServiceReputationStatus only in build.
        this.values.put(FieldKey.FilterMode, ContactFilterMode.Off);
        this.values.put(FieldKey.ServiceReputationStatus, InfoStatus2.Unknown);
        this.values.put(FieldKey.BaseReputationStatus, BaseReputationStatus.Unknown);
        // No with-method here adds to this list, so build passes a zero-length ClientAnswer array.
        this.values.put(FieldKey.Answers, new ArrayList());
    }

    /**
     * Stores the service reputation status; a null here becomes a null ServiceReputationStatus in
     * build.
     */
    @Override
    public RequestBuilder withFilter(InfoStatus2 status) {
        this.values.put(FieldKey.ServiceReputationStatus, status);
        return this;
    }

    /**
     * Stores the SIM count with no range check, so zero or negative values pass into the statistic
     * unchanged.
     */
    @Override
    public RequestBuilder withLimit(int count) {
        this.values.put(FieldKey.SimCount, count);
        return this;
    }

    /**
     * Stores the filter mode, replacing the Off default; the ordinal conversion happens in build.
     */
    @Override
    public RequestBuilder withSelection(ContactFilterMode mode) {
        this.values.put(FieldKey.FilterMode, mode);
        return this;
    }

    /**
     * Stores the base reputation status as is, since it is already the statistic's own enum.
     */
    @Override
    public RequestBuilder withOrder(BaseReputationStatus status) {
        this.values.put(FieldKey.BaseReputationStatus, status);
        return this;
    }

    /**
     * Builds the NetworkMetadataImpl now from the three ints in the given order; a later call
     * replaces the whole object.
     */
    @Override
    public RequestBuilder withDate(int networkType, int mobileState, int wifiState) {
        this.values.put(FieldKey.NetworkMetadata, new NetworkMetadataImpl(networkType, mobileState, wifiState));
        return this;
    }

    /**
     * Reads the map without clearing it, so one builder can build repeatedly and each result
     * reflects every earlier with-call.
     */
    @Override
    public ClientCallFilterStatistic build() {

        // The raw List cast has no check; entries that are not ClientAnswer fail when copied to the
        // array.
        List<ClientAnswer> answers = (List) this.values.get(FieldKey.Answers);
        // Argument order must follow the ClientCallFilterStatisticImpl constructor. Adjacent fields of the same
        // type, such as CallerId and QuestionnaireId, compile even when swapped.
        return new ClientCallFilterStatisticImpl((MessageCase) this.values.get(FieldKey.MessageCase),
                (String) this.values.get(FieldKey.CallerId),
                (CallType) this.values.get(FieldKey.CallType),
                (NetworkMetadata) this.values.get(FieldKey.NetworkMetadata),
                (Integer) this.values.get(FieldKey.SimCount),
                (CallMetadata) this.values.get(FieldKey.CallMetadata),
                sameOrdinal((ContactFilterMode) this.values.get(FieldKey.FilterMode), FilterMode.class),
                sameOrdinal((InfoStatus2) this.values.get(FieldKey.ServiceReputationStatus), ServiceReputationStatus.class),
                (BaseReputationStatus) this.values.get(FieldKey.BaseReputationStatus),
                (String) this.values.get(FieldKey.QuestionnaireId),
                answers.toArray(new ClientAnswer[answers.size()]),
                (WhoCallsVersion) this.values.get(FieldKey.WhoCallsVersion));
    }

    /**
     * The public enums and the statistic's enums are sent to the cloud by ordinal, so a value
     * keeps its ordinal when it crosses over.
     */
    private static <E extends Enum<E>> E sameOrdinal(Enum<?> value, Class<E> type) {
        // Null maps to null. Otherwise the ordinal indexes the target constants: ordinal 2 gives
        // the third constant of type. If type has fewer constants than the ordinal plus one, this
        // throws ArrayIndexOutOfBoundsException.
        return value == null ? null : type.getEnumConstants()[value.ordinal()];
    }

    /**
     * Both CallState values map to CallListOccurrence by ordinal at the time of this call, and a
     * null state stays null.
     */
    @Override
    public RequestBuilder withRange(long callSessionUid, int eventId, CallState previousCallState, CallState state) {
        this.values.put(FieldKey.CallMetadata, new CallMetadataImpl(callSessionUid, eventId,
                sameOrdinal(previousCallState, CallListOccurrence.class), sameOrdinal(state, CallListOccurrence.class)));
        return this;
    }

    /**
     * Creates the version object now with the four numbers in major, minor, patch, build order.
     */
    @Override
    public RequestBuilder withBounds(int major, int minor, int patch, int build) {
        this.values.put(FieldKey.WhoCallsVersion, new WhoCallsVersionImpl(major, minor, patch, build));
        return this;
    }

    /**
     * Replaces the WithoutFeedback default.
     */
    @Override
    public RequestBuilder withState(MessageCase messageCase) {
        this.values.put(FieldKey.MessageCase, messageCase);
        return this;
    }

    /**
     * Replaces the AcceptedIncomingCall default.
     */
    @Override
    public RequestBuilder withType(CallType callType) {
        this.values.put(FieldKey.CallType, callType);
        return this;
    }

    /**
     * Without this call, build passes a null caller id.
     */
    @Override
    public RequestBuilder withQuery(String callerId) {
        this.values.put(FieldKey.CallerId, callerId);
        return this;
    }
}
