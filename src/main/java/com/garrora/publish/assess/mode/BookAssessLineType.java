/*
 * Source-only annotation selecting online assessment (0) or offline assessment (1).
 */
package com.garrora.publish.assess.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 在线还是离线
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookAssessLineType {
    int ON_LINE = 0;   //在线评测
    int OFF_LINE = 1;  //离线评测
}
