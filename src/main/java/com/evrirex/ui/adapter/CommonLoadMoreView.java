package com.evrirex.ui.adapter;

import com.evrirex.ui.component.R;

/**
 * RCommonExAdapter默认的加载更多footer：加载中、加载失败、全部加载三个子View
 */
public class CommonLoadMoreView extends BaseLoadMoreView {

    @Override
    protected int getLoadingViewID() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewID() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadAllViewID() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_common_load_more_view;
    }
}
