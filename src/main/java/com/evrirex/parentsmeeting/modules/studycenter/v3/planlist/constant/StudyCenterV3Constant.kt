/*
 * Collects constants for the study center plan list in nested objects, separating request codes,
 * load direction, list view and item types, task types, task states, card types and a log tag.
 * Every group except the load direction is a set of plain integer constants. The load direction is
 * an enum that carries its value as a string.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.constant

object StudyCenterV3Constant {

    /**
     * The two request codes differ, so a caller can tell which of the two outcomes a result
     * belongs to.
     */
    object StudyCenterV3SingleBrushStatus {
        //刷新计划列表
        const val REQUEST_CODE_PLAN_LIST = 223
        //主宫不请求某科目计划列表
        const val REQUEST_CODE_NO_ONCE_PLAN_REFRESH = 224
    }

    /**
     * Callers read value rather than the ordinal. PRE, DEFAULT and NEXT carry "-1", "0" and "1".
     */
    enum class StudyCenterV3LoadAction(val value: String) {
        PRE("-1"),
        DEFAULT("0"),
        NEXT("1")
    }

    /**
     * The footer type is negative, so it cannot collide with the positive item types (10 to 20)
     * defined beside it.
     */
    object StudyCenterV3PLanType {
         /** （加载更多）*/
         const val PLAN_LIST_VIEW_TYPE_FOOTER = -9664534
        //预习
        const val STUDY_CENTER_V3_PLAN_ITEM_TYPE_PREPARATION = 12

        //图文清晰记
        const val STUDY_CENTER_V3_PLAN_ITEM_TYPE_CONSUMER_GOODS = 18

        //阶段测评
        const val STUDY_CENTER_V3_PLAN_ITEM_TYPE_EVALUATION = 10

        //阶段试卷
        const val STUDY_CENTER_V3_PLAN_ITEM_TYPE_PHASE_REPORT = 13

        //推荐题目
        const val STUDY_CENTER_V3_PLAN_ITEM_TYPE_RECOMMEND_PROBLEMS = 20

    }

    // task 类型
    object StudyCenterV3PLanTaskType {

        /**
         * Task types 0 and 2 and the consumer type 134 are distinct values in one object, so a
         * single comparison separates them.
         */
        const val STUDY_CENTER_V3_PLAN_TASK_TYPE_DEFAULT = 0

        const val STUDY_CENTER_V3_PLAN_TASK_TYPE_LIVE = 2


        const val STUDY_CENTER_V3_PLAN_CONSUMER_TYPE_LIVE = 134
    }

    // task 状态类型
    object StudyCenterV3PLanRStatusType {

        /**
         * Values run from 1 to 5 without gaps, one for each state listed.
         */
        const val STUDY_CENTER_V3_PLAN_TASK_RSTATUS_TO_STARTED = 1

        const val STUDY_CENTER_V3_PLAN_TASK_RSTATUS_LIVING = 2

        const val STUDY_CENTER_V3_PLAN_TASK_RSTATUS_WAIT_PLAYBACK = 3

        const val STUDY_CENTER_V3_PLAN_TASK_RSTATUS_PUBLISHED = 4

        const val STUDY_CENTER_V3_PLAN_TASK_RSTATUS_COMPLETED = 5
    }

    /**
     * Values run from 1 to 7 without gaps. They partly reuse the numbers of the status-type object
     * above, so the two sets must not be compared with each other.
     */
    object StudyCenterV3PLanStatus {
        /** 任务状态：未发布 */
        const val TASK_STATUS_NO_PUBLISH = 1

        /** 任务状态：未完成 */
        const val TASK_STATUS_NO_FINISH = 2

        /** 任务状态：完成 */
        const val TASK_STATUS_FINISHED = 3

        /** 任务状态：立即完成 */
        const val TASK_STATUS_TOAST = 4

        // 任务状态：已过期
        const val TASK_STATUS_OEVRDUE = 5

        // 任务状态：未点击
        const val TASK_STATUS_NOT_CLICK = 6

        // 显示界面
        const val STUDY_CENTER_V3_Plan_Task_Status_Window = 7
    }

    /**
     * Card types are distinct integers from 1 to 4.
     */
    object StudyCenterV3CardType {

        // 课前导学
        const val PRE_CLASS_PREPARATION = 1

        // 基础 进阶班标准课程
        const val STANDARD_LESSON = 2

        // 基础 进阶班非标准课程
        const val NON_STANDARD_LESSON = 3

        // 学情研判
        const val STAGE_ASSESSMENT = 4
    }

    /**
     * A shared log tag so that plan list log lines can be filtered together.
     */
    const val STUDY_CENTER_V3_PLAN_LIST_LOG = "study_center_v3_plan_list_log"
}
