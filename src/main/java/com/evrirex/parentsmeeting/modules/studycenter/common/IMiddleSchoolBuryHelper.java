package com.evrirex.parentsmeeting.modules.studycenter.common;

/**
 * 中学埋点接口
 */
public interface IMiddleSchoolBuryHelper {
    /**
     * 点击入口Icon
     *
     * @param code icon code
     */
    void buryTaskIconClicked(String code);

    /**
     * 点击tab
     */
    void buryTabClicked();

    /**
     * 点击学业诊断
     *
     * @param planId      计划Id
     * @param knowledgeId 知识点Id
     */
    void buryClickDiagnosis(String planId, String knowledgeId);

    /**
     * 点击知识点
     *
     * @param planId         planId
     * @param knowledgeId    knowledgeId
     * @param subKnowledgeId subKnowledgeId
     * @param status         status
     * @param level          level
     * @param videoDuration  videoDuration
     */
    void buryClickKnowledge(String planId, String knowledgeId, String subKnowledgeId, String status, String level,
            String videoDuration);


    /**
     * 点击模块学习状态item
     *
     * @param planNum  planNum
     * @param taskType taskType
     * @param status   status
     * @param rstatus  rstatus
     * @param planId   planId
     */
    void buryClickPlanStudyStatus(String planNum, int taskType, int status, int rstatus, String planId);

    /**
     * 点击模块考试状态item
     *
     * @param planNum    planNum
     * @param taskType   taskType
     * @param status     status
     * @param planId     planId
     * @param taskUniqId taskUniqId
     */
    void buryClickPlanExamStatus(String planNum, int taskType, int status, String planId, String taskUniqId);

    /**
     * 学习状态未开始时，点击item
     *
     * @param status status
     * @param planId planId
     */
    void buryClickPlanPrepareItem(int status, String planId);

}
