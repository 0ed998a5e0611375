/*
 * Holds the numeric codes for the five speech-evaluation types; EvalParser compares against them
 * to decide which score fields it fills.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.config;

/**
 * 语音测评
 */
public class EvalConstants {

    public interface EvalType {
        /** 单词评测 */
        int TYPE_WORD = 101;
        /** 句子评测 */
        int TYPE_SENTENCE = 102;
        /** 篇章评测 */
        int TYPE_PARAGRAPH = 103;
        /** 多句单选 */
        int TYPE_MULTI_SINGLE = 104;
        /** 多句多选 */
        int TYPE_MULTI_MULTI = 105;
    }
}
