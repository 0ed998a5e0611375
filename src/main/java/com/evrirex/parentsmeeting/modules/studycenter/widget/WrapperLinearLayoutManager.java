package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;

/**
 * 学习中心列表用的 LinearLayoutManager：沿用公共的 WrapperLinearLayoutManager（布局时数据不一致只打印不崩溃），
 * 另可指定方向与是否反向
 */
public class WrapperLinearLayoutManager extends com.evrirex.common.widget.WrapperLinearLayoutManager {

    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context);
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }
}
