package com.garrora.publish.bus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件组
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface EventGroup {

    /**
     * 事件组名
     */
    String name() default "";

    /**
     * 事件组的扩展Key值
     */
    String value() default "";

    /**
     * 是否启用
     */
    boolean active() default true;

}
