package com.evrirex.common.acc.annotation;

import com.evrirex.common.acc.inflate.LayoutIdWrapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 开启页面布局预加载：启动页面时在后台线程提前 inflate 它的布局
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface InflateAccelerated {

    /**
     * 是否开启
     */
    boolean enable() default true;

    /**
     * 布局 id；不大于 0 时由 {@link #layoutIdWrapper()} 提供
     */
    int layoutId() default 0;

    /**
     * 提供布局 id 的类（需有无参构造）
     */
    Class<? extends LayoutIdWrapper> layoutIdWrapper() default LayoutIdWrapper.class;
}
