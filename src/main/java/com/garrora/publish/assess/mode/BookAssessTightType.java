/*
 * Source-only annotation of assessment strictness. The values are not ordered by strictness:
 * EASY_MORE is -2 and EASY is 1.
 */
package com.garrora.publish.assess.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评测紧严度
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookAssessTightType {
    int EASY_MORE = -2;  //接受多读、增读
    int MODERATE = 0;    //中等
    int EASY = 1;        //宽松
    int STRICT = 2;      //严格
}
