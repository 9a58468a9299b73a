package unnamed;

import java.util.Date;

/**
 * Scheme is a boxed Integer, so it can be null, and the arrays can be null too. No accessors are
 * declared here.
 */
class SchemaPayload {

    @JsonKey("Dates")
    private Date[] dates;

    @JsonKey("Integers")
    private int[] integers;

    @JsonKey("Scheme")
    private Integer scheme;

    @JsonKey("Strings")
    private String[] strings;
}
