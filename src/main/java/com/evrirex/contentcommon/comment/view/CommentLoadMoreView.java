package com.evrirex.contentcommon.comment.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evrirex.contentcommon.R;

/**
 * 评论列表的加载更多尾部：加载中、加载失败、没有更多三个状态
 */
public class CommentLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.ct_view_comment_load_more;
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
