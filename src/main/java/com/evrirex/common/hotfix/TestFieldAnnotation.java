/*
 * Field annotation kept at runtime, so reflection can read its fieldVer value, which defaults to
 * 20.
 */
package com.evrirex.common.hotfix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TestFieldAnnotation {
    int fieldVer() default 20;
}
