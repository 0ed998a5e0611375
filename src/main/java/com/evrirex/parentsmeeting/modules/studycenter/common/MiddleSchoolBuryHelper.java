/*
 * Builds parameter maps for click-tracking events on the precise-study lesson list and sends each
 * one under a fixed event id. Every method starts from obtainCommonParams, which copies course,
 * plan, selection and subject ids from the entry entity, and then adds its own keys. The setters
 * must be called before tracking, or the common keys and preciseStudyType are missing.
 * Study-status and exam-status clicks share one event id and differ only in their extra keys.
 */
package com.evrirex.parentsmeeting.modules.studycenter.common;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.MiddleSchoolPlanListEnterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.TabEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点帮助类
 */
public class MiddleSchoolBuryHelper implements IMiddleSchoolBuryHelper {
    /**
     * When null, obtainCommonParams returns an empty map and events carry only their
     * method-specific keys.
     */
    private MiddleSchoolPlanListEnterEntity enterEntity;
    /**
     * Decides preciseStudyType; when null, that key is left out.
     */
    private TabEntity currentTabEntity;

    public void setEnterEntity(MiddleSchoolPlanListEnterEntity enterEntity) {
        this.enterEntity = enterEntity;
    }

    public void setCurrentTabEntity(TabEntity currentTabEntity) {
        this.currentTabEntity = currentTabEntity;
    }

    public Map<String, String> obtainCommonParams(){
        // A new map is built on every call, so one event's extra keys never leak into another
        // event.
        Map<String, String> mapParams = new HashMap<>();
        if(enterEntity != null){
            mapParams.put("courseId", enterEntity.getCourseId());
            mapParams.put("planId", enterEntity.getPlanId());
            mapParams.put("stuCouId", enterEntity.getStuCouId());
            mapParams.put("subjectId", enterEntity.getSubjectId());
        }
        return mapParams;
    }

    @Override
    public void buryTaskIconClicked(String code) {
        Map<String, String> mapParams = obtainCommonParams();
        mapParams.put("courseFunctionEntranceCode", code);
        // A tab type of "knowledge_list" gives "knowledgeVideo", any other type on a non-null tab
        // gives "learning", and a null tab adds no key.
        if(null != currentTabEntity){
            if (TextUtils.equals(currentTabEntity.getType(), "knowledge_list")){
                mapParams.put("preciseStudyType", "knowledgeVideo");
            }else{
                mapParams.put("preciseStudyType", "learning");
            }
        }

        XrsBury.clickBury4id("click_preciseStudyLessonList_courseFunctionEntrance", mapParams);
    }

    @Override
    public void buryTabClicked() {
        Map<String, String> mapParams = obtainCommonParams();
        if(null != currentTabEntity){
            if(TextUtils.equals(currentTabEntity.getType(), "knowledge_list")){
                mapParams.put("preciseStudyType", "knowledgeVideo");
            }else{
                mapParams.put("preciseStudyType", "learning");
            }
        }

        XrsBury.clickBury4id("click_preciseStudyLessonList_preciseStudyType", mapParams);
    }

    @Override
    public void buryClickDiagnosis(String planId, String knowledgeId) {
        Map<String, String> mapParams = obtainCommonParams();
        // This overwrites the planId copied from the entry entity, so the argument wins when the
        // two differ.
        mapParams.put("planId", planId);
        mapParams.put("knowledgeId", knowledgeId);

        XrsBury.clickBury4id("click_preciseStudyLessonList_academicDiagnosis", mapParams);
    }

    @Override
    public void buryClickKnowledge(String planId, String knowledgeId, String subKnowledgeId, String status, String level, String videoDuration) {
        Map<String, String> mapParams = obtainCommonParams();

        // This planId also replaces the entry entity's value. The other five values are passed
        // through as given.
        mapParams.put("planId", planId);
        mapParams.put("knowledgeId", knowledgeId);
        mapParams.put("subKnowledgeId", subKnowledgeId);
        mapParams.put("status", status);
        mapParams.put("level", level);
        mapParams.put("videoDuration", videoDuration);

        XrsBury.clickBury4id("click_preciseStudyLessonList_knowledgePoint", mapParams);

    }

    @Override
    public void buryClickPlanStudyStatus(String planNum, int taskType, int status, int rstatus, String planId) {
        Map<String, String> mapParams = obtainCommonParams();
        mapParams.put("planNum", planNum);
        // Integers are turned into decimal strings, so a taskType of 3 is sent as "3".
        mapParams.put("taskType", taskType + "");
        mapParams.put("status", status + "");
        mapParams.put("rstatus", rstatus + "");
        mapParams.put("planId", planId);

        XrsBury.clickBury4id("click_preciseStudyLessonList_learningModule", mapParams);

    }

    @Override
    public void buryClickPlanExamStatus(String planNum, int taskType, int status, String planId, String taskUniqId) {
        Map<String, String> mapParams = obtainCommonParams();
        mapParams.put("planNum", planNum);
        mapParams.put("taskType", taskType + "");
        mapParams.put("status", status + "");
        mapParams.put("planId", planId);
        mapParams.put("taskUniqId", taskUniqId);

        // This uses the same event id as buryClickPlanStudyStatus. Exam clicks carry taskUniqId,
        // while study clicks carry rstatus.
        XrsBury.clickBury4id("click_preciseStudyLessonList_learningModule", mapParams);
    }

    @Override
    public void buryClickPlanPrepareItem(int status, String planId) {
        Map<String, String> mapParams = obtainCommonParams();
        // status is converted to a string the same way as in the other status methods, and planId
        // again overrides the common value.
        mapParams.put("status", status + "");
        mapParams.put("planId", planId);

        XrsBury.clickBury4id("click_preciseStudyLessonList_learningPreparation", mapParams);
    }
}
