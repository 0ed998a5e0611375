/*
 * Builds the read-game endpoint URLs once, when the class loads, by appending path suffixes to
 * host strings from AppHostInfo.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.config;

import com.evrirex.lib.framework.config.AppHostInfo;

public class ReadGameConfig {
    /**
     * Must stay above every field that uses it, because Java rejects a static initialiser that
     * reads a later static field by its simple name.
     */
    private static String BASE_URL = AppHostInfo.getHostStudyCenter() + "/icenter-go/";
    public static String APP_JSON = BASE_URL + "readGame/appJson";
    public static String WEEK_TASK = BASE_URL + "readGame/weekTask";
    public static String GET_REWARD = BASE_URL + "readGame/getReward";
    public static String PET_DETAIL = BASE_URL + "readGame/petDetail";
    public static String PLAN_LIST_V4 = BASE_URL + "App/StudyCenter/MyPlans/planListV4";
    public static String BOOK_PLANS = BASE_URL + "readGame/bookPlans";
    public static String TASK_INSTRUCTION_COMMIT = BASE_URL + "readGame/commitInstructionTask";
    public static String MYPLANS_PLAN_DETAIL_V3 = BASE_URL + "App/StudyCenter/MyPlans/planDetailV3";
    public static String THEME_ACTIVITY_ENTRY = BASE_URL + "readGame/themeActivity/entry";
    /**
     * Unlike the other URLs, this one is built on the comment host rather than on BASE_URL.
     */
    public static String READ_GAME_GET_INDULGE = AppHostInfo.getHostAppComment() + "/pet/v1/resource/indulge";
    public static String PLAN_FINISH_REWARD = BASE_URL + "readGame/planFinishReward";
}
