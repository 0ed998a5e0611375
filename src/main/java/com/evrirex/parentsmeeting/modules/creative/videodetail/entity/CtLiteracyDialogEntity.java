/*
 * Bundles the settings for one pop-up dialog: title, content and confirm texts, a flag for the
 * close view, cancelability, content gravity and an optional countdown. It is a plain mutable
 * holder. A caller builds it with the no-argument constructor and fills it through setters.
 * Nothing is validated, so any string may be null and any number zero when it is read.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import android.view.Gravity;

/**
 * description: 弹出框实体类
 */

public class CtLiteracyDialogEntity {

    private String title;
    private String content;
    private String confirm;
    private boolean showCloseIv;
    /**
     * Defaults to false, so the dialog is not cancelable unless a caller sets it.
     */
    private boolean cancelable = false;
    /**
     * Defaults to Gravity.CENTER from the Android SDK; callers may pass any other Gravity flag
     * value through the setter.
     */
    private int contentGravityValue = Gravity.CENTER;
    // 是否需要倒计时
    private boolean isCountDown;
    // 倒计时时间
    private int count;
    private String countDownSuffix;

    public CtLiteracyDialogEntity() {
    }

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

    /**
     * The setter drops the is prefix that the field keeps, so the accessor pair reads as
     * isCountDown and setCountDown.
     */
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
