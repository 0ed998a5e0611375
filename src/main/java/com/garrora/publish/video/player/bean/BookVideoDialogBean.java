package com.garrora.publish.video.player.bean;

import java.io.Serializable;

/**
 * 播放器两个按钮的提示弹窗内容：文案、左右按钮文字，以及返回键、点击外部能否关闭
 */
public class BookVideoDialogBean implements Serializable {

    private String msg;
    private String leftBtnText;
    private String rightBtnText;
    private boolean canKeyBack;
    private boolean cancelTouchOutside;

    public BookVideoDialogBean(String msg, String leftBtnText, String rightBtnText) {
        this.msg = msg;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public boolean isCanKeyBack() {
        return canKeyBack;
    }

    public void setCanKeyBack(boolean canKeyBack) {
        this.canKeyBack = canKeyBack;
    }

    public boolean isCancelTouchOutside() {
        return cancelTouchOutside;
    }

    public void setCancelTouchOutside(boolean cancelTouchOutside) {
        this.cancelTouchOutside = cancelTouchOutside;
    }
}
