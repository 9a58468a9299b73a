/*
 * Serializes Java arrays to JSON arrays and back through Gson. FACTORY declines every type that is
 * not an array, and for arrays it looks up Gson's adapter for the component type and builds an
 * ArrayTypeAdapter around it. Reading gathers elements into a list and then copies them into a new
 * array of the raw component class. Writing walks the array through java.lang.reflect.Array, so
 * object arrays and primitive arrays take the same path.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapt an array of objects.
 */
public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Type type = typeToken.c();
            // Both generic array types such as List<String>[] and array classes such as int[] are
            // accepted; returning null lets Gson try its other factories for every other type.
            if (!(type instanceof GenericArrayType || type instanceof Class && ((Class<?>) type).isArray())) {
                return null;
            }

            Type componentType = GsonTypes.g(type);
            TypeAdapter<?> componentTypeAdapter = gson.getAdapter(TypeToken.a(componentType));
            // The adapter is built raw because E cannot be named inside this generic method, which
            // is why the warnings are suppressed above.
            return new ArrayTypeAdapter(gson, componentTypeAdapter, GsonTypes.k(componentType));
        }
    };

    private final Class<E> componentType;
    private final TypeAdapter<E> elementAdapter;

    public ArrayTypeAdapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
        this.elementAdapter =
                new TypeAdapterRuntimeTypeWrapper<E>(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override public Object read(JsonReader in) throws IOException {
        if (in.M() == JsonToken.NULL) {
            in.F();
            return null;
        }

        // Elements are buffered in a list because the array length is only known once the whole
        // JSON array has been read.
        List<E> list = new ArrayList<>();
        in.a();
        while (in.q()) {
            E instance = elementAdapter.read(in);
            list.add(instance);
        }
        in.m();

        int size = list.size();
        // Array.newInstance also handles primitive components: for int and the input [1,2,3], size
        // is 3, the result is an int[3], and Array.set unboxes each Integer; a null element stored
        // into a primitive array throws IllegalArgumentException.
        Object array = Array.newInstance(componentType, size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @SuppressWarnings("unchecked") // Array is of type E[]
    @Override public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.w();
            return;
        }

        out.d();
        // Array.getLength and Array.get work on primitive arrays too, boxing each value so the
        // element adapter always receives an object.
        int length = Array.getLength(value);
        for (int i = 0; i < length; i++) {
            E element = (E) Array.get(value, i);
            elementAdapter.write(out, element);
        }
        out.m();
    }
}
