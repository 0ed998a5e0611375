/*
 * Looks up implementations of an interface through java.util.ServiceLoader and returns the first
 * provider, or throws ServiceNotFoundException when none is found. The provider iterator is kept
 * per interface so hasNextDisplay can say whether more providers remain.
 */
package com.evrirex.common.display;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class ServicesFactory {
    public static Map<Class,Iterator> mCacheIterator = new HashMap<>();
    public static <T> T load(Class<T> tClass) throws ServiceNotFoundException {
        ServiceLoader loader = ServiceLoader.load(tClass);
        Iterator it = loader.iterator();
        // Each load replaces the stored iterator; before any load, hasNextDisplay returns false.
        mCacheIterator.put(tClass,it);
        if(!it.hasNext()) {
            throw new ServiceNotFoundException();
        }

        return (T)it.next();
    }

    public static boolean hasNextDisplay(Class clazz){
        Iterator iterator = mCacheIterator.get(clazz);
        if(iterator != null) {
            return iterator.hasNext();
        }
        return false;
    }
}
