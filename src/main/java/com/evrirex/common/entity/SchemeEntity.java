package com.evrirex.common.entity;

/**
 * 协议跳转的结果
 */
public class SchemeEntity {
    /** 跳转结果，1 为成功 */
    private int code;
    /** 跳转后是否关闭当前页面，1 关闭 */
    private int closeFlag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }
}
