/*
 * Plays an introduction video full screen, then moves on to the grade picker. onCreate reads the
 * passed BootResource, picks one of two video files by whether the screen ratio is nearer 1.78 or
 * 2.0, and sets it on the VideoView. Once the player is prepared, its aspect ratio is stored and
 * resizeVideoView scales the view to cover its parent, and this repeats on every global layout.
 * Finishing playback or tapping the back icon opens ActivityChvsChooseGrade and closes this
 * screen.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;

/****
 * 中文同桌你好放动画页面
 */
public class ActivityChvsRecommend extends XesActivity implements ViewTreeObserver.OnGlobalLayoutListener
{
    public static void open(Activity activity, BootResource resource)
    {
        Intent intent = new Intent(activity, ActivityChvsRecommend.class);
        intent.putExtra("resource", resource);
        activity.startActivity(intent);
    }

    private BootResource resource;

    private VideoView videoView;
    private ImageView returnBack;


    /**
     * Width divided by height of the loaded video; it stays 0 until onPrepared, so resizeVideoView
     * does nothing before then.
     */
    private float videoAspect;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        boolean success = false;

        do {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null)
                break;
            if (!bundle.containsKey("resource"))
                break;

            resource = bundle.getParcelable("resource");
            // The layout is inflated only after the resource extra is found; otherwise the
            // activity finishes without it.
            setContentView(R.layout.activity_chvs_recommend);
            success = true;
        }
        while (false);

        if (!success) {
            finish();
            return;
        }

        videoView = findViewById(R.id.videoView);
        returnBack = findViewById(R.id.iv_chvs_return_back);
        // The back icon skips the video and goes on to the grade picker instead of leaving the
        // flow.
        returnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startTopicActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoAspect = (float) mp.getVideoWidth() / mp.getVideoHeight();
                resizeVideoView();
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.stopPlayback();
                startTopicActivity();
            }
        });
        ViewTreeObserver observer = videoView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        {
            float screenWidth = ScreenUtils.getScreenWidth();
            float screenHeight = ScreenUtils.getScreenHeight();
            float screenRatio = screenWidth / screenHeight;
            final float targetRatio = 1.78f;
            final float landscapeRatio = 2.0f;
            String videoPath;
            // Example: a 1920×1080 screen (1.78) uses getIntroduce; 2340×1080 (about 2.17) is 0.17
            // from 2.0 and 0.39 from 1.78, so it uses getIntroduceFull. Ties go to getIntroduce.
            if (Math.abs(targetRatio - screenRatio) <= Math.abs(landscapeRatio - screenRatio))
                videoPath = resource.getIntroduce();
            else
                videoPath = resource.getIntroduceFull();
            videoView.setVideoPath(videoPath);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        videoView.pause();
    }



    @Override
    protected void onDestroy()
    {
        if (videoView != null && videoView.isPlaying())
            videoView.stopPlayback();
        super.onDestroy();
    }

    protected void startTopicActivity() {
        ActivityChvsChooseGrade.open(ActivityChvsRecommend.this, resource);
        // Finishing here keeps this screen out of the back stack, so pressing back from the picker
        // does not return to the video.
        ActivityChvsRecommend.this.finish();
    }

    @Override
    public void onGlobalLayout()
    {
        resizeVideoView();
    }

    private void resizeVideoView()
    {
        final View parentView = ((View) videoView.getParent());
        int width = parentView.getMeasuredWidth();
        int height = parentView.getMeasuredHeight();
        // Skipped until both the video aspect and the parent's measured size are known.
        if (videoAspect <= 0 ||
                width <= 0 || height <= 0)
            return;

        // Scales to cover: it fills the width first and, if the height falls short, fills the
        // height instead. Example with aspect 2.0: a 1000×1000 parent first gives 1000×500, then
        // 2000×1000; a 2000×800 parent gives 2000×1000 directly.
        int newWidth = width;
        int newHeight = (int)(newWidth / this.videoAspect);
        if (newHeight < height) {
            newWidth = (int)(height * this.videoAspect);
            newHeight = height;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Returning when the size is unchanged matters because setLayoutParams triggers another
        // layout, which calls onGlobalLayout and this method again.
        if (params.width == newWidth && params.height == newHeight)
            return;

        params.width = newWidth;
        params.height = newHeight;
        videoView.setLayoutParams(params);
    }
}
