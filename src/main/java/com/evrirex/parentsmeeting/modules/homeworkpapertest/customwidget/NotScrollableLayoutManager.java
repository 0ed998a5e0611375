package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 纵向列表的 LayoutManager，自身不滚动（列表放在外层滚动容器里时用）
 */
public class NotScrollableLayoutManager extends LinearLayoutManager {

    public NotScrollableLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
