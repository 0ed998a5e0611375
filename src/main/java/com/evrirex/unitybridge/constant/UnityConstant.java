/*
 * Holds the string keys for read-game values, one per id or scene, as interface constants that are
 * implicitly public static final.
 */
package com.evrirex.unitybridge.constant;

public interface UnityConstant {

    /**
     * Unity点读BizId
     */
    String READ_GAME_BIZ_ID = "readGameBizId";
    /**
     * Unity点读SubjectId
     */
    String READ_GAME_SUBJECT_ID = "readGameSubjectId";
    /**
     * Unity点读Plan
     */
    String READ_GAME_PLAN_ID = "readGamePlanId";
    /**
     * Unity点读Course
     */
    String READ_GAME_COURSE_ID = "readGameCourseId";
    /**
     * Unity点读Class
     */
    String READ_GAME_CLASS_ID = "readGameClassId";
    /**
     * Unity点读StuCouId
     */
    String READ_GAME_STU_COUID = "readGameStuCouId";
    /**
     * Unity点读Scene
     */
    String READ_GAME_SCENE = "readGameScene";
    /**
     * Unity点读绘本id
     */
    String READ_GAME_BOOK_ID = "readGameBookId";
    /**
     * Unity加载动画前缀
     */
    String LOADING_EFFECT = "loadingEffect_";
}
