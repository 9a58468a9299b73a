/*
 * Builds a question from JSON that has an integer id, a text and an answers array, with each
 * answer parsed by AnswerParser in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question implements QuestionItem {
    public Question(int id, String text, ApiMarker[] answers) {
    }

    public static QuestionItem parse(JSONObject json) throws JSONException {
        int id = json.getInt("id");
        String text = json.getString("text");
        JSONArray answersJson = json.getJSONArray("answers");
        ApiMarker[] apiMarkers = new ApiMarker[answersJson.length()];
        for (int index = 0; index < answersJson.length(); index++) {
            // Each answer element must be a JSON object or the cast throws ClassCastException, and
            // a missing key throws JSONException.
            apiMarkers[index] = AnswerParser.parse((JSONObject) answersJson.get(index));
        }
        return new Question(id, text, apiMarkers);
    }
}
