/*
 * Reflection helpers that read type arguments from a class's generic superclass chain, so base
 * activities and fragments can find which view model classes their subclasses declared.
 */
package com.evrirex.lib.contentbase.utils;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getViewModel(Object object) {
        Class<T> tClass = getGenericClass(object.getClass(), AndroidViewModel.class);
        if (tClass == null || tClass == AndroidViewModel.class) {
            return null;
        } else {
            return tClass;
        }
    }

    /**
     * @param clz         要解析的Class类
     * @param targetClass 泛型类
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> getGenericClass(Class<?> clz, Class<?> targetClass) {
        // Checks each superclass's own arguments before moving up, so the closest declaration
        // wins. Only arguments that are plain classes are considered.
        while (clz != null && clz != Object.class) {
            Type genType = clz.getGenericSuperclass();
            if (genType instanceof ParameterizedType) {
                for (Type type : ((ParameterizedType) genType).getActualTypeArguments()) {
                    if (type instanceof Class && (targetClass.isAssignableFrom((Class) type))) {
                        return (Class<T>) type;
                    }
                }
            }
            clz = clz.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getParameterClass(Object o, int index) {

        if (o == null) {
            return null;
        }

        Class<?> oClass = o.getClass();
        ParameterizedType parameterizedType = getParameterizedType(oClass);
        if (parameterizedType == null) {
            return null;
        }

        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (actualTypeArguments.length <= index) {
            return null;
        }

        return (Class<T>) actualTypeArguments[index];
    }

    @SuppressWarnings("unchecked")
    private static ParameterizedType getParameterizedType(Class clz) {
        if (clz == null) {
            return null;
        }

        if (clz.getGenericSuperclass() instanceof ParameterizedType) {
            return (ParameterizedType) clz.getGenericSuperclass();
        }

        // Stops at a direct subclass of Object. For Object itself the generic superclass is null,
        // so the recursion reaches a null class and ends there too.
        if (clz.getGenericSuperclass() == Object.class) {
            return null;
        }

        return getParameterizedType(clz.getSuperclass());
    }
}
