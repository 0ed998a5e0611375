/*
 * Keeps up to a fixed number of objects through weak references, in an array used as a stack. put
 * pushes at curPointer + 1 and get pops the top slot, so the last object stored is returned first.
 * get returns null when the pool is empty or when the collector has cleared that entry.
 */
package com.evrirex.ui.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * @Description 简单弱引用对象池
 */
public final class SimpleWeakObjectPool<T> {

    private int size ;
    private WeakReference<T>[] objsPool ;
    /**
     * Index of the top occupied slot; -1 means empty.
     */
    private int curPointer = -1 ;

    public SimpleWeakObjectPool(int _size) {
        this.size = _size ;
        objsPool = (WeakReference[])Array.newInstance(WeakReference.class, _size) ;
    }

    public SimpleWeakObjectPool() {
        this(5) ;
    }

    /**
     * @Description 从弱引对象池的内获取对象
     */
    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) return null ;

        T obj = objsPool[curPointer].get() ;

        objsPool[curPointer] = null ;
        curPointer -- ;

        return obj ;
    }

    /**
     * @Description 存储对象, 返回true 存储成功, false 存储失败
     */
    public synchronized boolean put(T object) {
        // With the default size 5, a sixth put is refused because curPointer is already 4.
        if (curPointer != -1 && curPointer >= objsPool.length -1 ) {
            return false ;
        }

        curPointer ++ ;

        objsPool[curPointer] = new WeakReference<T>(object) ;

        return true ;
    }

    /**
     * @Description 清除对象池内所有对象
     */
    public synchronized void clearPool() {
        for (int i=0; i<objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear() ;
            }
            objsPool[i] = null ;
        }
        curPointer = -1 ;
    }

    /**
     * @Description 返回对象池大小
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length ;
    }

}
