package com.evrirex.parentsmeeting.taldownload.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * lazy mode
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Many {
    /**
     * Both columns are required; neither has a default, so every use must name them.
     */
    String parentColumn(); // id
    String entityColumn(); // top_id
}
