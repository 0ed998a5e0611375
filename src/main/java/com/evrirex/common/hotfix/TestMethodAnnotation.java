/*
 * Method annotation kept at runtime, so reflection can read its three int values id, nnn and
 * methodVer, which default to 1, 2 and 10.
 */
package com.evrirex.common.hotfix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented //允许被javadoc工具化
@Retention(RetentionPolicy.RUNTIME)//该注解保留至运行时
@Target(ElementType.METHOD)//this annotation work on the method.
public @interface TestMethodAnnotation {
    int id() default 1;
    int nnn() default 2;
    int methodVer() default 10;
}
