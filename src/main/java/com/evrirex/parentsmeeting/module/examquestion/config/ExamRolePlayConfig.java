/*
 * Holds a key name and its two integer values, choosing strict pronunciation evaluation (0) or
 * lenient evaluation (1).
 */
package com.evrirex.parentsmeeting.module.examquestion.config;

public class ExamRolePlayConfig {
    /**
     * 评测-为哪个科目评测:1.对语文无要求;2.英语的对发音要求较高,语文的对发语要求不太高.
     */
    public static final String KEY_FOR_WHICH_SUBJECT_MODEL_EVA = "key_for_which_subject_model_eva";
    //发音较准确的
    public static final int VALUE_FOR_ENGLISH_MODEL_EVA = 0;
    //发音不太准确的
    public static final int VALUE_FOR_CHINESE_MODEL_EVA = 1;

}
