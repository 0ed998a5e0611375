package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback;

import android.view.View;

/**
 * 列表条目（或条目中控件）被点击：被点的 View 与该条目的数据
 */
public interface ClickCallback {
    void onClick(View view, Object data);
}
