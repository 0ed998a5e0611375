package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.PlayerRetryClickListener;

/**
 * Loading / error layer over a player. Subclasses give the layout and find llLoading and mBtnRetry
 * in initViews; the covers (courseware and teacher areas) are separate room views, shown or hidden
 * from here.
 */
public abstract class BaseLiveLoadingView extends BaseLivePluginView {
    protected int skinType;
    protected View llLoading;
    protected Button mBtnRetry;
    protected CourseWareAreaView mIvCoursewareArea;
    protected BaseLivePluginView mIvTeacherArea;
    protected PlayerRetryClickListener mRetryClickListener;

    public BaseLiveLoadingView(Context context, int skinType) {
        super(context);
        this.skinType = skinType;
    }

    public BaseLiveLoadingView(Context context) {
        super(context);
    }

    public BaseLiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLiveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int skinType) {
        this.skinType = skinType;
    }

    public void setRetryClickListener(PlayerRetryClickListener listener) {
        mRetryClickListener = listener;
        if (mBtnRetry != null) {
            mBtnRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onclick();
                    }
                }
            });
        }
    }

    public abstract void showLoading(boolean isShowLoading);

    public abstract void showError(String info);

    /** No teacher in the room: the teacher cover shows, the loading row hides. */
    public void showNoTeacher(String teacherTip) {
        setVisibility(VISIBLE);
        if (llLoading != null) {
            llLoading.setVisibility(GONE);
        }
        showTeacherAreaCover(true);
    }

    public void showTeacherAreaCover(boolean showCover) {
        if (mIvTeacherArea != null) {
            mIvTeacherArea.setVisibility(showCover ? VISIBLE : GONE);
        }
    }

    public void showCoursewareAreaCover(boolean showCover) {
        showCoursewareAreaCover(showCover, null);
    }

    public void showCoursewareAreaCover(boolean showCover, String testId) {
        if (mIvCoursewareArea != null) {
            mIvCoursewareArea.setVisibility(showCover ? VISIBLE : GONE);
        }
    }

    /** The picture is on: this layer and both covers go away. */
    public void hideAll() {
        showTeacherAreaCover(false);
        showCoursewareAreaCover(false);
        setVisibility(GONE);
    }

    public CourseWareAreaView getCourseWareArea() {
        return mIvCoursewareArea;
    }

    public BaseLivePluginView getTeacherArea() {
        return mIvTeacherArea;
    }
}
