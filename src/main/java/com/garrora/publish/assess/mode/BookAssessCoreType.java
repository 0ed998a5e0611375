/*
 * Source-retained annotation listing the cn and en score core identifiers: word, pred and snt,
 * plus an English alpha variant.
 */
package com.garrora.publish.assess.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 核心
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookAssessCoreType {
    String CN_WORD = "cn.word.score";
    String CN_PRED = "cn.pred.score";
    String CN_SNT = "cn.snt.score";

    String EN_WORD = "en.word.score";
    String EN_ALPHA = "en.alpha.score";
    String EN_PRED = "en.pred.score";
    String EN_SNT = "en.snt.score";
}
