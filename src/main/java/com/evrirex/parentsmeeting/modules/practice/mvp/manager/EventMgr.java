/*
 * Holds an int event code used to request a refresh of question results.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

public final class EventMgr {
    public static final int REFRESH_QUESTION_RESULT = 10001; //刷新題目訊息
}
