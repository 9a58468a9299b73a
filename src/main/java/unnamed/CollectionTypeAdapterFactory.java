/*
 * Gson factory that serializes any Collection type as a JSON array. create resolves the element
 * type, then fetches that type's adapter and a constructor for the concrete collection class. The
 * inner adapter reads elements one by one into a new collection, or writes them in iteration
 * order. A JSON null and a null collection map to each other.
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
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Adapt a homogeneous collection of objects.
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson that this factory does not handle the type, so Gson goes on to
        // the next factory.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // For a type such as List<String> this yields String, whose adapter is looked up next.
        Type elementType = GsonTypes.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        @SuppressWarnings({"unchecked", "rawtypes"})
        // create() doesn't define a type parameter
        TypeAdapter<T> result = new CollectionTypeAdapter(gson, elementType,
                elementTypeAdapter, constructor);
        return result;
    }

    private static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        private final ObjectConstructor<? extends Collection<E>> constructor;
        private final TypeAdapter<E> elementAdapter;

        public CollectionTypeAdapter(Gson gson, Type elementType,
                                     TypeAdapter<E> elementAdapter,
                                     ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter =
                    new TypeAdapterRuntimeTypeWrapper<>(gson, elementAdapter, elementType);
            this.constructor = constructor;
        }

        @Override public Collection<E> read(JsonReader in) throws IOException {
            // Consuming the null token leaves the reader positioned after it for the caller.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // Elements are added in JSON array order; an empty array yields an empty collection
            // rather than null.
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                E instance = elementAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        @Override public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Each element, null included, is passed to the element adapter, which decides how to
            // write it.
            for (E element : collection) {
                elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
