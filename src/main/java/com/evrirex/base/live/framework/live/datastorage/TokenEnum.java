/*
 * Lists five token kinds (teacher, counselor, common, connect-micro, connect-micro turn-push) with
 * no data or behaviour.
 */
package com.evrirex.base.live.framework.live.datastorage;

public enum TokenEnum {
    /**
     * 老师
     */
    TEACHER,
    /**
     * 顾问
     */
    COUNSELOR,
    /**
     * 普通
     */
    COMMON,
    /***
     * 连麦
     */
    CONNECT_MICRO,
    /**
     * 连麦转推
     */
    CONNECT_MICRO_TURN_PUSH;

}
