/*
 * Gson adapter that converts java.sql.Time to and from strings in the 12-hour "hh:mm:ss a"
 * pattern. FACTORY returns a new adapter only for the exact Time raw type and null for every other
 * type, so Gson goes on to other factories. read and write are synchronized because they share one
 * mutable SimpleDateFormat.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Time.class) {
                return (TypeAdapter<T>) new TimeTypeAdapter();
            }
            return null;
        }
    };
    /**
     * Created with the default locale, so the AM/PM marker text follows that locale.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader reader) throws IOException {
        // A NULL token yields a null Time after the reader's F call.
        if (reader.M() == JsonToken.NULL) {
            reader.F();
            return null;
        }
        try {
            // Only the parsed instant's milliseconds are kept; a ParseException is rethrown as
            // JsonSyntaxException.
            return new Time(this.timeFormat.parse(reader.H()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Time value) throws IOException {
        // A null Time is passed to Q as null; otherwise Q receives the formatted string.
        out.Q(value == null ? null : this.timeFormat.format(value));
    }
}
