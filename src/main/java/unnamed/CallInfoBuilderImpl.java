package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds every field in one map keyed by FieldKey. Setters overwrite earlier values, and build
 * reads the current map. The builder can be reused: each build creates a new CallInfoImpl, and
 * later setter calls affect only later builds.
 */
public class CallInfoBuilderImpl implements RequestBuilder {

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
     * Values are stored as Object, so each one must match the type build casts it to. A wrong type
     * fails only at build with a ClassCastException.
     */
    private final HashMap<FieldKey, Object> values;

    public CallInfoBuilderImpl() {

        // Defaults for the fields below. CallerId, NetworkMetadata, CallMetadata, QuestionnaireId
        // and WhoCallsVersion have none, so they stay null unless set.
        this.values = new HashMap();
        this.values.put(FieldKey.MessageCase, State.WithoutFeedback);
        this.values.put(FieldKey.CallType, Kind.AcceptedIncomingCall);
        this.values.put(FieldKey.SimCount, 1);
        this.values.put(FieldKey.FilterMode, ContactFilterMode.Off);
        this.values.put(FieldKey.ServiceReputationStatus, InfoStatus2.Unknown);
        this.values.put(FieldKey.BaseReputationStatus, Order.Unknown);
        // Answers always starts as an empty list, so build can convert it. With no entries the
        // result is a zero-length array.
        this.values.put(FieldKey.Answers, new ArrayList());
    }

    @Override
    public RequestBuilder setServiceReputationStatus(InfoStatus2 status) {
        // A null argument is stored as is and replaces the default, so build then passes null.
        this.values.put(FieldKey.ServiceReputationStatus, status);
        return this;
    }

    @Override
    public RequestBuilder setSimCount(int count) {
        // Any int is stored, including zero or negative counts; nothing here checks the range.
        this.values.put(FieldKey.SimCount, count);
        return this;
    }

    @Override
    public RequestBuilder setFilterMode(ContactFilterMode mode) {
        this.values.put(FieldKey.FilterMode, mode);
        return this;
    }

    @Override
    public RequestBuilder setBaseReputationStatus(Order status) {
        this.values.put(FieldKey.BaseReputationStatus, status);
        return this;
    }

    @Override
    public RequestBuilder setNetworkMetadata(int networkType, int mobileState, int wifiState) {
        // The three ints are wrapped together; calling again replaces the whole metadata object.
        this.values.put(FieldKey.NetworkMetadata, new NetworkMetadataImpl(networkType, mobileState, wifiState));
        return this;
    }

    @Override
    public Result2 build() {

        // The raw List cast has no check; entries that are not StatusInfo fail when copied to the
        // array.
        List<StatusInfo> answers = (List) this.values.get(FieldKey.Answers);
        // Argument order must follow the CallInfoImpl constructor. Adjacent fields of the same
        // type, such as CallerId and QuestionnaireId, compile even when swapped.
        return new CallInfoImpl((State) this.values.get(FieldKey.MessageCase),
                (String) this.values.get(FieldKey.CallerId),
                (Kind) this.values.get(FieldKey.CallType),
                (NumericSettings) this.values.get(FieldKey.NetworkMetadata),
                (Integer) this.values.get(FieldKey.SimCount),
                (ConfigProvider) this.values.get(FieldKey.CallMetadata),
                (ContactFilterMode) this.values.get(FieldKey.FilterMode),
                (InfoStatus2) this.values.get(FieldKey.ServiceReputationStatus),
                (Order) this.values.get(FieldKey.BaseReputationStatus),
                (String) this.values.get(FieldKey.QuestionnaireId),
                answers.toArray(new StatusInfo[answers.size()]),
                (WhoCallsVersion2) this.values.get(FieldKey.WhoCallsVersion));
    }

    @Override
    public RequestBuilder setCallMetadata(long callSessionUid, int eventId, CallState previousCallState, CallState state) {
        // The four values are captured in one object, so a later call replaces all of them at
        // once.
        this.values.put(FieldKey.CallMetadata, new CallMetadataImpl(callSessionUid, eventId, previousCallState, state));
        return this;
    }

    @Override
    public RequestBuilder setWhoCallsVersion(int major, int minor, int patch, int build) {
        // Example: setWhoCallsVersion(1, 2, 3, 45) stores version 1.2.3 (45), read back through
        // getMajor, getMinor, getPatch and getBuild.
        this.values.put(FieldKey.WhoCallsVersion, new WhoCallsVersionImpl(major, minor, patch, build));
        return this;
    }

    @Override
    public RequestBuilder setMessageCase(State messageCase) {
        this.values.put(FieldKey.MessageCase, messageCase);
        return this;
    }

    @Override
    public RequestBuilder setCallType(Kind callType) {
        this.values.put(FieldKey.CallType, callType);
        return this;
    }

    @Override
    public RequestBuilder setCallerId(String callerId) {
        this.values.put(FieldKey.CallerId, callerId);
        return this;
    }
}
