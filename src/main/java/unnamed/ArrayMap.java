/*
 * Map built on BasicArrayMap's flat storage array and its count. The key, value and entry views
 * all come from one MapCollections instance that is created lazily and cached in a field. Its
 * callbacks read pairs straight from the array and send puts, removals and clears back to this
 * map, so changes made through a view change the map itself. putAll reserves capacity once before
 * copying entries, and retainAll is handled by a MapCollections helper.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends BasicArrayMap<K, V> implements Map<K, V> {

    public boolean retainAll(Collection<?> collection) {

        return MapCollections.retainAllKeys(this, collection);
    }

    public ArrayMap() {

    }
    /**
     * Null until the first view is requested; getCollections fills it and then reuses it.
     */
    MapCollections<K, V> collections;

    private MapCollections<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollections<K, V>() {

                @Override
                protected int colSize() {
                    return ArrayMap.this.count;
                }

                @Override
                protected Object colValueAt(int index, int offset) {
                    // Keys and values are interleaved, with the key at index*2 and the value at
                    // index*2+1, so offset 0 reads a key and offset 1 a value; for example, index
                    // 2 with offset 1 reads array[5].
                    return ArrayMap.this.array[(index << 1) + offset];
                }

                @Override
                protected Map<K, V> getMap() {
                    return ArrayMap.this;
                }

                @Override
                protected int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override
                protected int colIndexOfValue(Object key) {
                    return ArrayMap.this.indexOfValue(key);
                }

                @Override
                protected void colPut(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                protected void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                protected V colSetValue(int i, V value) {
                    return ArrayMap.this.setValueAt(i, value);
                }

                @Override
                protected void clearMap() {
                    ArrayMap.this.clear();
                }

            };
        }
        return collections;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollections().entrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().keySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserving count plus the incoming size up front avoids repeated growth during the loop;
        // when incoming keys already exist, part of the reserve goes unused.
        ensureCapacity(count + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        return getCollections().values();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(BasicArrayMap map) {
        super(map);
    }
}
