/*
 * Marks a field as an event definition. Source retention means it is dropped when the code is
 * compiled, so only tools that read source, such as annotation processors, can see it.
 */
package com.garrora.publish.bus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件定义注解
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface Event {

    /**
     * 事件的扩展Key值
     */
    String value() default "";

    String description() default "";

    /**
     * 是否启用当前事件
     */
    boolean active() default true;

    /**
     * 是否支持跨进程调用
     */
    boolean multiProcess() default false;


}
