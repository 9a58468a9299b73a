/*
 * Holds caller details for one phone number: the number with its mnc and mcc, plus a name, status
 * and tags parsed from one JSON string and a questionnaire parsed from another. parse builds
 * instances from those two strings; either may be empty, and the matching fields then stay null.
 * Accessors expose the stored values through CallerInfo, with getName returning the number and
 * getDescription returning the parsed name.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.callfilterstatistics.Questionnaire;
import com.dorrarex.whocalls.impl.callfilterstatistic.QuestionnaireImpl;

/** Tag Info for phone number */
public class NumberTagInfo implements CallerInfo {

    /**
     * tags, name and status are null unless the data JSON was present.
     */
    private final Tag[] tags;
    private final String name;
    private final InfoStatus2 status;
    private final String number;
    private final int mnc;
    private final int mcc;
    private final Questionnaire publicContract;

    public NumberTagInfo(
            String number,
            int mnc,
            int mcc,
            String name,
            InfoStatus2 status,
            Tag[] tags,
            Questionnaire publicContract) {
        this.number = number;
        this.mnc = mnc;
        this.mcc = mcc;
        this.name = name;
        this.status = status;
        this.tags = tags;
        this.publicContract = publicContract;
    }

    public Questionnaire getPublicContract() {
        return publicContract;
    }

    /**
     * Throws JSONException when the data object lacks name, tag_status or tags, or when tag_status
     * is not a valid InfoStatus2 index.
     */
    public static NumberTagInfo parse(String number,
                                      int mnc,
                                      int mcc,
                                      String jsonDataResult,
                                      String jsonContractResult)
            throws JSONException, IndexOutOfBoundsException {

        if (StringUtils.isEmpty(jsonDataResult)
                && StringUtils.isEmpty(jsonContractResult)) {
            // With no data at all, only number, mnc and mcc are set.
            return new NumberTagInfo(number, mnc, mcc, null, null, null, null);
        }

        JSONObject json;
        String name = null;
        InfoStatus2 status = null;
        Tag[] tags = null;
        Questionnaire questionary = null;

        // Each element of the tags array must be an object; an empty array yields a zero-length
        // Tag array, not null.
        if (!StringUtils.isEmpty(jsonDataResult) &&
                (json = (JSONObject) new JSONTokener(jsonDataResult).nextValue()) != null) {
            name = json.getString("name");
            try {
                // tag_status is an index into InfoStatus2.values(). A negative or too-large value
                // is rethrown as JSONException, so callers handle a single exception type.
                status = InfoStatus2.values()[json.getInt("tag_status")];
            }
            catch (IndexOutOfBoundsException exc) {
                throw new JSONException("Status field value is out of bounds:" + json.getInt("tag_status"));
            }

            final JSONArray jsonCategories = json.getJSONArray("tags");
            tags = new Tag[jsonCategories.length()];
            for (int i = 0; i < jsonCategories.length(); ++i) {
                tags[i] = CategoryItem.fromJson((JSONObject) jsonCategories.get(i));
            }
        }

        // The contract string is parsed on its own, so a questionnaire can be present while name,
        // status and tags stay null.
        if (!StringUtils.isEmpty(jsonContractResult)) {
            JSONObject cloudContract =
                    (JSONObject) new JSONTokener(jsonContractResult).nextValue();

            if (cloudContract != null) {
                questionary = QuestionnaireImpl.getQuestionnaireFromJson(cloudContract);
            }
        }

        return new NumberTagInfo(number, mnc, mcc, name, status, tags, questionary);
    }

    /**
     * Joins the tags into one string with "|" between them.
     */
    public static String joinTags(Tag[] tags) {
        return StringUtils.joinArray(tags, "|");
    }

    @Override
    public String getName() {
        return number;
    }

    @Override
    public InfoStatus2 getCategory() {
        return status;
    }

    @Override
    public String getDescription() {
        return name;
    }

    @Override
    public Tag[] getTags() {
        return tags;
    }

    @Override
    public int getMcc() {
        return mcc;
    }

    @Override
    public int getMnc() {
        return mnc;
    }
}
