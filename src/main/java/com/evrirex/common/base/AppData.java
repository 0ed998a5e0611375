package com.evrirex.common.base;

import java.io.Serializable;

/**
 * 应用运行状态，页面重建时随 savedInstanceState 保存
 */
public class AppData implements Serializable {
    /** 应用是否正在退出 */
    public boolean sIsExitApp;
}
