/*
 * Builds analytics (bury) events for the lesson list and my-page screens and sends each one
 * through XrsBury as either a show (exposure) event or a click event. Every event method first
 * calls obtainCommonParams. That call always adds the current student id, then copies the course,
 * plan, student-course, subject and class ids from the entity given to setEnterEntity, skipping
 * empty ones. The method then adds its own keys and fires one event id. Each call builds a new
 * map, so event-specific keys never carry over from one event to the next.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.bury;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanCardTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :新版我的页面/课表的埋点事件
 */

public class BuryV3Helper {

    /**
     * Source of the shared ids; null until setEnterEntity is called, and replacing it changes the
     * common params of every later event.
     */
    private PlanListV3Entity enterEntity;

    /**
     * 设置埋点的公共参数
     */
    public void setEnterEntity(PlanListV3Entity enterEntity) {
        this.enterEntity = enterEntity;
    }

    /**
     * Returns a new HashMap on each call. Ids from enterEntity are added only when non-empty, so a
     * blank id is absent rather than sent as an empty value. Example: an entity with courseId "12"
     * and an empty planId yields only userid and courseId=12.
     */
    public Map<String, String> obtainCommonParams() {
        Map<String, String> bus = new HashMap<>();
        // userid is put unconditionally, even when enterEntity is null, so it is the one key every
        // event carries.
        bus.put("userid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        if (enterEntity != null) {
            String courseId = enterEntity.getCourseId();
            if (!TextUtils.isEmpty(courseId)) {
                bus.put("courseId", courseId);
            }
            String planId = enterEntity.getPlanId();
            if (!TextUtils.isEmpty(planId)) {
                bus.put("planId", planId);
            }
            String stuCouId = enterEntity.getStuCouId();
            if (!TextUtils.isEmpty(stuCouId)) {
                bus.put("stuCouId", stuCouId);
            }
            String subjectId = enterEntity.getSubjectId();
            if (!TextUtils.isEmpty(subjectId)) {
                bus.put("subjectId", subjectId);
            }
            String classId = enterEntity.getClassId();
            if (!TextUtils.isEmpty(classId)) {
                bus.put("classId", classId);
            }
        }
        return bus;
    }

    /**
     * @param pagePosition 当前页面的位置：课表/我的页面
     */
    public void showPullDownRefresh(String pagePosition) {
        Map<String, String> bus = obtainCommonParams();
        // Event-specific keys are added after the common ones, so a put with the same key as a
        // common param overrides it.
        bus.put("pagePosition", pagePosition);
        XrsBury.showBury4id("downRefresh", bus);
    }

