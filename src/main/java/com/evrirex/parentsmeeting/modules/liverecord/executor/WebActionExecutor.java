/*
 * Maps names to the target object's @WebAction methods once, at construction, then invokes them on
 * that same target by name. Calls with unknown names do nothing, and any failure is printed rather
 * than thrown to the caller.
 */
package com.evrirex.parentsmeeting.modules.liverecord.executor;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebActionExecutor {
    private final Map<String, Method> methodsStore = new HashMap<>();
    private final Object target;

    public WebActionExecutor(Object target) {
        this.target = target;
        storeMethods(target);
    }

    /**
     * 存储有 @WebAction 注解的方法。其中key为我们
     * WebAction的value值（为空时使用方法名），为Web端需要调用的方法名，value为该方法的引用。
     */
    private void storeMethods(Object target) {
        // Only methods declared on the target's own class are seen; inherited ones are not.
        Method[] methods = target.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(WebAction.class)) {
                WebAction annotation = m.getAnnotation(WebAction.class);
                if (annotation != null) {
                    String value = annotation.value();
                    if (value.isEmpty()) {
                        value = m.getName();
                    }
                    if(!TextUtils.isEmpty(value)) {
                        // If two methods share a name, the later one in reflection order replaces
                        // the earlier.
                        methodsStore.put(value, m);
                    }
                }
            }
        }
    }

    /**
     * 根据name在存储方法的Map中取出对应的方法并传入参数调用它，相当于执行这个方法。
     * 调用出错时异常会被捕获并打印。
     */
    public void executeAction(String name, Object... params) {
        try {
            Method method = methodsStore.get(name);
            if (null != method) {
                // Parameters must match the method's signature; errors thrown inside it arrive
                // wrapped in InvocationTargetException.
                method.invoke(target, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
