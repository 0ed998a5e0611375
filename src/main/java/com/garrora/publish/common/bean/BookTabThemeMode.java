/*
 * Two int codes, DEFAULT 0 and BLACK 1; the annotation is kept only in source.
 */
package com.garrora.publish.common.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookTabThemeMode {
    int DEFAULT = 0;
    int BLACK = 1;
}
