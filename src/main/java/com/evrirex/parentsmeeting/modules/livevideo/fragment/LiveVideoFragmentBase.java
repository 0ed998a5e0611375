package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livevideo.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播页面的主体：BigLiveVideoActivity 把它放进 android.R.id.content。按 mLayoutVideo 加载播放
 * 画面（vv_course_video_video）；直播流由业务层取到直播间信息后再放。返回键由 activity 转来，
 * 这里关闭页面。
 */
public class LiveVideoFragmentBase extends Fragment {
    protected Activity activity;
    /** 页面布局，子类在构造里换成自己的 */
    protected int mLayoutVideo = R.layout.activity_video;
    protected RelativeLayout mContentView;
    protected VideoView videoView;
    /** 是否横屏 */
    protected final AtomicBoolean mIsLand = new AtomicBoolean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mIsLand.set(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = (RelativeLayout) inflater.inflate(mLayoutVideo, container, false);
        videoView = mContentView.findViewById(R.id.vv_course_video_video);
        return mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /** activity 换方向时转来 */
    public void setRequestedOrientation(int requestedOrientation) {
        mIsLand.set(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** activity 的返回键：关闭页面 */
    public void onBackPressed() {
        activity.finish();
    }
}