    /**
     * 课表：功能入口显示
     *
     * @param functionEntranceName  学情/难题解析/课程笔记/我的录播
     */
    public void showLessonListFunctionEntrance(String functionEntranceName) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("functionEntranceName", functionEntranceName);
        XrsBury.showBury4id("show_lessonList_functionEntrance", bus);
    }

    /**
     * 课表：功能入口点击
     *
     * @param functionEntranceName  学情/难题解析/课程笔记/我的录播
     * @param isPinToTop            是/否
     */
    public void clickLessonListFunctionEntrance(String functionEntranceName, String isPinToTop) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("functionEntranceName", functionEntranceName);
        // isPinToTop is passed through as the caller's text (是/否), not as a boolean.
        bus.put("isPinToTop", isPinToTop);
        XrsBury.clickBury4id("click_lessonList_functionEntrance", bus);
    }

    /**
     * 课表：老师介绍曝光
     *
     * @param teacherRole 老师角色：主讲老师/辅导老师/教研老师
     * @param entryOrder  入口次序：1/2/3
     */
    public void showLessonListTeacherIntroduction(String teacherRole, String entryOrder) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("teacherRole", teacherRole);
        bus.put("entryOrder", entryOrder);
        XrsBury.showBury4id("show_lessonList_teacherIntroduction", bus);
    }

    /**
     * 课表：老师介绍点击
     *
     * @param teacherRole 老师角色：主讲老师/辅导老师/教研老师
     * @param entryOrder  入口次序：1/2/3
     */
    public void clickLessonListTeacherIntroduction(String teacherRole, String entryOrder) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("teacherRole", teacherRole);
        bus.put("entryOrder", entryOrder);
        XrsBury.clickBury4id("click_lessonList_teacherIntroduction", bus);
    }

    /**
     * 课表：工具入口曝光
     *
     * @param toolName   工具名称：随堂测试/用户手册/自学说明/AI提分辅导/提前预习/复习内容
     * @param entryOrder 入口次序：1/2/3/4/5
     */
    public void showLessonListCourseTools(String toolName, String entryOrder) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("toolName", toolName);
        bus.put("entryOrder", entryOrder);
        XrsBury.showBury4id("show_lessonList_courseTools", bus);
    }

    /**
     * 课表：工具入口点击
     *
     * @param toolName   工具名称
     * @param entryOrder 入口次序：1/2/3/4/5
     * @param isPinToTop 是/否
     */
    public void clickLessonListCourseTools(String toolName, String entryOrder, String isPinToTop) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("toolName", toolName);
        bus.put("entryOrder", entryOrder);
        bus.put("isPinToTop", isPinToTop);
        XrsBury.clickBury4id("click_lessonList_courseTools", bus);
    }

    /**
     * 折叠开关
     *
     * @param isShow            显示/点击
     * @param cardType          卡片类型：考前复习卡/今日课卡/入营测试卡/入营回听卡/返校测试卡/返校回听卡
     * @param isToDoTask        是否待做任务:是/否
     * @param toDoTaskType      待做任务类型：听课/自学作业/练习/测试/线下测试
     * @param foldSwitchState   开关状态：收起/展开
     * @param planId            节次id
     */
    public void getLessonListLessonCardFoldSwitch(Boolean isShow, String cardType, String
            isToDoTask, String toDoTaskType, String foldSwitchState, String planId) {
        // Same params for both event kinds; only the event id chosen below differs.
        Map<String, String> bus = obtainCommonParams();
        bus.put("cardType", cardType);
        bus.put("isToDoTask", isToDoTask);
        bus.put("toDoTaskType", toDoTaskType);
        bus.put("foldSwitchState", foldSwitchState);
        // The planId argument replaces the common planId only when obtainCommonParams already
        // added one, that is when the entry entity has a non-empty planId; otherwise the argument
        // is not sent. Example: entity planId "A" with argument "B" sends B; an empty entity
        // planId with argument "B" sends no planId.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planId)) {
            bus.put("planId", planId);
        }
        // true sends show_lessonList_lessonCard and false sends click_lessonList_lessonCard.
        if (isShow) {
            XrsBury.showBury4id("show_lessonList_lessonCard", bus);
        } else {
            XrsBury.clickBury4id("click_lessonList_lessonCard", bus);
        }
    }

    /**
     * 课表：主题切换曝光
     */
    public void showLessonListThemeChange() {
        // No event-specific keys; only the common params are sent.
        XrsBury.showBury4id("show_lessonList_themeChange", obtainCommonParams());
    }

    /**
     * 课表：主题切换点击
     *
     * @param isPinToTop 是/否
     */
    public void clickLessonListThemeChange(String isPinToTop) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("isPinToTop", isPinToTop);
        XrsBury.clickBury4id("click_lessonList_themeChange", bus);
    }

    /**
     * 课表：主题目录曝光
     *
     * @param isLearningTheme 是/否：当前学习主题
     * @param isLiveTheme    是/否：直播主题
     */
    public void showLessonListThemeCatalog(String isLearningTheme, String isLiveTheme) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("isLearningTheme", isLearningTheme);
        bus.put("isLiveTheme", isLiveTheme);
        XrsBury.showBury4id("show_lessonList_themeCatalog", bus);
    }

    /**
     * 课表：主题目录点击
     *
     * @param isLearningTheme 是/否：当前学习主题
     * @param isLiveTheme    是/否：直播主题
     */
    public void clickLessonListThemeCatalog(String isLearningTheme, String isLiveTheme) {
        Map<String, String> bus = obtainCommonParams();
        bus.put("isLearningTheme", isLearningTheme);
        bus.put("isLiveTheme", isLiveTheme);
        XrsBury.clickBury4id("click_lessonList_themeCatalog", bus);
    }

    /**
     * 课表：返回当前学习主题点击
     */
    public void clickReturnToTheme() {
        XrsBury.clickBury4id("click_lessonList_returnToLearningTheme", obtainCommonParams());
    }

    /**
     * 课表：返回当前学习主题曝光
     */
    public void showReturnToTheme() {
        XrsBury.showBury4id("show_lessonList_returnToLearningTheme", obtainCommonParams());
    }

    /**
     * 课表：卡片任务点击
     */
    public void clickLessonListLessonCardTask(PlanCardTaskEntity planCardTaskEntity) {
        // A null task sends no event at all.
        if (planCardTaskEntity == null) {
            return;
        }
        Map<String, String> bus = obtainCommonParams();
        bus.put("cardType", planCardTaskEntity.getCardType());
        // learningPart and isMustLearn are optional and added only when non-empty; the other task
        // fields below are put as the entity returns them, with no check.
        if (!TextUtils.isEmpty(planCardTaskEntity.getLearningPart())) {
            bus.put("learningPart", planCardTaskEntity.getLearningPart());
        }
        if (!TextUtils.isEmpty(planCardTaskEntity.isMustLearn())) {
            bus.put("isMustLearn", planCardTaskEntity.isMustLearn());
        }
        bus.put("taskName", planCardTaskEntity.getTaskName());
        bus.put("taskStatus", planCardTaskEntity.getTaskStatus());
        bus.put("taskOrder", planCardTaskEntity.getTaskOrder());
        bus.put("taskTotal", planCardTaskEntity.getTaskTotal());
        bus.put("code", planCardTaskEntity.getCode());
        bus.put("taskType", planCardTaskEntity.getTaskType());
        // Same planId rule as the fold switch: the task's planId overrides only a common planId
        // that is already present.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planCardTaskEntity.getPlanId())) {
            bus.put("planId", planCardTaskEntity.getPlanId());
        }
        XrsBury.clickBury4id("click_lessonList_lessonCardTask", bus);
    }

    /**
     * 课表：卡片任务曝光
     */
    public void showLessonListLessonCardTask(PlanCardTaskEntity planCardTaskEntity) {
        if (planCardTaskEntity == null) {
            return;
        }
        // Builds exactly the same params as clickLessonListLessonCardTask but sends them as a show
        // event, so a key change must be made in both methods.
        Map<String, String> bus = obtainCommonParams();
        bus.put("cardType", planCardTaskEntity.getCardType());
        if (!TextUtils.isEmpty(planCardTaskEntity.getLearningPart())) {
            bus.put("learningPart", planCardTaskEntity.getLearningPart());
        }
        if (!TextUtils.isEmpty(planCardTaskEntity.isMustLearn())) {
            bus.put("isMustLearn", planCardTaskEntity.isMustLearn());
        }
        bus.put("taskName", planCardTaskEntity.getTaskName());
        bus.put("taskStatus", planCardTaskEntity.getTaskStatus());
        bus.put("taskOrder", planCardTaskEntity.getTaskOrder());
        bus.put("taskTotal", planCardTaskEntity.getTaskTotal());
        bus.put("code", planCardTaskEntity.getCode());
        bus.put("taskType", planCardTaskEntity.getTaskType());
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planCardTaskEntity.getPlanId())) {
            bus.put("planId", planCardTaskEntity.getPlanId());
        }
        XrsBury.showBury4id("show_lessonList_lessonCardTask", bus);
    }

    /**
     * 课表：家长审核弹框点击
     */
    public void clickParentAuditDialog(String clickPosition, String planID) {
        // An empty click position sends nothing.
        if (TextUtils.isEmpty(clickPosition)) {
            return;
        }

        Map<String, String> bus = obtainCommonParams();
        bus.put("clickPosition", clickPosition);
        // planID follows the same rule: it is sent only in place of an existing common planId.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planID)) {
            bus.put("planId", planID);
        }
        XrsBury.clickBury4id("click_auditPopup", bus);
    }

    /**
     * 课表：课表中心家长审核弹框展示
     */
    public void showParentAuditDialog(String planID) {
        Map<String, String> bus = obtainCommonParams();
        // Without a common planId this event carries no planId, whatever planID is.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planID)) {
            bus.put("planId", planID);
        }
        XrsBury.showBury4id("show_auditPopup", bus);
    }

    /**
     * 课表：点击规划/直播曝光
     *
     */
    public void showLessonListLessonCardFoldLiveEntrance(String planID) {
        Map<String, String> bus = obtainCommonParams();
        // Same planId rule as the other card events.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planID)) {
            bus.put("planId", planID);
        }
        XrsBury.showBury4id("show_lessonList_lessonCardFoldLiveEntrance", bus);
    }

    /**
     * 课表：点击规划/直播
     *
     */
    public void clickLessonListLessonCardFoldLiveEntrance(String planID) {
        Map<String, String> bus = obtainCommonParams();
        // Mirrors the show event above with the click event id.
        if (bus.containsKey("planId") && !TextUtils.isEmpty(planID)) {
            bus.put("planId", planID);
        }
        XrsBury.clickBury4id("click_lessonList_lessonCardFoldLiveEntrance", bus);
    }

}
