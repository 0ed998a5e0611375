package com.evrirex.parentsmeeting.taldownload.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * primary key
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Primary {
    /**
     * Defaults to -1 when not given; autoincrement stays false unless set.
     */
    int value() default -1;

    boolean autoincrement() default false;
}
