/*
 * Runtime-retained method annotation that registers the method with JumpActionExecutor under the
 * given path.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.executor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description :跳转动作的注释方便管理
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JumpAction {
    // Leaving path unset registers the method under "default", the key the executor falls back to.
    String path() default "default";
}
