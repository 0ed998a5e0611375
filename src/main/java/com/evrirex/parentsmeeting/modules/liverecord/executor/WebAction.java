/*
 * Marks methods that WebActionExecutor finds by reflection at runtime and invokes by name.
 */
package com.evrirex.parentsmeeting.modules.liverecord.executor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：该注解作用与方法上，用于标记能够被Web端调用的方法。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WebAction {
    /**
     * Empty means the method's own name is used.
     */
    String value() default ""; //定义了Web端需要调用的方法名。
}
