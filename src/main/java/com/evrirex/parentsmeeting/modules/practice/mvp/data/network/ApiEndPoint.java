/*
 * Fixed request URLs, built once by appending paths to two host constants. The question, submit
 * and correction endpoints share the first host, and schoolwork status uses the second, so
 * changing a host moves every URL built from it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.data.network;

public class ApiEndPoint {
    public static final String ENDPOINT_KQ_HOST =  "https://practice.example";
    public static final String ENDPOINT_SCHOOLWORK_HOST = "https://homework.example";
    //获取题目
    public static final String ENDPOINT_GET_QUESTION = ENDPOINT_KQ_HOST + "/student/testinfo";
    //提交作业
    public static final String ENDPOINT_SUBMIT_QUESTION = ENDPOINT_KQ_HOST + "/student/commit";
    //获取作业批改结果
    public static final String ENDPOINT_GET_CORRECT_RESULT = ENDPOINT_KQ_HOST + "/student/correctedinfo";
    //获取随堂作业状态
    public static final String ENDPOINT_GET_SCHOOLWORK_STATUS = ENDPOINT_SCHOOLWORK_HOST + "/stuhomework/hwpage";
}
