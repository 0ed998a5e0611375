/*
 * Shows one courseware image at a time and swaps it in only when the playback timestamp has
 * reached the courseware's own timestamp. Callers set the target with switchCourseWare and move
 * the clock with alignTimeStamp. Both go through syncCourseShow, which decides whether to load.
 * The image loads into a hidden ImageView and is then moved to the visible one, so the old slide
 * stays on screen until the new one is ready. A listener hears about each load's start and its
 * result, and failRetry forces a reload after a failed one.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;

public class CourseWareView extends FrameLayout {

    /**
     * Index 0 is the hidden load target and index 1 is the visible display; index 1 is added last,
     * so it is drawn on top.
     */
    private ImageView[] imageViews = new ImageView[2];
    /**
     * This starts at 0, so any bean with a positive timestamp waits until alignTimeStamp moves the
     * clock past it.
     */
    private long timeStamp;
    /**
     * This is the last bean a load was started for, not the last one that loaded successfully.
     */
    private CourseWareBean showCourseWareBean;
    private CourseWareBean currentCourseWareBean;
    private OnSwitchStatusListener onSwitchStatusListener;
    boolean hasFail = false;

    public CourseWareView(Context context) {
        this(context, null);
    }

    public CourseWareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseWareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageViews[0] = new ImageView(context);
        imageViews[0].setVisibility(View.INVISIBLE);
        imageViews[1] = new ImageView(context);
        for (ImageView imageView : imageViews) {
            addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * When force is true, the sameness and timestamp checks are skipped, but a null bean still
     * shows nothing.
     */
    public void switchCourseWare(CourseWareBean currentCourseWareBean, boolean force) {
        this.currentCourseWareBean = currentCourseWareBean;
        syncCourseShow(force);
    }

    public void switchCourseWare(CourseWareBean currentCourseWareBean) {
        switchCourseWare(currentCourseWareBean, false);
    }

    /**
     * 同步时间戳
     *
     * @param timeStamp
     */
    public void alignTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        syncCourseShow(false);
    }

    /**
     * For example, with a bean timestamp of 5000, alignTimeStamp(4000) shows nothing, and
     * alignTimeStamp(5000) starts the load because 5000 > 5000 is false.
     */
    private void syncCourseShow(boolean force) {
        if (!force && showCourseWareBean == currentCourseWareBean) {
            // 需要显示的课件,已经显示,不再显示
            return;
        }
        if (!force && showCourseWareBean != null && showCourseWareBean.equal(currentCourseWareBean)) {
            return;
        }
        // 没有课件需要显示 或者 课件时间戳大于音频时间戳,不显示
        if (currentCourseWareBean == null || (this.currentCourseWareBean.timestamp > this.timeStamp && !force)) {
            return;
        }
        if (onSwitchStatusListener != null) {
            onSwitchStatusListener.onBegin(currentCourseWareBean);
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the field when it runs, so a bean switched in after posting
                // is the one loaded.
                final CourseWareBean currentBean = currentCourseWareBean;
                if (currentBean == null) {
                    return;
                }
                ImageLoader.with(getContext()).load(currentBean.imgUrl).into(imageViews[0], new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // A callback for a bean that has since been replaced is dropped, so a
                        // slow, stale load cannot overwrite a newer slide.
                        if (currentBean != currentCourseWareBean) {
                            return;
                        }
                        boolean success = drawable != null;
                        if (drawable != null) {
                            imageViews[1].setImageDrawable(drawable);
                            imageViews[0].setImageDrawable(null);
                        }
                        if (onSwitchStatusListener != null) {
                            onSwitchStatusListener.onResult(success, currentBean);
                        }
                        hasFail = success == false;
                    }

                    @Override
                    public void onFail() {
                        if (currentBean != currentCourseWareBean) {
                            return;
                        }
                        if (onSwitchStatusListener != null) {
                            onSwitchStatusListener.onResult(false, currentBean);
                        }
                        hasFail = true;
                    }
                });
            }
        });
        // This is set before the load finishes, so a failed bean still counts as shown; only the
        // forced path in failRetry loads it again.
        showCourseWareBean = currentCourseWareBean;
    }

    public void setOnSwitchStatusListener(OnSwitchStatusListener onSwitchStatusListener) {
        this.onSwitchStatusListener = onSwitchStatusListener;
    }

    public void failRetry() {
        if (hasFail) {
            syncCourseShow(true);
        }
    }

    interface OnSwitchStatusListener {
        void onBegin(CourseWareBean courseWareBean);

        void onResult(boolean result, CourseWareBean courseWareBean);

    }
}
