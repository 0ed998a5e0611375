package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 活页切换时通知 js：show 为切换后的显示状态
 */
public class SwitchCallBack implements Serializable {
    public String code;
    public String msg;
    public String show;
}
