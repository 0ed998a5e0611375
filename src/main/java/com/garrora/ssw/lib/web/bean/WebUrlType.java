/*
 * Groups two int constants that mark a URL as business or CDN; source retention means the
 * annotation is gone after compilation.
 */
package com.garrora.ssw.lib.web.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebUrlType {
    int URL_BUSINESS = 0;
    int URL_CDN = 1;
}
