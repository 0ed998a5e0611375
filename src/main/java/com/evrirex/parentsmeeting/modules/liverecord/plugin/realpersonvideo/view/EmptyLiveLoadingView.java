/*
 * Acts as a loading view that never shows anything. It hides itself at construction and again
 * whenever a teacher-area, courseware-area or no-teacher cover is requested. inits, showError and
 * showLoading do nothing, and getLayoutId returns 0.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;

public class EmptyLiveLoadingView extends BaseLiveLoadingView {
    public EmptyLiveLoadingView(Context context, int skinType) {
        super(context, skinType);
        // Hidden from the start so it takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    protected void inits() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void showTeacherAreaCover(boolean showCover) {
        setVisibility(View.GONE);
    }

    @Override
    public void showCoursewareAreaCover(boolean showCover, String testId) {
        setVisibility(View.GONE);
    }


    @Override
    public void showError(String info) {

    }

    @Override
    public void showLoading(boolean isShowLoading) {

    }

    @Override
    public void showNoTeacher(String teacherTip) {
        setVisibility(View.GONE);
    }

}
