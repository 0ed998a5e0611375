/*
 * Builds parameter maps and sends show, click and page-view analytics events for the timetable
 * screen. Each public method checks shouldBury, builds a map starting from the shared userid
 * entry, and passes it to the analytics call under a fixed event id. List-item events add lesson
 * position, course identifiers and a live-or-recorded flag. pvStartSchedule and pvEndSchedule use
 * the same tag so the end event can be matched to its start.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 排课表相关打点util
 */
public class StudyScheduleBuryUtil {

    /**
     * 公共打点的参数
     */
    private static Map<String, String> obtainCommonBuryParams() {
        // A new map is built on every call, so callers may add entries without affecting other
        // events.
        Map<String, String> buryParams = new HashMap<>();
        buryParams.put("userid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        return buryParams;
    }

    /**
     * 获取排课表列表的打点参数
     */
    private static Map<String, String> obtainScheduleListItemBuryParams(StudyDetailInfo studyDetailInfo, int position){

        Map buryParams = obtainCommonBuryParams();
        // Position is zero-based, so the first row (position 0) is sent as lessonOrder "1".
        buryParams.put("lessonOrder", "" + (position + 1));
        // With a null info only userid and lessonOrder are sent, and isLive is omitted.
        if (studyDetailInfo != null) {
            buryParams.put("subjectId", studyDetailInfo.getSubjectId());
            buryParams.put("stuCouId", studyDetailInfo.getStuCouId());
            buryParams.put("courseId", studyDetailInfo.getCourseId());
            buryParams.put("planId", studyDetailInfo.getPlanId());
            buryParams.put("classId", studyDetailInfo.getClassId());

            Prompt prompt = studyDetailInfo.getPrompt();
            // isLive is "2" only when a prompt exists with type "2"; a missing prompt or any other
            // type gives "1".
            if (null != prompt && "2".equals(prompt.getType())) {//1代表录播   2代表直播
                buryParams.put("isLive", "2");
            } else {
                buryParams.put("isLive", "1");
            }
        }
        return buryParams;
    }

    /**
     * 显示排课表里列表的item
     */
    public static void showScheduleListItem(StudyDetailInfo studyDetailInfo, int position) {

        // shouldBury returns true, so every call here currently sends the event.
        if(shouldBury()){
            XrsBury.showBury4id("show_timeTable_oldLessonList", obtainScheduleListItemBuryParams(studyDetailInfo, position));
        }
    }

    /**
     * 点击排课表里列表的item
     */
    public static void clickScheduleListItem(StudyDetailInfo studyDetailInfo, int position){

        if(shouldBury()){
            XrsBury.clickBury4id("click_timeTable_oldLessonList", obtainScheduleListItemBuryParams(studyDetailInfo, position));
        }
    }

    /**
     * 开始pv埋点
     */
    public static void pvStartSchedule(){

        if(shouldBury()){
            // The start event carries no parameters; userid is attached only when the matching end
            // event is sent.
            XrsBury.pvStrByTag("pv_timeTable");
        }
    }

    /**
     * 结束pv埋点
     */
    public static void pvEndSchedule(){

        if(shouldBury()){
            Map<String, String> buryParams = obtainCommonBuryParams();
            // Uses the same tag as pvStartSchedule so the two calls bracket one page view.
            XrsBury.pvEndByTag("pv_timeTable", buryParams);
        }
    }

    /**
     * 显示回到今天的按钮
     */
    public static void showTodayButton(){

        if(shouldBury()){
            Map<String, String> buryParams = obtainCommonBuryParams();
            XrsBury.showBury4id("show_timeTable_returnToToday", buryParams);
        }
    }

    /**
     * 点击回到今天的按钮
     */
    public static void clickTodayButton(){

        if(shouldBury()){
            Map<String, String> buryParams = obtainCommonBuryParams();
            XrsBury.clickBury4id("click_timeTable_returnToToday", buryParams);
        }
    }

    /**
     * 是否满足打点的条件
     */
    private static boolean shouldBury(){

        // Single gate for all events in this class; changing it here enables or disables every
        // timetable event at once.
        return true;
    }
}
