package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.DrawingBoardView;

/**
 * The triple screen's courseware area: the current page's picture, the teacher's board strokes
 * drawn over it and a loading line while the page's strokes load. Calls may come from any thread;
 * the views change on the main thread.
 */
public class CanvasTripleScreenPager {
    /** switch states passed to {@link CallBack}: loading the page, shown, failed */
    public static final int SWITCH_BEGIN = 1;
    public static final int SWITCH_SUCCESS = 2;
    public static final int SWITCH_FAIL = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameLayout rootView;
    private CourseWareView courseWareView;
    private DrawingBoardView drawingBoardView;
    private TextView loadingView;
    private CallBack callBack;

    public CanvasTripleScreenPager(Context context) {
        this.context = context;
    }

    /** Puts the area into parent under what it holds; the teacher's video stays on top. */
    public void initView(ViewGroup parent, View videoView) {
        rootView = new FrameLayout(context);
        courseWareView = new CourseWareView(context);
        drawingBoardView = new DrawingBoardView(context);
        loadingView = new TextView(context);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setTextColor(Color.WHITE);
        for (View view : new View[]{courseWareView, drawingBoardView, loadingView}) {
            rootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // a page whose picture failed loads again when tapped
        rootView.setOnClickListener(v -> courseWareView.failRetry());
        if (parent != null) {
            parent.addView(rootView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (videoView != null && videoView.getParent() == parent) {
                videoView.bringToFront();
            }
        }
    }

    /** Starts with no loading line and reports each page switch to the callback. */
    public void initData() {
        loadingView.setVisibility(View.GONE);
        courseWareView.setOnSwitchStatusListener(new CourseWareView.OnSwitchStatusListener() {
            @Override
            public void onBegin(CourseWareBean courseWareBean) {
                report(SWITCH_BEGIN, courseWareBean);
            }

            @Override
            public void onResult(boolean result, CourseWareBean courseWareBean) {
                report(result ? SWITCH_SUCCESS : SWITCH_FAIL, courseWareBean);
            }
        });
    }

    private void report(int state, CourseWareBean courseWareBean) {
        if (callBack != null) {
            callBack.onCourseWareSwitchResult(state, courseWareBean);
        }
    }

    public DrawingBoardView getDrawingBoardView() {
        return drawingBoardView;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the page; the first page shows at once, later ones when the video reaches their time. */
    public void switchCourseWare(final CourseWareBean courseWareBean, final boolean isFirst) {
        mainHandler.post(() -> courseWareView.switchCourseWare(courseWareBean, isFirst));
    }

    /** The video's time (ms): a waiting page shows once the time reaches it. */
    public void alignTimeStamp(final long timeStamp) {
        mainHandler.post(() -> courseWareView.alignTimeStamp(timeStamp));
    }

    public void showLoading(final String text) {
        mainHandler.post(() -> {
            loadingView.setText(text);
            loadingView.setVisibility(View.VISIBLE);
        });
    }

    public void hideLoading() {
        mainHandler.post(() -> loadingView.setVisibility(View.GONE));
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public interface CallBack {
        void onCourseWareSwitchResult(int state, CourseWareBean courseWareBean);
    }
}
