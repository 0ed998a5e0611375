/*
 * Holds shared integer codes for the study center: four course kinds, an expired flag, and the
 * three row kinds used in course lists.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.config;

/**
 * 学习中心
 */
public class StudyCenterConstant {

    public static final int LIVEVIDEO_TYPE = 1;

    public static final int RECORD_TYPE = 2;

    public static final int LECTURE_TYPE = 3;

    public static final int BOUTIQUE_TYPE = 4;

    public static final int IS_EXPIRED = 1;

    public interface ViewType {
        int ITEM_TYPE_TITLE = 1;
        int ITEM_TYPE_COURSE = 2;
        int ITEM_TYPE_NO_MORE = 3;
    }
}
