/*
 * Builds Gson type adapters that map JSON object members to declared fields by reflection. create
 * gathers, from the class and each superclass below Object, one BoundField per JSON name for every
 * field the Excluder admits. It pairs that map with an object constructor in a FieldMapAdapter.
 * FieldMapAdapter.read creates an instance and fills fields by member name, and write emits the
 * fields whose BoundField allows it, in map order. Each BoundField carries its name, both
 * direction flags and the adapter picked at binding time.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final com.google.gson.e fieldNamingStrategy;
    private final Excluder excluder;
    private final AdapterAnnotationResolver adapterAnnotationResolver;
    private final ReflectionAccessor reflectionAccessor = ReflectionAccessor.a();

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, com.google.gson.e fieldNamingStrategy, Excluder excluder, AdapterAnnotationResolver adapterAnnotationResolver) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
        this.adapterAnnotationResolver = adapterAnnotationResolver;
    }

    public boolean includesField(Field f, boolean isSerialize) 
    {
        return isIncludedField(f, isSerialize, this.excluder);
    }

    /**
     * The primary name comes first. Without the annotation, the list holds the one name from
     * translateName; with it, value() comes first and then each alternate, so value id with
     * alternates key and uid gives [id, key, uid].
     */
    private List<String> getFieldNames(Field f)
    {
        SerializedName annotation = f.getAnnotation(SerializedName.class);
        String name;
        List<String> fieldNames;
        if (annotation == null) {
            name = this.fieldNamingStrategy.translateName(f);
            return Collections.singletonList(name);
        }
        String serializedName = annotation.value();
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedName);
        }
        fieldNames = new ArrayList<>(alternates.length + 1);
        fieldNames.add(serializedName);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    /**
     * An alternate name maps to its own BoundField for the same field with serialization off, so
     * write emits each field at most once, under its primary name.
     */
    public static final class FieldMapAdapter<T> extends TypeAdapter<T>
    {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        FieldMapAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader reader) throws IOException 
        {
            // A NULL token is consumed with F() and yields null without creating an instance.
            if (reader.M() == com.google.gson.stream.a.NULL) 
            {
                reader.F();
                return null;
            }
            // The instance exists before any member is read, so fields absent from the JSON keep
            // what the constructor set.
            T object = this.constructor.a();
            
            try {
                reader.b();
            
                while (reader.q()) {
                    String name = reader.C();
                    BoundField field = this.boundFields.get(name);
                    // Members with no bound field, or bound only for writing, are passed to a0()
                    // instead of causing an error.
                    if (field == null || !field.deserialized) {
                        reader.a0();
                    } else {
                        field.readField(reader, object);
                    }
                }
            } catch (IllegalStateException e) {
                // IllegalAccessException becomes an AssertionError, so it is not reported as
                // malformed JSON.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e2) {
                throw new AssertionError(e2);
            }
            
            reader.n();
            return object;
        }

        @Override
        public void write(JsonWriter writer, T value) throws IOException
        {
            // A null value goes to w(), and no field is visited.
            if (value == null) {
                writer.w();
                return;
            }
            writer.e();
            try {
                // Map order puts the class's own fields before each superclass's fields.
                for (BoundField boundField : this.boundFields.values()) {
                    if (boundField.shouldWrite(value)) {
                        writer.t(boundField.name);
                        boundField.writeField(writer, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            writer.n();
        }
    }

    static abstract class BoundField 
    {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract boolean shouldWrite(Object obj) throws IOException, IllegalAccessException;

        abstract void writeField(JsonWriter writer, Object obj) throws IOException, IllegalAccessException;

        abstract void readField(JsonReader reader, Object obj) throws IOException, IllegalAccessException;
    }

    private BoundField createBoundField(final Gson context, final Field field, final String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) 
    {
        final boolean isPrimitive = Primitives.isPrimitiveType((fieldType.getRawType()));

        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> typeAdapter;
        if (annotation != null) {
            typeAdapter = this.adapterAnnotationResolver.getTypeAdapter(this.constructorConstructor, context, fieldType, annotation);
        } else {
            typeAdapter = null;
        }
        final boolean jsonAdapterPresent = typeAdapter != null;
        final TypeAdapter mapped = typeAdapter == null ? context.i(fieldType) : typeAdapter;
        
        return new BoundField(name, serialize, deserialize) {
            @Override
            void writeField(JsonWriter writer, Object target) throws IOException, IllegalAccessException {
                // An adapter from @JsonAdapter writes the value directly; any other adapter is
                // wrapped in a new TypeAdapterRuntimeTypeWrapper, built with fieldType.c(), on
                // every call.
                Object fieldValue = field.get(target);
                (jsonAdapterPresent ? mapped : new TypeAdapterRuntimeTypeWrapper<>(context, mapped, (fieldType.c()))).write(writer, fieldValue);
            }

            @Override
            void readField(JsonReader reader, Object object) throws IOException, IllegalAccessException {
                Object fieldValue = mapped.read(reader);
                // A null result is not stored into a primitive field, so JSON null for an int
                // leaves whatever value the constructor gave it.
                if (fieldValue != null || !isPrimitive) {
                    field.set(object, fieldValue);
                }
            }

            @Override
            public boolean shouldWrite(Object target) throws IOException, IllegalAccessException {
                Object fieldValue;
                // Entries for alternate names have serialized false, so they never write.
                if (!this.serialized) {
                    return false;
                }
                fieldValue = field.get(target);
                // a field referring to its own owner is skipped to avoid endless recursion
                return fieldValue != target;
            }
        };
    }

    /**
     * Interfaces get an empty map. Otherwise fields are bound level by level, from raw up to but
     * excluding Object, and each field's generic type is resolved through GsonTypes.resolve
     * against the current type token.
     */
    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw)
    {
        Map<String, BoundField> linkedHashMap = new LinkedHashMap<>();
        if (raw.isInterface()) {
            return linkedHashMap;
        }
        TypeToken<?> typeToken = type;
        Class<?> cls = raw;
        Type declaringType = type.c();
        while (cls != Object.class) 
        {
            for (Field field : cls.getDeclaredFields()) 
            {
                // serialize is declared per field, so clearing it for alternates below leaves the
                // next field unaffected.
                boolean serialize = includesField(field, true);
                boolean deserialize = includesField(field, false);
                if (serialize || deserialize)
                {
                    this.reflectionAccessor.b(field);
                    Type fieldType = GsonTypes.resolve(typeToken.c(), cls, field.getGenericType());
                    List<String> fieldNames = getFieldNames(field);
                    int size = fieldNames.size();
                    BoundField previous = null;
                    for (int i = 0; i < size; i++) 
                    {
                        String name = fieldNames.get(i);
                        // only the primary name is used for serialization
                        if (i != 0) {
                            serialize = false;
                        }
                        BoundField boundField = createBoundField(gson, field, name, TypeToken.a(fieldType), serialize, deserialize);
                        // previous keeps the first entry that any of this field's names displaced.
                        // It may come from another field at this level, a subclass field bound
                        // earlier, or the field's own primary name repeated as an alternate, and
                        // any such clash throws.
                        BoundField replaced = linkedHashMap.put(name, boundField);
                        if (previous == null) {
                            previous = replaced;
                        }
                    }
                    if (previous != null) {
                        throw new IllegalArgumentException(declaringType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            // The superclass's resolved generic form becomes the next type token, and its raw type
            // becomes the next class.
            typeToken = TypeToken.a(GsonTypes.resolve(typeToken.c(), cls, cls.getGenericSuperclass()));
            cls = typeToken.getRawType();
        }
        return linkedHashMap;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<Object> clazz = Object.class;
        Class<? super T> raw = type.getRawType();
        // Primitive types are not assignable to Object, so this factory returns null for them.
        if (!clazz.isAssignableFrom(raw)) {
            return null;
        }
        return new FieldMapAdapter<>(this.constructorConstructor.a(type), getBoundFields(gson, type, raw));
    }

    static boolean isIncludedField(Field f, boolean serialize, Excluder excluder) {
        // A field is dropped for a direction when either Excluder check returns true, c on its
        // declared type or f on the field itself.
        boolean foundExcludedClass = excluder.c(f.getType(), serialize);
        if (foundExcludedClass || excluder.f(f, serialize)) {
            return false;
        }
        return true;
    }
}
