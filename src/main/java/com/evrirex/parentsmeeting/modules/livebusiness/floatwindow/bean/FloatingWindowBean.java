package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.bean;

import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback.FloatingCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback.LayoutCallBack;

/** What FloatingWindow.Builder collects: the layout, its binder, the window callbacks and place. */
public class FloatingWindowBean {
    public int layoutId;
    public LayoutCallBack callBack;
    public FloatingCallBack floatingCallBack;
    public int gravity;
    public int offsetY;
}
