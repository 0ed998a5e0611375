/*
 * Non-serializable event with one public box id, null until assigned.
 */
package com.garrora.publish.common.event;

/**
 * @description 关闭页面
 */
public class CloseWebPageEvent {
    public String boxId;
}
