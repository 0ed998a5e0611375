/*
 * Collects this module's endpoint URLs. OcrRequestPoster posts to the OCR URL directly. The other
 * seven are all built on api_host and are sent through ParternerBusiness, so changing api_host
 * moves all seven at once.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

public class BusinessConfig {

    public final static String api_host = "http://api.example";
    public final static String ocr_rquest_url = "http://recognition.example";

    public final static String setGradeLevel = api_host + "/AiLevelGame/setAiTeacherLevelGrade";
    public final static String getGradeSeeds = api_host + "/AiLevelGame/getUserLevelList";
    public final static String getGameConfig = api_host + "/AiLevelGame/getGameInfo";
    public final static String getTopicInfo = api_host + "/LiveCourse/getAiLevelTestInfo";
    public final static String getErrorInfo = api_host + "/AiLevelGame/getErrorLevelTestInfo";
    public final static String getLevelAnswerStatus = api_host + "/AiLevelGame/getLevelAnswerStatus";
    public final static String submitAiTest = api_host + "/AiLevelGame/submitAiTest";
}
