/*
 * Plain settings object for a dialog. It holds the title, the body text, the confirm button label,
 * whether a close icon shows, whether the dialog can be cancelled, how the body text is aligned,
 * and an optional countdown with its length and suffix text.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

import android.view.Gravity;

/**
 * @desc : 对话弹窗实体类数据结构
 */
public class CtLiteracyDialogEntity {
    private String title;
    private String content;
    private String confirm;
    private boolean showCloseIv;
    /**
     * Defaults to not cancelable, so callers must opt in to cancelling.
     */
    private boolean cancelable = false;
    /**
     * Holds an android.view.Gravity constant and stays centered unless it is set otherwise.
     */
    private int contentGravityValue = Gravity.CENTER;

    private boolean isCountDown;//是否有倒计时
    /**
     * Starts at 0 when never set. It is grouped with isCountDown and countDownSuffix.
     */
    private int count;//倒计时时间
    private String countDownSuffix;//时间后缀

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public boolean isShowCloseIv() {
        return showCloseIv;
    }

    public void setShowCloseIv(boolean showCloseIv) {
        this.showCloseIv = showCloseIv;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public int getContentGravityValue() {
        return contentGravityValue;
    }

    public void setContentGravityValue(int contentGravityValue) {
        this.contentGravityValue = contentGravityValue;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCountDownSuffix() {
        return countDownSuffix;
    }

    public void setCountDownSuffix(String countDownSuffix) {
        this.countDownSuffix = countDownSuffix;
    }
}
