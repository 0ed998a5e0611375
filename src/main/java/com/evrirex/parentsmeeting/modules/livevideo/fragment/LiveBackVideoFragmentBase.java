package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livevideo.R;

/**
 * 回放页面的主体：LivePlaybackVideoActivity 把它放进 android.R.id.content。按 mLayoutVideo 加载播放
 * 画面（vv_course_video_video），建好 PlayerService；画面第一次就绪时 playNewVideo 打开视频。
 * 返回键由 activity 转来，这里关闭页面。
 */
public abstract class LiveBackVideoFragmentBase extends Fragment implements VideoView.SurfaceCallback {
    protected Activity activity;
    /** 页面布局，子类在构造里换成自己的 */
    protected int mLayoutVideo = R.layout.activity_video;
    protected RelativeLayout mContentView;
    protected VideoView videoView;
    protected PlayerService vPlayer;
    /** 是否横屏 */
    protected boolean mIsLand;
    /** 视频只在画面第一次就绪时打开 */
    private boolean mOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        onVideoCreate(savedInstanceState);
    }

    /** 建播放器；画面此时还没有，打开视频等 onSurfaceCreated */
    protected void onVideoCreate(Bundle savedInstanceState) {
        mIsLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        vPlayer = new PlayerService(activity, true);
        vPlayer.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = (RelativeLayout) inflater.inflate(mLayoutVideo, container, false);
        videoView = mContentView.findViewById(R.id.vv_course_video_video);
        videoView.initialize(activity, this, false);
        return mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /** 打开视频，由子类给出播放地址 */
    protected abstract void playNewVideo();

    /** activity 换方向时转来 */
    public void setRequestedOrientation(int requestedOrientation) {
        mIsLand = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /** activity 的返回键：关闭页面 */
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        vPlayer.setDisplay(holder);
        if (!mOpened) {
            mOpened = true;
            playNewVideo();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // 画面没了先停下，回到前台时由播放器判断是否接着放
        if (vPlayer.isInitialized()) {
            if (vPlayer.isPlaying()) {
                vPlayer.pause();
                vPlayer.setState(1);
            }
            vPlayer.releaseSurface();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vPlayer.onDestroy();
    }
}
