package com.evrirex.lib.frameutils.os;

import java.lang.reflect.Method;

/**
 * 反射调用，用于调用不直接依赖的模块
 */
public class XesReflectUtils {

    /**
     * 调用类的静态方法
     *
     * @return 方法返回值
     */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes,
                                            Object... args) throws Exception {
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}
