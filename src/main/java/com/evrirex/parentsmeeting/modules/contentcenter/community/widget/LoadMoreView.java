/*
 * Footer view for a comment list. Its layout holds three state rows (load failed, loading and load
 * end) and is inflated directly into this FrameLayout. blank() hides all three rows, and tapping
 * the failure row asks the RefreshListener to retry.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class LoadMoreView extends FrameLayout {

    private LinearLayout llLoadFail;
    private LinearLayout llLoading;
    private LinearLayout llLoadEnd;
    private Context context;
    private RefreshListener refreshListener;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the layout is inflated whether the view is created in code or
     * from XML.
     */
    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.view_community_comment_blank, this);
        llLoadFail = view.findViewById(R.id.ll_load_fail);
        llLoading = view.findViewById(R.id.ll_loading);
        llLoadEnd = view.findViewById(R.id.ll_load_end);
        llLoadFail.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // refreshListener must be set through setRefreshListener before the failure row is
                // tapped.
                refreshListener.refresh();
            }
        });
    }

    public void blank() {
        llLoadFail.setVisibility(GONE);
        llLoading.setVisibility(GONE);
        llLoadEnd.setVisibility(GONE);
    }

    public void loadFail() {
    }

    public void loading() {
    }

    public void loadEnd() {
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public abstract static class RefreshListener {
        public abstract void refresh();
    }
}
