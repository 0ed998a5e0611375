package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity field that AssignUtil.assignParams fills from the intent extra named key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Assign {
    String key();
}
