/*
 * Integer type codes for question and interaction kinds; 15 also appears as the teacher-grouping
 * type, so a code means something only within the field it is compared against.
 */
package com.evrirex.parentsmeeting.modules.groupclass.config;

public class QuestionConfig {

    public static final int TYPE_HOT_AIR_BALLOON = 15;
    public static final int TYPE_VOICE_CANNON = 14;
    public static final int TYPE_CLEANNING_UP = 16;

    public static final int TYPE_SPEECH_EVALUATION = 7;

    /**
     * 出题上台单人
     */
    public static final int TYPE_SHOW_UP_SINGLE = 29;
    /**
     * 出题上台多人
     */
    public static final int TYPE_SHOW_UP_MANY = 30;


}
