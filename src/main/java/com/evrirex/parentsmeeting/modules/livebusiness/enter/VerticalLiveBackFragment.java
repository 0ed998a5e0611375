/*
 * Runs the portrait playback screen of a recorded live class. The constructor picks the playback
 * and refresh layouts, and a loading state is shown when the view is created and again on each
 * refresh. While a refresh or error layout is up, the cover background stays visible. Once
 * playback opens, the loading view, the media controller and the bottom toolbar are hidden. The
 * status bar stays visible on a black background instead of going full screen.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VerticalLiveBackMediaCtr;

public class VerticalLiveBackFragment extends VerticalLiveBackBaseFragment {
    public RelativeLayout rlCourseVideoFirstBackground;

    public VerticalLiveBackFragment() {
        // These layout ids are held in base-class fields, and setting them in the constructor
        // gives them their values before any view is created.
        mLayoutVideo = R.layout.live_business_vertical_live_back_root_layout;
        mLayoutBackgroundRefresh = R.layout.live_business_vertical_live_refresh_view;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated root has to be a RelativeLayout, or this cast throws ClassCastException.
        mContentView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        // Loading shows right away and stays until onPlayOpenSuccess calls hideLoadView.
        showLoad(VerticalLiveLoadType.LOADING);
        return mContentView;
    }

    @Override
    protected boolean showBufferingUI(int percent) {
        // Returns true for every percent, from 0 to 100 alike.
        return true;
    }

    @Override
    public void setFullScreenState() {
        Window _window = activity.getWindow();
        View decorView = _window.getDecorView();
        // Window.setStatusBarColor exists only from API 21 on.
        _window.setStatusBarColor(Color.BLACK);
        // SYSTEM_UI_FLAG_VISIBLE clears all system UI flags, so the status bar stays visible on
        // black instead of going immersive.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    protected LivebackMediaCtr createLivePlaybackMediaController() {
        // A new controller is built on each call from the current activity, playback fragment,
        // controller entity and content view, so all of these must already be set.
        return new VerticalLiveBackMediaCtr(activity, liveBackPlayVideoFragment, false, mediaControllerEntity,
                mContentView);
    }

    @Override
    protected void initView() {
        super.initView();
        // The cover is looked up after super.initView, and it stays null if the layout lacks that
        // id, which is why the methods below check it first.
        rlCourseVideoFirstBackground = (RelativeLayout) mContentView.findViewById(R.id.rl_course_video_first_backgroud);
    }

    @Override
    public void setLoaidngUlVisibility(int visibility) {
        if (rlCourseVideoFirstBackground != null) {
            rlCourseVideoFirstBackground.setVisibility(visibility);
        }
    }

    @Override
    protected void showRefresyLayout(int refreshType, int errorType) {
        super.showRefresyLayout(refreshType, errorType);
        // With a cover present, the default loading block is hidden and the loading container and
        // cover are shown, so the refresh layout appears together with the cover.
        if (rlCourseVideoFirstBackground != null) {
            View default_loading_container = findViewById(R.id.ll_vertical_live_default_loading_back_container);
            if (default_loading_container != null) {
                default_loading_container.setVisibility(View.GONE);
            }
            loadingViewContainer.setVisibility(View.VISIBLE);
            rlCourseVideoFirstBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
        hideLoadView();
        mPlayBackMediaController.hide();
        // post runs the Runnable on the UI thread after the messages already queued, so the
        // toolbar is hidden after the work started by the super call and by hide().
        tooBarLayout.post(new Runnable() {
            @Override
            public void run() {
                changeViewState(com.evrirex.parentsmeeting.modules.livebusiness.R.id
                        .live_business_rl_playback_bottom_toolbar_container, false);
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The loading state comes back on refresh and stays until the next onPlayOpenSuccess.
        showLoad(VerticalLiveLoadType.LOADING);
    }
}
