/*
 * Integer codes for interaction kinds; the positive values match ChapterItem's task type list.
 */
package com.evrirex.parentsmeeting.modules.readpartner.config;

public interface InteractionType {

    /** 激励 */
    int OPT_EXCIT = -1;
    /**跟读*/
    int OPT_READ_PICTURE_BOOK = 1;
    /**课件互动*/
    int OPT_COURSE_WARE = 2;
    /**晨读瞬间*/
    int OPT_READ_MOMENT = 3;
    /** 解锁牌子 */
    int OPT_UNLOCK_CARD = 4;
}
