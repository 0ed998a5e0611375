/*
 * Names of messages exchanged with the exam web page. Names prefixed REC_ are messages the page
 * sends, and names prefixed SEND_ are messages sent to it; each is matched by its string value.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

public class ExamCourseMessage {

    /*接受到题目加载完成的消息*/
    public static final String REC_loadComplete = "loadComplete";

    /*接受到提交答案的消息*/
    public static final String REC_answer = "answer";

    /*接受到关闭Webview的消息*/
    public static final String REC_close = "close";

    /*接受到语音转换的消息*/
    public static final String REC_submitAnswer = "submitAnswer";

    /*接受到开始翻译的消息*/
    public static final String REC_START_TRANSLATE = "startTranslate";

    /*接受到停止翻译消息*/
    public static final String REC_STOP_TRANSLATE = "stopTranslate";

    /*接受到权限的消息*/
    public static final String REC_REQUEST_PERMISSION = "requestPermission";

    /**
     * Same value as REC_submitAnswer, so both constants match the same incoming "submitAnswer"
     * message.
     */
    public static final String REC_SubmitAnswer = "submitAnswer";

    /*查看答案与否更新状态*/
    public static final String SEND_lookAnswerStatus = "lookAnswerStatus";

    /*题目加载完成并发送相应题目的id*/
    public static final String SEND_getAnswer = "getAnswer";

    /*返回当前提交答案的状态*/
    public static final String REC_QuestionStatus = "questionStatus";

    /*发送申请权限结果回调*/
    public static final String SEND_REQUEST_PERMISSION = "onRequestPermissionResult";

    /*发送当前开始识别状态*/
    public static final String SEND_ON_BEGIN_OF_SPEECH = "onBeginOfSpeech";

    /*发送当前网络状态*/
    public static final String SEND_ON_NETWORK_STATUS = "onNetworkStatusChange";

    /*发送当前识别状态*/
    public static final String SEND_ON_VOLUME_UPDATE = "volumeUpdate";

    /*发送当前识别结果*/
    public static final String SEND_ON_RESULT = "onResult";
}
