/*
 * Carries an int event code, with four named values defined as constants here, plus optional
 * payloads: a PdpSDKBookInfo, a Context, a button name and an IBookController. Only the code is
 * set by the constructor; the other fields stay null until their setters run.
 */
package com.evrirex.common.event;

import android.content.Context;

import com.renvatec.sdk.data.PdpSDKBookInfo;
import com.renvatec.sdk.init.manager.IBookController;

/**
 * 与内部sdk交互的事件
 */
public class DianEvent {

    //关闭
    public static final int DD_EVENT_CODE_CLOSE = 0;
    //按钮点击
    public static final int DD_EVENT_CODE_BUTTONPRESS = 1;
    //展示购买提示
    public static final int DD_EVENT_CODE_SHOW_BUY_TIP = 2;
    //获取IBookController
    public static final int DD_EVENT_CODE_BOOKCONTROLLER = 3;

    private int dDeventCode;
    private IBookController iBookController;

    /**
     * Returns the same field as getdDeventCode, so the two getters are interchangeable.
     */
    public int getDdEventCode() {
        return dDeventCode;
    }

    public PdpSDKBookInfo getPdpSDKBookInfo() {
        return pdpSDKBookInfo;
    }

    public void setPdpSDKBookInfo(PdpSDKBookInfo pdpSDKBookInfo) {
        this.pdpSDKBookInfo = pdpSDKBookInfo;
    }

    private PdpSDKBookInfo pdpSDKBookInfo;
    private Context context;

    /**
     * Accepts any int; nothing here checks it against the DD_EVENT_CODE constants.
     */
    public DianEvent(int ddEventCode) {
        this.dDeventCode = ddEventCode;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    private String buttonName;

    public int getdDeventCode() {
        return dDeventCode;
    }

    /**
     * Lets the code change after construction; both getters then return the new value.
     */
    public void setdDeventCode(int dDeventCode) {
        this.dDeventCode = dDeventCode;
    }

    public IBookController getiBookController() {
        return iBookController;
    }

    public void setiBookController(IBookController iBookController) {
        this.iBookController = iBookController;
    }
}
