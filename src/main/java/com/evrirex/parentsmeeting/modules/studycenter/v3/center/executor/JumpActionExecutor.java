/*
 * Dispatches an Action to a method of a target object, chosen by the action's target URI. The
 * constructor scans the target's class once for JumpAction-annotated methods and maps each
 * non-empty path to its method. executeAction reads the "m" query parameter of the action target
 * and looks up that path, falling back to the "default" entry. It then invokes the chosen method
 * reflectively with the context and action.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.executor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Description :跳转动作的执行者
 */

public class JumpActionExecutor {

    /**
     * Path-to-method map, filled once in the constructor. If two methods share a path, whichever
     * getDeclaredMethods returns later wins.
     */
    private final Map<String, Method> methodsStore = new HashMap<>();
    private final Object target;

    public JumpActionExecutor(Object target) {
        this.target = target;
        storeMethods(target);
    }

    private void storeMethods(Object target) {
        // getDeclaredMethods covers only methods declared on the target's own class, not inherited
        // ones.
        Method[] methods = target.getClass().getDeclaredMethods();
        for (Method method : methods) {
            JumpAction jumpAction;
            if (method.isAnnotationPresent(JumpAction.class)
                    && (jumpAction = method.getAnnotation(JumpAction.class)) != null) {
                String path = jumpAction.path();
                if (!TextUtils.isEmpty(path)) {
                    methodsStore.put(path, method);
                }
            }
        }
    }

    public void executeAction(@Nullable Context context, @Nullable Action action) {
        try {
            //根据指定条件执行注册的jumpAction
            String path = "default";
            if (action != null) {
                String target = action.getTarget();
                if (!TextUtils.isEmpty(target)) {
                    path = Uri.parse(target).getQueryParameter("m");
                }
            }
            Method method = methodsStore.get(path);
            // Unknown or missing paths fall back to the method registered as "default"; if there
            // is none, nothing runs.
            if (method == null) {
                method = methodsStore.get("default");
            }
            if (method != null) {
                // Registered methods are called with exactly (context, action), either of which
                // may be null. A method with another signature fails here.
                method.invoke(this.target, context, action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
