/*
 * Runtime annotation on a class whose actionName becomes that class's key in HandleJsAction's
 * registry; an empty name is skipped.
 */
package com.garrora.service.web.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过注解获取的指令
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String actionName() default "";
}
