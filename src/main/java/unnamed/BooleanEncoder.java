/*
 * A singleton that casts its value to Boolean and its context to the e type, then passes both to
 * EncoderDefaults.encodeBoolean. getInstance always returns the one instance created when the
 * class loads.
 */
package unnamed;

import java.io.IOException;

final class BooleanEncoder implements com.google.firebase.encoders.d {
    private static final BooleanEncoder INSTANCE = new BooleanEncoder();

    private BooleanEncoder() {
    }

    public static com.google.firebase.encoders.d getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object value, Object context) throws IOException {
        EncoderDefaults.encodeBoolean((Boolean) value, (com.google.firebase.encoders.e) context);
    }
}
