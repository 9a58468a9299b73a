/*
 * Contract for handing out reusable objects and taking them back, singly or in batches.
 */
package unnamed;

/** 对象池 */
interface ObjectPool<T> {
    T acquire();
    boolean release(T obj);
    void releaseAll(T[] objs, int size);
}
