/*
 * Code constants: interaction types as strings, question types as ints matching
 * BookVideoInteractQuestionCfgBean.question_type, and UNIT_SAFE_DOT.
 */
package com.garrora.publish.video.player.dot;

public class DotConstant {
    public static final String DOT_INTERACT_TYPE_QUESTION = "1";
    public static final String DOT_INTERACT_TYPE_PAPER = "2";
    public static final String DOT_INTERACT_TYPE_OTHER= "3";

    public static final int DOT_QUESTION_TYPE_SINGLE= 1;
    public static final int DOT_QUESTION_TYPE_MULTIPLE= 2;
    public static final int DOT_QUESTION_TYPE_OTHER= 3;
    public static final int UNIT_SAFE_DOT = 1000;
}
