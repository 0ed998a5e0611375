/*
 * Source-retained IntDef that lets lint check that an int is FILE 1, URI 2 or NETWORK 3.
 */
package com.evrirex.lib.share.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件类型
 */
@IntDef(value = {XhsFileMode.FILE, XhsFileMode.NETWORK, XhsFileMode.URI})
@Retention(RetentionPolicy.SOURCE)
public @interface XhsFileMode {
    int FILE = 1, URI = 2, NETWORK = 3;
}
