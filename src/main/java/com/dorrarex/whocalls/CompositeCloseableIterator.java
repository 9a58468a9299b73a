package com.dorrarex.whocalls;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Runs through the given iterators one after another; closing it closes them all.
 */
public class CompositeCloseableIterator<T> implements CloseableIterator<T> {
    private final List<CloseableIterator<T>> iterators;
    private int current;

    public CompositeCloseableIterator(List<CloseableIterator<T>> iterators) {
        this.iterators = iterators;
    }

    @Override
    public boolean hasNext() {
        while (current < iterators.size()) {
            if (iterators.get(current).hasNext()) {
                return true;
            }
            current++;
        }
        return false;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return iterators.get(current).next();
    }

    @Override
    public void close() {
        for (CloseableIterator<T> iterator : iterators) {
            iterator.close();
        }
    }
}
