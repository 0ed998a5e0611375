/*
 * Source-only annotation of assessment language codes: 0 Chinese, 1 English.
 */
package com.garrora.publish.assess.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 中英文选择
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookAssessLanguage {
    int LANG_ZH = 0;  //中文
    int LANG_EN = 1;  //英文
}
