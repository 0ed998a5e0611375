/*
 * Reports the state of a web view inside a video: webView_status is 1 when the view is ready, 2
 * when playback is done and 3 when an answer result is returned, and type names the exercise kind.
 */
package com.garrora.publish.common.web.bean;

public class WebViewInVideoStatus {

    /**
     * The data argument is stored in the answer field.
     */
    public WebViewInVideoStatus(int webView_status, AnswerPostBean data, String answer_status, String right_answer, int type) {
        this.webView_status = webView_status;
        this.answer = data;
        this.right_answer = right_answer;
        this.answer_status = answer_status;
        this.type = type;
    }

    /**
     * This constructor leaves answer, right_answer and answer_status null, so readers must check
     * them before use.
     */
    public WebViewInVideoStatus(int webView_status, int type) {
        this.webView_status = webView_status;
        this.type = type;
    }

    //1:webview准本完成，2：webView播放完成,3:答题结果返回

    public int webView_status;
    public int type;//1习题作业 2课后练习 3过关测
    public AnswerPostBean answer;
    public String right_answer;
    public String answer_status;


}
