/*
 * Marks bridge methods at runtime, carrying whether a method may be called synchronously, its
 * namespace (default "base") and a global variable name (default "mk").
 */
package com.garrora.publish.monkeybook.web.jsbridge;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JsBridge 注解类
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethodBridgeAnnotation {
    /**
     * 是否支持同步调用，默认false
     *
     * @return
     */
    boolean isSyn() default false;

    /**
     * 命名空间
     *
     * @return
     */
    String nameSpec() default "base";


    /**
     * Defaults to "mk" when the annotation leaves it unset.
     */
    String globalVariable() default "mk";

}
