/*
 * Shared constants for this module: string ids whose values equal their names, content type tags,
 * topic type codes, the pass score for sound topics and two answer type values.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

public class ParternerConfig {

    /**
     * Each value equals its constant name, so these read the same in code and in any string
     * compared against them.
     */
    public static final String A_YW_DOG_DQ2 = "A_YW_DOG_DQ2";
    public static final String A_YW_DOG_DZHU = "A_YW_DOG_DZHU";
    public static final String A_YW_DOG_JX = "A_YW_DOG_JX";
    public static final String A_YW_DOG_SK = "A_YW_DOG_SK";
    public static final String A_YW_DOG_SSBQ2 = "A_YW_DOG_SSBQ2";
    public static final String A_YW_DOG_SWQ2 = "A_YW_DOG_SWQ2";
    public static final String A_YW_DOG_TBD = "A_YW_DOG_TBD";
    public static final String A_YW_DOG_TSH = "A_YW_DOG_TSH";
    public static final String A_YW_DOG_XKXZ = "A_YW_DOG_XKXZ";
    public static final String A_YW_DOG_XXDZ = "A_YW_DOG_XXDZ";
    public static final String A_YW_DOG_ZKZB2 = "A_YW_DOG_ZKZB2";


    // 词语字符和音频
    public static final String TYPE_TEXT = "text";
    /**
     * The text and audio tags are strings, while the hand-write and gesture answer types below are
     * ints.
     */
    public static final String TYPE_AUDIO = "audio";

    // 控制居中标签
    public static final String TYPE_CENTER = "center";

    // 单选题
    public static final String TOPIC_SINGLEOPTION = "1";
    // 多选题
    public static final String TOPIC_MULTIOPTION = "2";
    // 采声题
    public static final String TOPIC_SOUNDRECITE = "3";
    // 诵读题
    public static final String TOPIC_READDECLAIM = "4";
    // 书写题
    public static final String TOPIC_HANDWRITE = "5";
    // 手势题
    public static final String TOPIC_HANDEMPTY = "6";

    // 采声题通过的分数
    public static final int SOUND_SCORE_MIN = 70;

    // 题目答案手写
    public static final int TYPE_HAND_WRITE = 1;

    // 题目答案手势
    public static final int TYPE_HAND_EMPTY = 2;

}
