/*
 * Shows the student's own camera preview during a playback speaking interaction, with their name
 * and, outside courseware mode, a looping wave animation. initView inflates the layout and puts a
 * CameraView into the video container. on(speakType) attaches the root view at the LEVEL_QUES
 * layer only once, starts the camera if permission is held, and may show a toast or a three-second
 * tip. setMetaDataTime stores the playback window, and onPositionChanged calls off once the play
 * time leaves it. off clears the window, detaches the view, stops the camera and hides the tip.
 * onDestroy releases the camera and animation.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.google.android.cameraview.CameraView;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.unitybridge.widget.StrokeTextView;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.exercise.widget.TextureVideoViewOutlineProvider;

public class GroupSpeechBackPager extends LiveBasePager {
    private LinearLayout playbackTipLin;
    private TextView tvTipContent;
    private StrokeTextView tvName;
    private ViewGroup videoContainer;//摄像头容器
    private LottieAnimationView userWaveView;//发言动画
    private CameraView cameraView;//摄像头
    private View noCameraTipView;//没摄像头的提示
    private LiveViewAction liveViewAction;
    private LiveGetInfo getInfo;
    private boolean isCourseware = false;

    /**
     * -1 means no window is set; onPositionChanged does nothing until both bounds are
     * non-negative.
     */
    private long currentBeginTime = -1;
    private long currentEndTime = -1;
    /**
     * The pending hide task is kept so that a repeated showSpeechTip can cancel it before
     * scheduling a new one.
     */
    private Runnable closeTipRunnable;

    public GroupSpeechBackPager(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo, boolean isCourseware) {
        super(context);
        this.liveViewAction = liveViewAction;
        this.getInfo = getInfo;
        this.isCourseware = isCourseware;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.item_group3v3_video_playback, null);
        videoContainer = view.findViewById(R.id.fl_3v3_playback_video_container);
        userWaveView = view.findViewById(R.id.userWaveView);
        tvName = view.findViewById(R.id.tv_livevideo_primary_team_people_name);
        noCameraTipView = view.findViewById(R.id.rl_livevideo_course_item_video_nocamera);
        playbackTipLin = view.findViewById(R.id.fl_3v3_playback_tip);
        tvTipContent = view.findViewById(R.id.group3v3_speech_toggle_tips);

        // The tip text is fixed here. initCameraView has to run after videoContainer is looked up,
        // because it adds the camera into that container.
        tvTipContent.setText("你被老师选中发言啦");
        initCameraView();
        return view;
    }

    public void on(int speakType) {
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This guard makes a second on() a no-op while the view is attached, with no repeated
        // toast or tip. Once off() removes the view, the next on() runs fully again.
        if (getRootView().getParent() == null) {
            if (isCourseware) {
                userWaveView.setVisibility(View.GONE);
                // In courseware mode the wave stays hidden and the width is LiveVideoPoint's x4
                // instead of full width. Otherwise the view spans its parent and the wave
                // animation starts.
                p.width = LiveVideoPoint.getInstance().x4;
                liveViewAction.addView(LiveVideoLevel.LEVEL_QUES, getRootView(), p);
            } else {
                liveViewAction.addView(LiveVideoLevel.LEVEL_QUES, getRootView(), p);
                userWaveView.setVisibility(View.VISIBLE);
                startWaveView();
            }
            tvName.setText(getInfo.getStuName());
            // If permission is already held, the camera starts now. If not, the no-camera tip
            // shows, and the callback in checkPermission starts the camera and hides the tip if
            // permission is granted later.
            if (checkPermission()) {
                cameraView.start();
                noCameraTipView.setVisibility(View.GONE);
            } else {
                noCameraTipView.setVisibility(View.VISIBLE);
            }

            if (speakType == 129) {
                //老师自己开启同时发言
                XESToastUtils.showToast("老师开启同时发言");
            } else if (speakType == 131) {
                // A speakType of 131 shows the self-hiding tip. Any value other than 129 or 131,
                // including the -1 from on(), shows neither a toast nor a tip.
                showSpeechTip();
            }

        }
    }

    public void on() {
        // -1 matches neither speakType branch, so the view attaches without a toast or tip.
        on(-1);
    }

    public void off() {
        // The window is reset first so that later onPositionChanged calls skip the range check and
        // do not call off again.
        currentBeginTime = -1;
        currentEndTime = -1;
        liveViewAction.removeView(getRootView());
        release();
        closeSpeechTip();
    }

    /**
     * 设置互动时间范围
     */
    public void setMetaDataTime(long beginTime, long endTime) {
        this.currentBeginTime = beginTime;
        this.currentEndTime = endTime;
    }

    public void onPositionChanged(long playTime) {
        if (currentBeginTime >= 0 && currentEndTime >= 0) {
            // Both bounds are inclusive. With a window of 10000 to 25000, play times of 9000 or
            // 26000 call off(), while 10000, 15000 and 25000 keep the view.
            if (playTime < currentBeginTime || playTime > currentEndTime) {
                off();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * This is shared by off and onDestroy. The camera is stopped only when it is open, so a second
     * release does not stop it again.
     */
    private void release() {
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
        if (userWaveView != null) {
            userWaveView.destroyDrawingCache();
        }
    }

    private void startWaveView() {
        // The animation is loaded from the siriwave assets. The delegate below loads each image by
        // its file name, id and size, again from assets.
        LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("siriwave/images", "siriwave/data.json");
        if (userWaveView != null) {
            userWaveView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext));
            userWaveView.useHardwareAcceleration(true);
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(userWaveView, fileName, asset.getId(), asset.getWidth(),
                            asset.getHeight(), mContext);
                }
            };
            userWaveView.setImageAssetDelegate(imageAssetDelegate);
            // The wave loops until the view is detached and released.
            userWaveView.loop(true);
            userWaveView.playAnimation();
        }
    }

    private void initCameraView() {

        cameraView = new CameraView(mContext);
        cameraView.setFacing(1);//前置摄像头
        cameraView.setAutoFocus(true);
        SurfaceView surfaceView = null;
        // 获取CameraView中得SurfaceView
        for (int i = 0; i < cameraView.getChildCount(); i++) {
            View fCameraView = cameraView.getChildAt(i);
            if (fCameraView instanceof SurfaceView) {
                surfaceView = (SurfaceView) fCameraView;
                surfaceView.setZOrderOnTop(false);
                break;
            }
        }
        // Outline clipping to 4 dp rounded corners needs API 21 or later. On older versions, or
        // when no SurfaceView child exists, the preview keeps square corners.
        if (surfaceView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            surfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(SizeUtils.Dp2Px(mContext, 4)));
            surfaceView.setClipToOutline(true);
        }

        videoContainer.addView(cameraView);
    }

    private boolean checkPermission() {
        // Returns the current grant state for code 201. Only onGuarantee acts: it starts the
        // camera and hides the no-camera tip when permission is granted later.
        return XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                cameraView.start();
                noCameraTipView.setVisibility(View.GONE);
            }

        }, new int[]{201});
    }

    public void showSpeechTip() {
        playbackTipLin.setVisibility(View.VISIBLE);
        // Any earlier pending hide is cancelled, so the tip stays 3000 ms from the latest call.
        // For calls at 0 ms and 2000 ms, the tip hides at 5000 ms.
        if (closeTipRunnable != null) {
            LiveMainHandler.getMainHandler().removeCallbacks(closeTipRunnable);
        }
        closeTipRunnable = new Runnable() {
            @Override
            public void run() {
                closeSpeechTip();
            }
        };
        LiveMainHandler.getMainHandler().postDelayed(closeTipRunnable, 3 * 1000);
    }

    public void closeSpeechTip() {
        // The pending hide task is not cancelled here; if it runs afterwards, it just hides the
        // already hidden tip.
        playbackTipLin.setVisibility(View.GONE);
    }

}
