package com.evrirex.parentsmeeting.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-to-refresh at its top and load-more at its foot, each switched on or off. A
 * drag down from the top past a threshold refreshes, a tap on the foot loads more; the listener is
 * told, and stopRefresh / stopLoadMore end the state.
 */
public class XListView extends ListView {
    /** 触发刷新的下拉距离（dp） */
    private static final int PULL_DP = 60;

    private final TextView headerView;
    private final TextView footerView;
    private IXListViewListener listViewListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        headerView.setVisibility(GONE);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("查看更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            headerView.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && ev.getY() > downY) {
                    headerView.setText(ev.getY() - downY >= pullDistance() ? "松开刷新数据" : "下拉刷新");
                    headerView.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
                    if (ev.getY() - downY >= pullDistance()) {
                        refreshing = true;
                        headerView.setText("正在加载...");
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    } else {
                        headerView.setVisibility(GONE);
                    }
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private float pullDistance() {
        return PULL_DP * getResources().getDisplayMetrics().density;
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footerView.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    /** 刷新结束 */
    public void stopRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    /** 加载更多结束 */
    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
