package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An unsuccessful subscription answer: the errors the server lists.
 */
public final class ErrorResponse {
    @SerializedName("errors")
    public List<Error> errors;

    public static final class Error {
        @SerializedName("message")
        public String message;
    }
}
