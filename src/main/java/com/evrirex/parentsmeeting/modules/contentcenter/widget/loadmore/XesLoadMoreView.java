package com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 列表加载更多尾部：加载中、加载失败、没有更多三个状态 (the same footer layout as the answer
 * list's BrowserXesLoadMoreView).
 */
public class XesLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.browser_view_xes_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
