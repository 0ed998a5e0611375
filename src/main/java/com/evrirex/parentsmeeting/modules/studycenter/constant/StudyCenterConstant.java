/*
 * Holds constant codes and keys for the study center, grouped as nested interfaces whose fields
 * are implicitly public static final. Some codes are Strings and others are ints, so each must be
 * compared by the matching kind of equality. The file has no behavior apart from the load-action
 * enum, which maps each constant to a string value. Several groups reuse the same numbers, so a
 * value only has meaning within its own group.
 */
package com.evrirex.parentsmeeting.modules.studycenter.constant;

/**
 * StudyCenterConstant
 */
public class StudyCenterConstant {


    /**
     * The version flags are the ints 0 and 1.
     */
    public static final int CENTER_VERSION_OLD = 0;
    public static final int CENTER_VERSION_2025 = 1;

    /**
     * 选课中心 type
     */

    public interface CourseTag {
        /**
         * These tags are Strings, so they must be compared with equals. No tag here has the value
         * "4", and NEW_RECORD_TAG ("14") and TYPE_NEW_RECORD ("6") are separate values.
         */
        String LIVE_TAG = "1";
        String RECORD_TAG = "2";
        String AI_TAG = "3";
        String NEW_RECORD_TAG = "14";

        String QUALITY_TAG = "5";
        String TYPE_NEW_RECORD = "6";
    }

    /**
     * These card types run in order from 0 to 2.
     */
    public interface AQCardType {
        int ITEM_TYPE_AQ_MODEL = 0;
        int ITEM_TYPE_AQ_GAME = 1;
        int ITEM_TYPE_AQ_REPORT = 2;
    }

    /**
     * 答题游戏状态
     */
    public interface AQGameStatus {
        /**
         * The game status is kept as the String "0" or "1", not as an int.
         */
        String UNFINISHED = "0";
        String FINISHED = "1";
    }

    /****B2c start****/
    // loadUrl 透传
    public static final String SEND_onNetworkStatus = "onNetworkStatusChange";
    /**
     * Several values differ from their field names, for example SEND_onVolumeUpdate is
     * "volumeUpdate" and REC_translateFlag is "coursewareToNative", so it is the value that gets
     * matched.
     */
    public static final String SEND_onVolumeUpdate = "volumeUpdate";
    public static final String SEND_onBeginOfSpeech = "onBeginOfSpeech";
    public static final String SEND_onResult = "onResult";
    public static final String SEND_onRequestPermission = "onRequestPermissionResult";
    public static final String SEND_onRefresh = "onRefresh";
    /**
     * TYPE is the plain key "type" and is not one of the event names around it.
     */
    public static final String TYPE =  "type";
    public static final String REC_startTranslate =  "startTranslate";
    public static final String REC_stopTranslate = "stopTranslate";
    public static final String REC_translateFlag =  "coursewareToNative";
    public static final String REC_startWave =  "startWave";
    public static final String REC_stopWave = "stopWave";
    public static final String REC_answer =  "answer";
    public static final String REC_loadComplete =  "loadComplete";
    public static final String REC_requestPermission =  "requestPermission";

    // B2C 。能力调用传 code  b2c 使用。
    public static final String AQ_CATALOG_ID = "a_qiu_catalog_id";
    /**
     * Every AQ_ key shares the prefix "a_qiu_" and each one is distinct.
     */
    public static final String AQ_STU_COU_ID = "a_qiu_stu_cou_id";
    public static final String AQ_GAME_PLAN_ID = "a_qiu_plan_id";
    public static final String AQ_SOURCE_TYPE = "a_qiu_source_type";
    public static final String AQ_REPORT_STATUS = "a_qiu_report_status";
    public static final String AQ_REPORT_URL = "a_qiu_report_url";
    /**
     * ID is the plain key "id".
     */
    public static final String ID = "id";
    /****B2c end****/

    public interface ViewType {
        /**
         * viewType
         */
        int ITEM_TYPE_NORMAL = 0;
        /**
         * Across this interface the values are 0 to 14 plus 18, with 15 to 17 absent. Each value
         * is used once, including the plan task types 10 to 12 that are declared lower down.
         */
        int ITEM_TYPE_TITLE = 1;
        int ITEM_TYPE_COURSE = 2;
        int ITEM_TYPE_NO_MORE = 3;
        int ITEM_TYPE_XUBAO = 4;
        int ITEM_TYPE_EMPTY = 5;
        int ITEM_TYPE_AD_POSITION = 6;

        //vip期间
        int ITEM_TYPE_STUDY_ROOM = 7;
        int ITEM_TYPE_PROGRAM_GUIDE = 8;
        int ITEM_TYPE_TITLE_FOR_EXPIRED = 9;
        int ITEM_TYPE_DROP_COURSE = 13;

        int ITEM_TYPE_AD_LIST_POSITION = 14;

        /**
         * 计划课任务
         */
        int ITEM_PLAN_TASK_TYPE_NORMAL = 10;
        int ITEM_PLAN_TASK_TYPE_PRE_READ = 11;
        int ITEM_PLAN_TASK_TYPE_OTHER = 12;

        int ITEM_TYPE_LIVE_RECORD_COURSE = 18;

    }

