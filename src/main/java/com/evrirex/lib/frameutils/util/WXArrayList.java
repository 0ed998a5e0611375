/*
 * A list that gives back a fallback value instead of throwing when an index is out of range. get,
 * set and remove check the index against the current size. On a miss they return the fallback
 * value and leave the list unchanged.
 */
package com.evrirex.lib.frameutils.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class WXArrayList<E> extends ArrayList<E> {


    private E DEFAULT_VALUE;

    public WXArrayList() {
    }

    public WXArrayList(E e) {
        Objects.requireNonNull(e);
        DEFAULT_VALUE = e;
    }
    /**
     * Any negative index, or one at or past size, takes the fallback path.
     */
    @Override
    public E get(int index) {
        if (checkIndex(index)) {
            return super.get(index);
        }
        return getDefaultValue();
    }

    @Override
    public E set(int index, E element) {
        if (checkIndex(index)) {
            return super.set(index, element);
        }
        return getDefaultValue();
    }

    /**
     * An index equal to size() fails checkIndex, so an insert at the end position is silently
     * dropped.
     */
    @Override
    public void add(int index, E element) {
        if (checkIndex(index)) {
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(int index, Collection c) {
        return super.addAll(index, c);
    }

    @Override
    public E remove(int index) {
        if (checkIndex(index)) {
            return super.remove(index);
        }
        return getDefaultValue();
    }

    /**
     * A negative start, an end past size, or a start after the end gives back this list itself
     * rather than throwing.
     */
    @Override
    public List subList(int fromIndex, int toIndex) {
        if (fromIndex < 0) {
            return this;
        }
        if (toIndex > size()) {
            return this;
        }
        if (fromIndex > toIndex) {
            return this;
        }
            return super.subList(fromIndex, toIndex);

    }

    private boolean checkIndex(int index) {
        if (index >= 0 && index < size()) {
            return true;
        }
        return false;
    }

    /**
     * With no default set, the last element stands in. For example, with [a, b] and no default,
     * get(5) returns b. An empty list with no default returns null.
     */
    private E getDefaultValue() {
        boolean hasDefault = true;
        if (DEFAULT_VALUE == null) {
            hasDefault = false;
        }
        if (!hasDefault && size() > 0) {
            // size() - 1 is always in range here, so this calls the overridden get without
            // recursing.
            return get(size() - 1);
        }
        return DEFAULT_VALUE;
    }
}
