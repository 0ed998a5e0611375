package com.evrirex.xesalib.view.pullablelistview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：包着一个 {@link Pullable} 的内容（如 {@link PullableListView}），
 * 内容在顶端时下拉超过一定距离松手即刷新，在底端时上拉超过一定距离松手即加载更多。
 * 结果由 refreshFinish / loadmoreFinish 告知（{@link #SUCCEED} 或 {@link #FAIL}），
 * 提示显示一会后收起
 */
public class PullToRefreshView extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /** 松手后触发的最小拉动距离（dp） */
    private static final int TRIGGER_DP = 60;
    /** 结果提示停留时间 */
    private static final long RESULT_SHOW_TIME = 1000;

    private final TextView headView;
    private final TextView footView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    private boolean loading;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headView = makeTipView(context);
        footView = makeTipView(context);
        addView(headView, 0);
    }

    private static TextView makeTipView(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setVisibility(GONE);
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footView);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    private Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = getPullable();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getY() - downY;
                if (pullable != null && !refreshing && !loading) {
                    if (distance > 0 && pullable.canPullDown()) {
                        showTip(headView, distance >= trigger() ? "释放立即刷新" : "下拉刷新");
                        pulling = true;
                    } else if (distance < 0 && pullable.canPullUp()) {
                        showTip(footView, -distance >= trigger() ? "释放立即加载" : "上拉加载更多");
                        pulling = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float moved = ev.getY() - downY;
                    if (moved >= trigger()) {
                        setRefresh();
                    } else if (-moved >= trigger()) {
                        startLoadMore();
                    } else {
                        headView.setVisibility(GONE);
                        footView.setVisibility(GONE);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float trigger() {
        return TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    private static void showTip(TextView tip, String text) {
        tip.setText(text);
        tip.setVisibility(VISIBLE);
    }

    /** 开始刷新（也可由代码调用），通知监听者 */
    public void setRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showTip(headView, "正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loading) {
            return;
        }
        loading = true;
        showTip(footView, "正在加载...");
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(this);
        }
    }

    /** 刷新结束：SUCCEED 或 FAIL */
    public void refreshFinish(int refreshResult) {
        refreshing = false;
        showResult(headView, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /** 加载结束：SUCCEED 或 FAIL */
    public void loadmoreFinish(int refreshResult) {
        loading = false;
        showResult(footView, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void showResult(final TextView tip, String text) {
        showTip(tip, text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((tip == headView && refreshing) || (tip == footView && loading)) {
                    return;
                }
                tip.setVisibility(GONE);
            }
        }, RESULT_SHOW_TIME);
    }

    public interface OnRefreshListener {
        /** 刷新 */
        void onRefresh(PullToRefreshView pullToRefreshView);

        /** 加载更多 */
        void onLoadMore(PullToRefreshView pullToRefreshView);
    }
}
