/*
 * Source-retained IntDef that lets lint check that an int is IMAGE 2, VIDEO 4 or LINK 8.
 */
package com.evrirex.lib.share.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型
 */
@IntDef(value = {XhsShareMode.IMAGE, XhsShareMode.VIDEO, XhsShareMode.LINK})
@Retention(RetentionPolicy.SOURCE)
public @interface XhsShareMode {
    int IMAGE = 2, VIDEO = 4, LINK = 8;
}
