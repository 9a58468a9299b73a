/*
 * Builds the entry, key and value views of a map whose storage is reached by index: subclasses
 * supply the abstract col methods, where column 0 means the key and column 1 the value at an
 * index, plus put, remove-at, clear, lookup and size. Each view is created on first request,
 * cached in a field and returned again, and reads and removals go straight to the backing storage
 * through those methods. Iterators walk indexes upward and step their position back after a
 * removal, because removing at an index shifts later entries down. Bulk key operations go through
 * the Map returned by getMap.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class MapCollections<K, V> {
    /**
     * Views cached by entrySet, keySet and values; each is built once and shared by later callers,
     * so all of them read the same backing storage.
     */
    MapCollections<K, V>.EntrySet entrySet;
    MapCollections<K, V>.KeySet keySet;
    MapCollections<K, V>.ValuesCollection valuesCollection;

    protected abstract void colPut(K key, V value);

    /**
     * Stops at the first element the map lacks and returns false; an empty collection yields true.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        Iterator<?> iterator = collection.iterator();
        Object key;

        do {
            if (!iterator.hasNext()) {
                return true;
            }

            key = iterator.next();
        } while(map.containsKey(key));

        return false;
    }

    /**
     * Two sets are equal when they have the same size and this set contains every element of the
     * other; a NullPointerException or ClassCastException from containsAll is caught and counted
     * as not equal, and an object that is not a Set is never equal.
     */
    public static <T> boolean equalsSetImpl(Set<T> set, Object object) {
        boolean result = true;
        if (set == object) {
            return true;
        } else {
            if (object instanceof Set) {
                Set<?> other = (Set<?>)object;

                try {
                    int size = set.size();
                    int otherSize = other.size();
                    if (size != otherSize) {
                        return false;
                    }

                    boolean containsAll = set.containsAll(other);
                    if (containsAll) {
                        return result;
                    }
                } catch (NullPointerException | ClassCastException e) {
                }
            }

            return false;
        }
    }

    /**
     * Reports change by comparing sizes before and after, so keys absent from the map or repeated
     * in the collection don't count. Example: map keys {a,b,c}, collection [a,a,z]: only a is
     * removed, size goes from 3 to 2, result true.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<?> iterator = collection.iterator();

        while(iterator.hasNext()) {
            Object key = iterator.next();
            map.remove(key);
        }

        if (oldSize != map.size()) {
            return true;
        } else {
            return false;
        }
    }

    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        // Removing through the key-set iterator rather than through the map keeps this walk valid
        // while entries disappear.
        Iterator<K> iterator = map.keySet().iterator();

        while(iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }

        if (oldSize != map.size()) {
            return true;
        } else {
            return false;
        }
    }

    protected abstract void colRemoveAt(int index);

    protected abstract V colSetValue(int index, V value);

    protected abstract void clearMap();

    protected abstract int colIndexOfKey(Object key);

    protected abstract int colIndexOfValue(Object value);

    protected abstract Object colValueAt(int index, int column);

    protected abstract Map<K, V> getMap();

    protected abstract int colSize();

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySet == null) {
            this.entrySet = new EntrySet();
        }

        return this.entrySet;
    }

    public Set<K> keySet() {
        if (this.keySet == null) {
            this.keySet = new KeySet();
        }

        return this.keySet;
    }

    public Collection<V> values() {
        if (this.valuesCollection == null) {
            this.valuesCollection = new ValuesCollection();
        }

        return this.valuesCollection;
    }

    /**
     * Copies one column, 0 for keys or 1 for values, in index order into a new Object array sized
     * to colSize.
     */
    public Object[] copyToArray(int column) {
        int size = this.colSize();
        Object[] result = new Object[size];

        for(int i = 0; i < size; ++i) {
            result[i] = this.colValueAt(i, column);
        }

        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) contract: the given array is filled if it is large
     * enough, otherwise a new array of the same component type and exact size is created.
     */
    public <T> T[] copyToArrayTyped(T[] array, int column) {
        int size = this.colSize();
        Object[] result = array;
        if (array.length < size) {
            Class<?> componentType = array.getClass().getComponentType();
            result = (Object[])Array.newInstance(componentType, size);
        }

        for(int i = 0; i < size; ++i) {
            result[i] = this.colValueAt(i, column);
        }

        // Marks the end of the copied elements with null when the array is longer; with length 5
        // and size 3, slot 3 becomes null and slot 4 keeps its old value.
        if (result.length > size) {
            result[size] = null;
        }

        return (T[]) result;
    }

    /**
     * Iterates one column by index; size is read once at construction and only adjusted by this
     * iterator's own remove, so the storage must change only through this iterator while it runs.
     */
    final class ColumnIterator<T> implements Iterator<T> {
        /**
         * Set by next and cleared by remove, so remove is allowed once per next call and never
         * before the first one.
         */
        boolean canRemove = false;
        int cursor;
        final int offset;
        int size;

        ColumnIterator(int column) {
            this.offset = column;
            this.size = MapCollections.this.colSize();
        }

        @Override
        public boolean hasNext() {
            boolean result;
            if (this.cursor < this.size) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public T next() {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                Object value = MapCollections.this.colValueAt(this.cursor, this.offset);
                ++this.cursor;
                this.canRemove = true;
                return (T) value;
            }
        }

        @Override
        public void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            } else {
                // Steps the cursor back onto the removed index because colRemoveAt shifts later
                // entries down. Example: after next returned index 1 the cursor is 2; remove
                // deletes index 1, the cursor becomes 1, and the following next reads the entry
                // that was at index 2.
                int index = this.cursor - 1;
                this.cursor = index;
                this.size += -1;
                this.canRemove = false;
                MapCollections.this.colRemoveAt(index);
            }
        }
    }

    /**
     * Serves as both the iterator and the single Map.Entry it returns: every next hands back this
     * same object, whose getters read the current index, so a returned entry is only meaningful
     * until the next advance or removal and cannot be kept.
     */
    final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        boolean canRemove = false;
        int index;
        int lastIndex;

        EntryIterator() {
            // lastIndex is the final valid index when iteration starts, -1 for empty storage;
            // index starts at -1 so the first next moves to 0.
            this.lastIndex = MapCollections.this.colSize() - 1;
            this.index = -1;
        }

        public Map.Entry<K, V> nextEntry() {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                ++this.index;
                this.canRemove = true;
                return this;
            }
        }

        @Override
        public boolean equals(Object object) {
            // Entry methods throw IllegalStateException unless next has been called since the last
            // remove, since no current index exists then.
            if (!this.canRemove) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            } else {
                boolean isEntry = object instanceof Map.Entry;
                boolean result = false;
                if (isEntry) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;
                    Object other = entry.getKey();
                    Object own = MapCollections.this.colValueAt(this.index, 0);
                    if (ArrayUtils.equal(other, own)) {
                        other = entry.getValue();
                        own = MapCollections.this.colValueAt(this.index, 1);
                        if (ArrayUtils.equal(other, own)) {
                            result = true;
                        }
                    }
                }

                return result;
            }
        }

        @Override
        public K getKey() {
            if (this.canRemove) {
                return (K) MapCollections.this.colValueAt(this.index, 0);
            } else {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
        }

        @Override
        public V getValue() {
            if (this.canRemove) {
                return (V) MapCollections.this.colValueAt(this.index, 1);
            } else {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
        }

        /**
         * With three entries lastIndex is 2: hasNext is true at index -1, 0 and 1, and false once
         * index reaches 2.
         */
        @Override
        public boolean hasNext() {
            int current = this.index;
            int last = this.lastIndex;
            boolean result = true;
            if (current >= last) {
                result = false;
            }

            return result;
        }

        /**
         * Key hash XOR value hash with null as 0 is the hash the Map.Entry contract defines, so it
         * matches entries from other maps.
         */
        @Override
        public int hashCode() {
            if (!this.canRemove) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            } else {
                Object key = MapCollections.this.colValueAt(this.index, 0);
                Object value = MapCollections.this.colValueAt(this.index, 1);
                int valueHash = 0;
                int keyHash;
                if (key == null) {
                    keyHash = 0;
                } else {
                    keyHash = key.hashCode();
                }

                if (value != null) {
                    valueHash = value.hashCode();
                }

                return keyHash ^ valueHash;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            return this.nextEntry();
        }

        @Override
        public void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            } else {
                // After colRemoveAt both index and lastIndex drop by one, so the next call lands
                // on the entry that shifted into the removed slot and the end point still matches
                // the shrunk storage.
                MapCollections.this.colRemoveAt(this.index);
                this.index += -1;
                this.lastIndex += -1;
                this.canRemove = false;
            }
        }

        @Override
        public V setValue(V value) {
            if (this.canRemove) {
                return MapCollections.this.colSetValue(this.index, value);
            } else {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
        }

        @Override
        public String toString() {
            // Goes through the getters, so it throws IllegalStateException just as they do when no
            // current entry exists.
            StringBuilder builder = new StringBuilder();
            builder.append(this.getKey());
            builder.append("=");
            builder.append(this.getValue());
            return builder.toString();
        }
    }

    final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public boolean add(Map.Entry<K, V> entry) {
            // addEntry always throws UnsupportedOperationException, so add never returns normally.
            this.addEntry(entry);
            throw null;
        }

        /**
         * Puts each entry through colPut and reports true only if the size changed; replacing the
         * value of a key already present leaves the size unchanged and on its own returns false.
         */
        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int oldSize = MapCollections.this.colSize();

            for (Map.Entry<K, V> entry : collection) {
                MapCollections.this.colPut(entry.getKey(), entry.getValue());
            }

            if (oldSize != MapCollections.this.colSize()) {
                return true;
            } else {
                return false;
            }
        }

        public boolean addEntry(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.clearMap();
        }

        /**
         * An entry is contained when colIndexOfKey finds its key and the stored value at that
         * index equals its value by ArrayUtils.equal; objects that are not entries are never
         * contained.
         */
        @Override
        public boolean contains(Object object) {
            boolean isEntry = object instanceof Map.Entry;
            boolean result = false;
            if (!isEntry) {
                return false;
            } else {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;
                int index = MapCollections.this.colIndexOfKey(entry.getKey());
                if (index < 0) {
                    return false;
                } else {
                    Object value = MapCollections.this.colValueAt(index, 1);
                    if (ArrayUtils.equal(value, entry.getValue())) {
                        result = true;
                    }

                    return result;
                }
            }
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> iterator = collection.iterator();
            Object element;

            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                element = iterator.next();
            } while(this.contains(element));

            return false;
        }

        @Override
        public boolean equals(Object object) {
            return MapCollections.equalsSetImpl(this, object);
        }

        /**
         * Sums the per-entry key XOR value hashes, the Set hash rule, so an equal set of entries
         * from another implementation hashes alike.
         */
        @Override
        public int hashCode() {
            int result = 0;
            for(int i = -1 + MapCollections.this.colSize(); i >= 0; i += -1) {
                Object key = MapCollections.this.colValueAt(i, 0);
                Object value = MapCollections.this.colValueAt(i, 1);
                int keyHash;
                if (key == null) {
                    keyHash = 0;
                } else {
                    keyHash = key.hashCode();
                }

                int valueHash;
                if (value == null) {
                    valueHash = 0;
                } else {
                    valueHash = value.hashCode();
                }

                int entryHash = keyHash ^ valueHash;
                result += entryHash;
            }

            return result;
        }

        @Override
        public boolean isEmpty() {
            int size = MapCollections.this.colSize();
            boolean result = true;
            if (size != 0) {
                result = false;
            }

            return result;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // Each call returns a fresh EntryIterator that takes its end index from the current
            // size.
            return new EntryIterator();
        }

        @Override
        public boolean remove(Object object) {
            // Removal through this view is not supported, and neither is array conversion below;
            // each of these methods throws UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return MapCollections.this.colSize();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Key view: adding throws UnsupportedOperationException, single lookups and removals go
     * through colIndexOfKey and colRemoveAt, and bulk operations go through getMap.
     */
    final class KeySet implements Set<K> {
        @Override
        public boolean add(K key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.clearMap();
        }

        @Override
        public boolean contains(Object object) {
            boolean result;
            if(MapCollections.this.colIndexOfKey(object) >= 0) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return MapCollections.containsAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public boolean equals(Object object) {
            return MapCollections.equalsSetImpl(this, object);
        }

        /**
         * Sums key hashes with null as 0, matching the hash any Set of the same keys would give.
         */
        @Override
        public int hashCode() {
            int result = 0;
            for(int i = -1 + MapCollections.this.colSize(); i >= 0; i += -1) {
                Object key = MapCollections.this.colValueAt(i, 0);
                int keyHash;
                if (key == null) {
                    keyHash = 0;
                } else {
                    keyHash = key.hashCode();
                }

                result += keyHash;
            }

            return result;
        }

        @Override
        public boolean isEmpty() {
            boolean result;
            if(MapCollections.this.colSize() == 0) {
                result = true;
            } else {
                result = false;
            }

            return result;

        }

        @Override
        public Iterator<K> iterator() {
            return new ColumnIterator<K>(0);
        }

        @Override
        public boolean remove(Object object) {
            // Returns true only when the key was found and its entry removed.
            int index = MapCollections.this.colIndexOfKey(object);
            if(index >= 0) {
                MapCollections.this.colRemoveAt(index);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.getMap(), collection);
        }

        @Override
        public int size() {
            return MapCollections.this.colSize();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.copyToArray(0);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return MapCollections.this.copyToArrayTyped(array, 0);
        }
    }

    /**
     * Value view: values may repeat, so contains and remove rely on colIndexOfValue, and remove
     * deletes only the entry at the single index it returns.
     */
    final class ValuesCollection implements Collection<V> {
        @Override
        public boolean add(V value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.clearMap();
        }

        @Override
        public boolean contains(Object object) {
            int index = MapCollections.this.colIndexOfValue(object);
            boolean result = true;
            if (index < 0) {
                result = false;
            }

            return result;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> iterator = collection.iterator();
            Object element;

            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                element = iterator.next();
            } while(this.contains(element));

            return false;
        }

        @Override
        public boolean isEmpty() {
            int size = MapCollections.this.colSize();
            boolean result = true;
            if (size != 0) {
                result = false;
            }

            return result;
        }

        @Override
        public Iterator<V> iterator() {
            return new ColumnIterator<V>(1);
        }

        @Override
        public boolean remove(Object object) {
            int index = MapCollections.this.colIndexOfValue(object);
            if (index >= 0) {
                MapCollections.this.colRemoveAt(index);
                return true;
            } else {
                return false;
            }
        }

        /**
         * After each removal i and size both step back so the entry that shifted into slot i is
         * checked next. Example: values [x,y,y] with collection {y}: index 1 is removed, i comes
         * back to 1 and sees the second y, which is removed too, leaving [x].
         */
        @Override
        public boolean removeAll(Collection<?> collection) {
            int size = MapCollections.this.colSize();
            boolean changed = false;

            for(int i = 0; i < size; ++i) {
                Object value = MapCollections.this.colValueAt(i, 1);
                if (collection.contains(value)) {
                    MapCollections.this.colRemoveAt(i);
                    i += -1;
                    size += -1;
                    changed = true;
                }
            }

            return changed;
        }

        /**
         * Same index stepping as removeAll, but removes entries whose value is absent from the
         * collection; changed is true if at least one entry was removed.
         */
        @Override
        public boolean retainAll(Collection<?> collection) {
            int size = MapCollections.this.colSize();
            boolean changed = false;

            for(int i = 0; i < size; ++i) {
                Object value = MapCollections.this.colValueAt(i, 1);
                if (!collection.contains(value)) {
                    MapCollections.this.colRemoveAt(i);
                    i += -1;
                    size += -1;
                    changed = true;
                }
            }

            return changed;
        }

        @Override
        public int size() {
            return MapCollections.this.colSize();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.copyToArray(1);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return MapCollections.this.copyToArrayTyped(array, 1);
        }
    }

}