    public interface UnfinishedViewType {
        /**
         * These values overlap ViewType numbers: NORMAL is 2 here but 0 in ViewType, and TITLE (1)
         * and NO_MORE (3) match ViewType.
         */
        int ITEM_TYPE_TITLE = 1;
        int ITEM_TYPE_NORMAL = 2;
        int ITEM_TYPE_NO_MORE = 3;
    }

    /**
     * The four content types are the ints 1 to 4.
     */
    public static final int LIVEVIDEO_TYPE = 1;
    public static final int RECORD_TYPE = 2;
    public static final int LECTURE_TYPE = 3;
    public static final int BOUTIQUE_TYPE = 4;

    /**
     * The expiry flag is the int 1.
     */
    public final static int IS_EXPIRED = 1;



    /**
     * The wire form of each action is the String "-1", "0" or "1", not its ordinal.
     */
    public enum MiddleSchoolLoadAction {
        PRE("-1"), DEFAULT("0"), NEXT("1");

        /**
         * Each constant stores its fixed string, which getValue returns.
         */
        MiddleSchoolLoadAction(String value) {
            this.value = value;
        }

        private final String value;

        public String getValue() {
            return value;
        }
    }

    public interface MiddleSchool{
        /**
         * This tag string groups the log lines for this feature.
         */
        String LOG_TAG = "middleSchoolBiz";

        /**
         * The diagnosis states run from 1 to 3, in the order locked, unlocked, complete.
         */
        int DIAGNOSIS_STATUS_LOCKED = 1;
        int DIAGNOSIS_STATUS_UNLOCKED = 2;
        int DIAGNOSIS_STATUS_COMPLETE = 3;


        /**
         * The request codes 222, 223 and 224 are all different, so results for each request can be
         * told apart.
         */
        int REQUEST_CODE_KNOWLEDGE_VIDEO = 222;
        String TAB_TYPE_KNOWLEDGE_LIST = "knowledge_list";
        String TAB_TYPE_SCHEDULE_LIST = "schedule_list";


        /**
         * The card type is 0 and the footer is 1 within the knowledge video list.
         */
        int KNOWLEDGE_VIDEO_VIEW_TYPE_CARD = 0;
        int KNOWLEDGE_VIDEO_VIEW_TYPE_FOOTER = 1;
    }

    /**
     * 初中 做单次刷新
     */
    public interface MiddleSchoolSingleBrushStatus {
        int REQUEST_CODE_PLAN_LIST = 223;
        int REQUEST_CODE_NO_ONCE_PLAN_REFRESH = 224;
    }

    /**
     * 初中计划 item 类型
     */
    public interface MiddleSchoolPLanType {
        /**
         * The footer value is negative, so it cannot equal the non-negative item types 0, 1, 12
         * and 24 below it.
         */
        int PLAN_LIST_VIEW_TYPE_FOOTER = -9664534;

        int MIDDLE_SCHOOL_PLAN_ITEM_TYPE_DEFAULT = 0;
        int MIDDLE_SCHOOL_PLAN_ITEM_TYPE_PREPARATION = 12;
        int MIDDLE_SCHOOL_PLAN_ITEM_TYPE_NORMAL = 1;
        int MIDDLE_SCHOOL_PLAN_ITEM_TYPE_MERGE_TEST_STAGE = 24;
    }

    /**
     * 初中计划列表任务状态
     */
    public interface MiddleSchoolPLanStatus {
        //待开始
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_UNLOCKED = 1;
        //待学习
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_UNFINISHED = 2;
        /**
         * The status codes are not contiguous: they run from 1 to 4, then 11, 12 and 16.
         */
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_FINISHED = 3;
        //不可用，toast文案
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_TOAST_MSG = 4;
        //已提交 搜索列表中没有再次提交按钮
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_SUBMITTED = 11;
        //再次提交 搜索列表中存在再次提交按钮
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_RESUBMITTED = 12;
        //待审核
        int MIDDLE_SCHOOL_PLAN_TASK_STATUS_TO_REVISED = 16;
    }

    /**
     * 初中计划列表任务类型
     */
    public interface MiddleSchoolPLanTaskType {
        //学伴-分层作业-学习中 <上课> 122
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_LAYERED_PRACTICE = 122;
        //学伴-阶段测试-学习中 <check> 124
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_STAGING_TEST = 124;
        //学伴-月考-学习中 <实战练习> 123
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_REAL_EXERCISES = 123;
        //训练-规划课学习-学习中 <各科训练> 2
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_PLANNING_LEARNING = 2;
        //训练-课后测-学习中 <课后小测> 130
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_AFTER_CLASS_TEST = 130;
        /**
         * The seven task type codes are all distinct, with 128 and 129 falling between 124 and
         * 130.
         */
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_GZH = 128;
        int MIDDLE_SCHOOL_PLAN_TASK_TYPE_TEACHER_WECHAT = 129;
    }

    public interface MiddleSchoolPLanRStatusType {
        /**
         * The two RStatus states are 1 and 2.
         */
        int MIDDLE_SCHOOL_PLAN_TASK_RSTATUS_TO_STARTED = 1;
        int MIDDLE_SCHOOL_PLAN_TASK_RSTATUS_LIVING = 2;
    }
}
