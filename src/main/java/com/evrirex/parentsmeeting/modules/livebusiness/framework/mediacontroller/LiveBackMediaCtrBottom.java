/*
 * Bottom control bar for playback that extends MediaControllerBottom2. It reads the pattern,
 * skinType and islocal extras from the launching Intent to choose one of four layouts. It then
 * wires the pause button, a speed picker popup, a video-model picker popup, a delayed screenshot
 * button and a half-body seek listener. The two popups are built lazily on the first tap and
 * toggle each other off. Changes to videoTeacher go through setVideoTeacherStaus, which relabels
 * the switch button, shows or hides the mark controls and resets half-body speed to 1x. onShow and
 * onHide post MediaCtrEvent types 1 and 2 on LiveEventBus and mirror visibility into
 * StaticVariable.BACK_MEDIA_CTR_SHOW.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.IPlayBackMediaCtr;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaControllerBottom2;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.common.StaticVariable;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LiveBackMediaCtrBottom extends MediaControllerBottom2 {
    private TextView tvSpeed;
    private TextView tvMark;
    private ImageView ivForwardSign;
    private ImageView ivNextSign;
    private ImageView ivMark;
    private ImageView ivMarkList;
    private ImageView ivCatScreen;

    private RelativeLayout rlKeyPoints;
    private RelativeLayout rlKeytip;

    private ListView lvSpeed;
    private PopupWindow mSppedPopWindow;
    /**
     * Speed last applied through the picker, seeded from mPlayer.getSpeed() in setSpeedInfo. It is
     * also the tag that marks the selected speed row, and picking a row equal to it returns before
     * setSpeed is called.
     */
    private float currentSpeed;
    private CommonAdapter mSpeedListAdapter;
    /**
     * Last state passed to updatePausePlay; it is read only when logging a pause-button click.
     */
    private boolean isPlaying;

    /**
     * Passed to ScreenShotSimple when the first capture is requested, so setmVPlayer must run
     * before that tap; reassigning the field later does not change the object already handed over.
     */
    private PlayerService mVPlayer;  // 回放截屏要用到
    private PlayBackTooBarLayout mPlayBackTooBarLayout;

    /**
     * Label of the model now playing, set by setVideoTeacherStaus for videoTeacher 1, 5 and 6 and
     * by the picker. It stays null until one of those runs, and then any pick differs from it.
     */
    private String currentVideoModel;

    private ListView lvVideoChange;
    private PopupWindow mVideoChangeWindow;
    /**
     * When true, setLocalView hides the sign, mark and switch controls.
     */
    private boolean islocal;
    private CommonAdapter mVideoChangeAdapter;
    private int mSkinType;
    /**
     * Defaults to 1 when the extra is absent; 50 selects the vertical layout, and
     * LiveGetInfo.isBigLiveHalfBodyLive decides the half-body layout.
     */
    private int pattern;

    private ScreenShotSimple screenShotSimple;

    /**
     * Built once and reused for every capture, so removeCallbacks in onDetachedFromWindow can
     * cancel a pending one by identity.
     */
    private Runnable sreenShotRunnable;
    /**
     * Set by resetSpeed just before a simulated row click so that click applies 1x without the
     * toast; every path through the click handler that reaches the speed check clears it again.
     */
    private boolean autoResetSpeed = false;
    private boolean mSreenShoting = false;
    /**
     * Looked up lazily through ProxUtil from the context; if the lookup yields null, logging is
     * skipped and the lookup is retried on the next click.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;

    /**
     * The toolbar layout is kept so a screenshot tap can hide it before capture; it may be null,
     * which the tap handler checks.
     */
    public LiveBackMediaCtrBottom(Context context, IPlayBackMediaCtr controller, BackMediaPlayerControl mPlayerControl, PlayBackTooBarLayout mPlayBackTooBarLayout) {
        super(context, controller, mPlayerControl);
        this.mPlayBackTooBarLayout = mPlayBackTooBarLayout;
    }

    @Override
    protected View inflateLayout() {
        // Every layout choice and mode check below depends on these extras, so they are read
        // before inflating. The cast requires mContext to be an Activity.
        Intent intent = ((Activity) mContext).getIntent();
        islocal = intent.getBooleanExtra("islocal", false);
        mSkinType = intent.getIntExtra("skinType", 0);
        pattern = intent.getIntExtra("pattern", 1);
        View view = null;
        // The order of checks decides ties: half-body first, then pattern 50, then skin type 1,
        // otherwise the default layout. For example, pattern 50 with skin type 1 inflates the
        // vertical layout.
        if(isHalfBody()){
            view = LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_halfbody_mediactr_bottom, this);
        } else if (isVerticalLive()) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_vertical_live_mediactr_bottom, this);
        } else if(isPrimarySchool()) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_ps_mediactr_bottom, this);
        }else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_mediactr_bottom, this);
        }

        // Any of these ids may be absent from the chosen layout, so findViewById can return null
        // here; the setters below check each view for null.
        tvMark = findViewById(R.id.tv_video_mediacontroller_controls_view_mark);
        ivForwardSign = findViewById(R.id.iv_forward_sign);
        ivNextSign = findViewById(R.id.iv_next_sign);
        ivMarkList = findViewById(R.id.iv_liveback_halfbody_mark_list);
        ivMark = findViewById(R.id.iv_liveback_halfbody_mark);//播放器界面的中的打点
        ivCatScreen = findViewById(R.id.iv_liveback_halfbody_cat_screen);

        // Visibility is applied before the screenshot listener is attached, and both touch only
        // views that exist in the inflated layout.
        setLocalView(islocal);
        doScreenShot();
        return view;
    }

    public void setmVPlayer(PlayerService mVPlayer) {
        this.mVPlayer = mVPlayer;
    }

    /**
     * Skin type 1 picks the ps layout and item UI type 1 in both pickers.
     */
    private boolean isPrimarySchool() {
        return mSkinType == 1;
    }

    /**
     * Delegates to LiveGetInfo with the pattern extra; inflateLayout, updatePausePlay and both
     * popup builders check this before any other mode.
     */
    private boolean isHalfBody() {
        return LiveGetInfo.isBigLiveHalfBodyLive(pattern);
    }

    /**
     * Pattern 50 picks the vertical layout, leaves the screenshot button's visibility as the
     * layout sets it, and forces the speed label to GONE.
     */
    private boolean isVerticalLive()  {
        return 50 == pattern;
    }

    /**
     * The capture handler is attached only when the layout contains the screenshot button.
     */
    private void doScreenShot() {
        if (ivCatScreen != null) {
            ivCatScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flag blocks repeat taps until the delayed capture has run. It is set
                    // here and cleared inside the runnable or when a pending capture is dropped.
                    if (mSreenShoting) {
                        BigLiveToast.showToast("正在截屏中", true);
                        return;
                    }
                    mSreenShoting = true;
                    // The toolbar is hidden before the capture is scheduled rather than after it
                    // runs.
                    if (mPlayBackTooBarLayout != null) {
                        mPlayBackTooBarLayout.onHide();
                    }
                    // Created on the first tap with whatever mVPlayer holds at that moment, then
                    // reused for later taps.
                    if (null == screenShotSimple) {
                        screenShotSimple = new ScreenShotSimple(mContext, mVPlayer);
                    }
                    if (sreenShotRunnable == null) {
                        sreenShotRunnable = new Runnable() {
                            @Override
                            public void run() {
                                screenShotSimple.getScreenShortBitmap();
                                mSreenShoting = false;
                            }
                        };
                    }
                    // Both are non-null by this point, so this always schedules. The capture runs
                    // 300 ms later on the UI thread through the button's handler.
                    if (screenShotSimple != null && sreenShotRunnable != null) {
                        ivCatScreen.postDelayed(sreenShotRunnable, 300);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a capture still waiting in its 300 ms window and clears the busy flag. Without
        // clearing it, any tap after the view is reattached would be refused with the busy toast.
        if (ivCatScreen != null && sreenShotRunnable != null) {
            ivCatScreen.removeCallbacks(sreenShotRunnable);
            mSreenShoting = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void findViewItems() {
        // Runs after the superclass has found its views. It then replaces the pause button's
        // listener and, in half-body mode, the seek listener.
        super.findViewItems();
        mPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // controller.pause() is called on every tap. The logged isPlaying is whatever
                // updatePausePlay last stored.
                controller.pause();
                if (contextLiveAndBackDebug == null) {
                    contextLiveAndBackDebug = ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
                }
                if (contextLiveAndBackDebug != null) {
                    LiveRoomLog.playBtnClick(contextLiveAndBackDebug, isPlaying, 0);
                }
            }
        });
        // In half-body mode the inherited seek listener is removed at once, and
        // mHalfBodySeekListener is attached one second later, so seek changes in that first second
        // reach no listener.
        if(isHalfBody()){
            mProgress.setOnSeekBarChangeListener(null);
            mProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgress.setOnSeekBarChangeListener(mHalfBodySeekListener);
                }
            }, 1000);
        }
    }

    @Override
    public void updatePausePlay(boolean isPlay) {
        // true shows the play icon and false the pause icon. The half-body resources also serve
        // skin type 1 and the default skin; only vertical mode uses its own pair.
        this.isPlaying = isPlay;
        if (isPlay) {
            if(isHalfBody()){
                mPauseButton.setImageResource(R.drawable.live_business_icon_mediactr_play_halfbody);
            }else if(isVerticalLive()){
                mPauseButton.setImageResource(R.drawable.live_business_vertical_live_icon_mediactr_play);
            }else {
                if(isPrimarySchool()) {
                    mPauseButton.setImageResource(R.drawable.live_business_icon_mediactr_play_halfbody);
                } else {
                    mPauseButton.setImageResource(R.drawable.live_business_icon_mediactr_play_halfbody);
                }
            }
        } else {
            if(isHalfBody()){
                mPauseButton.setImageResource(R.drawable.live_business_halfbody_icon_mediactr_pause);
            }else if(isVerticalLive()){
                mPauseButton.setImageResource(R.drawable.live_business_vertical_live_icon_mediactr_pause);
            }else {
                if(isPrimarySchool()) {
                    mPauseButton.setImageResource(R.drawable.live_business_halfbody_icon_mediactr_pause);
                }else {
                    mPauseButton.setImageResource(R.drawable.live_business_halfbody_icon_mediactr_pause);
                }
            }
        }
    }

    @Override
    protected void setSpeedInfo() {
        tvSpeed = findViewById(R.id.tv_video_mediacontroller_controls_speed);
        // The starting speed is taken from mPlayer, but the label shows the fixed text 倍速 until a
        // row is picked.
        currentSpeed = mPlayer.getSpeed();
        tvSpeed.setText("倍速");
        tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the bar shown while choosing. The video-model popup is closed so only one
                // popup is open at a time, and a second tap on the label closes this one.
                controller.show();
                if (mVideoChangeWindow != null && mVideoChangeWindow.isShowing()) {
                    mVideoChangeWindow.dismiss();
                }
                if (null == mSppedPopWindow) {
                    initSpeedPopWindow();
                }
                if (mSppedPopWindow.isShowing()) {
                    mSppedPopWindow.dismiss();
                } else {
                    showSpeedSelect();
                }
            }
        });
    }

    @Override
    protected void setVideoTeacherChange() {
        // Labels the button and applies the current videoTeacher state before the listener is set,
        // so setVideoTeacherStaus may replace this text right away.
        if (tvVideoChange != null) {
            tvVideoChange.setText("主讲回放");
            setVideoTeacherStaus();

            tvVideoChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // videoTeacher values 4 and 3 refuse the picker with a download toast and
                    // leave both popups as they are; any other value opens the picker.
                    if (4 == videoTeacher) {
                        XESToastUtils.showToast(mContext, "请下载主讲老师视频");
                        return;
                    }

                    if (3 == videoTeacher) {
                        XESToastUtils.showToast(mContext, "请下载辅导老师视频");
                        return;
                    }

                    controller.show();

                    if (mSppedPopWindow != null && mSppedPopWindow.isShowing()) {
                        mSppedPopWindow.dismiss();
                    }

                    if (null == mVideoChangeWindow) {
                        initVideoChangePopWindow();
                    }

                    if (mVideoChangeWindow.isShowing()) {
                        mVideoChangeWindow.dismiss();
                    } else {
                        showVideoChangeSelect();
                    }
                }
            });
        }
    }

    int mPopWinOffX;
    int mPopWinOffY;

    /**
     * Places the popup above the label. The x offset centres it on tvSpeed and then shifts it left
     * by a third of its width, and the y offset puts its bottom edge 6 dp above the label's top.
     * Example: label x=500 and width 60, popup 180×300, label top 900, 6 dp = 18 px gives off=60,
     * x=500-60-60=380 and y=900-300-18=582.
     */
    private void showSpeedSelect() {
        int[] location = new int[2];
        tvSpeed.getLocationInWindow(location);
        int off = (mSppedPopWindow.getContentView().getMeasuredWidth() - tvSpeed.getMeasuredWidth()) / 2;
        int popMeasuredHeight = mSppedPopWindow.getContentView().getMeasuredHeight();
        mPopWinOffX = location[0] - off - mSppedPopWindow.getContentView().getMeasuredWidth() / 3;
        mPopWinOffY = location[1] - popMeasuredHeight;
        mPopWinOffY = mPopWinOffY - SizeUtils.Dp2Px(getContext(), 6f);
        mSppedPopWindow.showAtLocation(tvSpeed, Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
    }

    int mVideoChangeOffX;
    int mVideoChangeOffY;

    /**
     * Same placement as the speed popup but without the third-width shift, and nudged 2 dp right.
     * Example: label x=400 and width 80, popup 120×200, top 900, 2 dp = 6 px and 6 dp = 18 px
     * gives off=20, x=400-20+6=386 and y=900-200-18=682.
     */
    private void showVideoChangeSelect() {
        int[] location = new int[2];
        tvVideoChange.getLocationInWindow(location);
        int off = (mVideoChangeWindow.getContentView().getMeasuredWidth() - tvVideoChange.getMeasuredWidth()) / 2;
        int popMeasuredHeight = mVideoChangeWindow.getContentView().getMeasuredHeight();
        mVideoChangeOffX = location[0] - off;
        mVideoChangeOffY = location[1] - popMeasuredHeight;
        mVideoChangeOffX = mVideoChangeOffX + SizeUtils.Dp2Px(getContext(), 2f);
        mVideoChangeOffY = mVideoChangeOffY - SizeUtils.Dp2Px(getContext(), 6f);
        mVideoChangeWindow.showAtLocation(tvVideoChange, Gravity.NO_GRAVITY, mVideoChangeOffX, mVideoChangeOffY);
    }

    private void initSpeedPopWindow() {
        // The list order fixes row positions, so position 3 is 1x, which resetSpeed relies on.
        final ArrayList<Float> speeds = new ArrayList<>();
        speeds.add(2f);
        speeds.add(1.5f);
        speeds.add(1.25f);
        speeds.add(1f);
        speeds.add(0.8f);
        int layout = 0;
        if(isHalfBody()) {
            layout = R.layout.live_business_liveback_halfbody_playspeed_popwindow_layout;
        }else {
            layout = R.layout.live_business_ps_playspeed_popwindow_layout;
        }
        View view = View.inflate(getContext(), layout, null);

        mSppedPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        mSppedPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置完此属性点击屏幕任一处才可以使popupwindow消失
        mSppedPopWindow.setOutsideTouchable(true);
        lvSpeed = view.findViewById(R.id.live_business_lv_playspeed);
        // Item UI type is 1 for skin type 1 and 2 otherwise; half-body items also receive the
        // pattern.
        final int speedItemUiType = isPrimarySchool() ? 1 : 2;
        mSpeedListAdapter = new CommonAdapter<Float>(speeds) {
            @Override
            public AdapterItemInterface<Float> getItemView(Object o) {
                PlaySpeedItem playSpeedItem = new PlaySpeedItem(getContext(), this, speedItemUiType);
                if(isHalfBody()) {
                    playSpeedItem.setPattern(pattern);
                }
                return playSpeedItem;
            }
        };
        lvSpeed.setAdapter(mSpeedListAdapter);
        // The tag marks the selected row and starts as the speed read from mPlayer.
        mSpeedListAdapter.setmTagObject(currentSpeed);
        lvSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                float speed = speeds.get(position);
                // The label update and the multiSpeed log happen even when the pick equals the
                // current speed; only the speed change below is skipped in that case.
                mSppedPopWindow.dismiss();
                tvSpeed.setText(speed + "×");
                if (contextLiveAndBackDebug == null) {
                    contextLiveAndBackDebug = ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
                }
                if (contextLiveAndBackDebug != null) {
                    LiveRoomLog.multiSpeed(contextLiveAndBackDebug, speed + "x");
                }
                // Picking the current speed stops here, after clearing autoResetSpeed so a later
                // manual pick still shows its toast.
                if(speed == currentSpeed) {
                    autoResetSpeed = false;
                    return;
                }
                mPlayer.setSpeed(speed);
                currentSpeed = speed;
                mSpeedListAdapter.setmTagObject(currentSpeed);
                // The toast is shown only for a manual pick, not for a reset started by
                // resetSpeed.
                if (!autoResetSpeed) {
                    BigLiveToast.showToast("已调整为" + speed + "倍速播放", isPrimarySchool());
                }
                autoResetSpeed = false;

                // A fresh random UUID is logged under the key uuid for each change. The two
                // ThreadMap values are fetched with getAndRemoveKey, so each is read once by the
                // first change logged after it is stored.
                String deviceId = UUID.randomUUID() + "";
                Map<String, String> analysisMap = new HashMap<>();
                analysisMap.put("logtype", "usersetspeed");
                analysisMap.put("speed", speed + "");
                analysisMap.put("uuid", deviceId + "");

                analysisMap.put("mInitialized", "" + ThreadMap.getInstance().getAndRemoveKey("play_setspeed_init"));
                analysisMap.put("streamId", "" + ThreadMap.getInstance().getAndRemoveKey("play_setspeed_streamid"));
                UmsAgentManager.umsAgentDebug(getContext(), LogConfig.PLAY_SET_SPEED, analysisMap);
            }
        });

        // Measuring with unspecified specs gives the content view the sizes that showSpeedSelect
        // reads. Without this, the measured width and height would be 0 on the first show.
        view.measure(0, 0);
    }

    /**
     * Only half-body mode resets, and only once the speed list exists. It simulates a tap on
     * position 3 (1x) with autoResetSpeed set, so the speed goes to 1x with no toast. If the popup
     * has never been opened, nothing happens.
     */
    private void resetSpeed() {
        if (isHalfBody() && lvSpeed != null) {
            autoResetSpeed = true;
            lvSpeed.performItemClick(lvSpeed.getChildAt(3), 3, lvSpeed.getItemIdAtPosition(3));
        }
    }

    /**
     * Filled by setVideoModelList and read by the picker adapter; entries are appended there and
     * not cleared there.
     */
    final ArrayList<String> videoModels = new ArrayList<>();

    /**
     * Adds one label per non-empty file id, in a fixed order. For example, only a file id and an
     * after-class file id give two rows: the first and third labels. A null entity throws.
     */
    protected void setVideoModelList(VideoLivePlayBackEntity livePlayBackEntity) {
        if (!TextUtils.isEmpty(livePlayBackEntity.getFileId())) {
            videoModels.add("主讲回放");
        }
        if (!TextUtils.isEmpty(livePlayBackEntity.getBeforeClassFileId())) {
            videoModels.add("课前辅导");
        }
        if (!TextUtils.isEmpty(livePlayBackEntity.getAfterClassFileId())) {
            videoModels.add("课后辅导");
        }
    }

    /**
     * Stored in the inherited isMarkShow, which setVideoTeacherStaus reads for videoTeacher 0, 1
     * and 3 on its next call. A null argument throws on unboxing.
     */
    protected void setBottomBarVideoMark(Boolean bottomBarVideoMark) {
        isMarkShow = bottomBarVideoMark;
    }

    /**
     * Built on the first tap, so its rows come from videoModels as filled by then.
     */
    private void initVideoChangePopWindow() {
        int layout = 0;
        if(isHalfBody()) {
            layout = R.layout.live_business_liveback_halfbody_zhujianghuifang_popwindow_layout;
        }else {
            layout = R.layout.live_business_ps_zhujianghuifang_popwindow_layout;
        }
        View view = View.inflate(getContext(), layout, null);

        mVideoChangeWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        mVideoChangeWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置完此属性点击屏幕任一处才可以使popupwindow消失
        mVideoChangeWindow.setOutsideTouchable(true);
        lvVideoChange = view.findViewById(R.id.live_business_lv_videochange);
        final int speedItemUiType = isPrimarySchool() ? 1 : 2;
        mVideoChangeAdapter = new CommonAdapter<String>(videoModels) {
            @Override
            public AdapterItemInterface<String> getItemView(Object o) {
                VideoModelItem videoModelItem = new VideoModelItem(getContext(), this, speedItemUiType);
                if (isHalfBody()) {
                    videoModelItem.setPattern(pattern);
                }
                return videoModelItem;
            }
        };
        lvVideoChange.setAdapter(mVideoChangeAdapter);
        mVideoChangeAdapter.setmTagObject(currentVideoModel);
        lvVideoChange.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String videoModel = videoModels.get(position);
                mVideoChangeWindow.dismiss();
                // A pick equal to the current model does nothing more. The three known labels map
                // to videoTeacher 1, 5 and 6, and each is applied through setVideoTeacherStaus and
                // reported with mPlayer.onVideoStatusChange(1001, videoTeacher). Any other label
                // still updates the text and currentVideoModel.
                if (TextUtils.equals(videoModel, currentVideoModel)) {
                    return;
                } else if (TextUtils.equals(videoModel, "主讲回放")) {
                    videoTeacher = 1;
                    setVideoTeacherStaus();
                    mPlayer.onVideoStatusChange(1001, videoTeacher);
                }else if (TextUtils.equals(videoModel, "课前辅导")) {
                    videoTeacher = 5;
                    setVideoTeacherStaus();
                    mPlayer.onVideoStatusChange(1001, videoTeacher);
                }else if (TextUtils.equals(videoModel, "课后辅导")) {
                    videoTeacher = 6;
                    setVideoTeacherStaus();
                    mPlayer.onVideoStatusChange(1001, videoTeacher);
                }
                tvVideoChange.setText(videoModel);
                currentVideoModel = videoModel;
                mVideoChangeAdapter.setmTagObject(currentVideoModel);
            }
        });

        view.measure(0, 0);
    }

    @Override
    protected void setVideoTeacherStaus() {
        // Maps videoTeacher to the switch button and the marks. 0 hides the button. 3 and 4 show a
        // grey button with fixed text. 1, 5 and 6 set both the text and currentVideoModel. Values
        // 1 and 3 show the marks when isMarkShow is set, while 4, 5 and 6 hide them. Each listed
        // nonzero value calls resetSpeed first, and any other nonzero value only makes the button
        // visible.
        if (tvVideoChange != null) {
            if (videoTeacher == 0) {
                tvVideoChange.setVisibility(GONE);
                setViewVisiadle(isMarkShow ? View.VISIBLE : View.GONE, View.VISIBLE);

            } else {
                if (3 == videoTeacher) {
                    resetSpeed();
                    tvVideoChange.setVisibility(VISIBLE);
                    tvVideoChange.setText("主讲回放");
                    tvVideoChange.setBackgroundResource(R.drawable.shape_video_bottom_teacher_change_bg);
                    tvVideoChange.setTextColor(getResources().getColor(R.color.grey_middle));

                    setViewVisiadle(isMarkShow ? View.VISIBLE : View.GONE, View.VISIBLE);
                } else if (4 == videoTeacher) {
                    resetSpeed();
                    tvVideoChange.setVisibility(VISIBLE);
                    tvVideoChange.setText("辅导回放");
                    tvVideoChange.setBackgroundResource(R.drawable.shape_video_bottom_teacher_change_bg);
                    tvVideoChange.setTextColor(getResources().getColor(R.color.grey_middle));

                    setViewVisiadle(View.GONE, View.GONE);
                } else {
                    tvVideoChange.setVisibility(VISIBLE);
                    if (1 == videoTeacher) {
                        resetSpeed();
                        tvVideoChange.setText("主讲回放");
                        currentVideoModel = "主讲回放";
                        setViewVisiadle(isMarkShow ? View.VISIBLE : View.GONE, View.VISIBLE);

                    } else if (5 == videoTeacher) {
                        resetSpeed();
                        tvVideoChange.setText("课前辅导");
                        currentVideoModel = "课前辅导";
                        setViewVisiadle(View.GONE, View.GONE);
                    } else if (6 == videoTeacher) {
                        resetSpeed();
                        tvVideoChange.setText("课后辅导");
                        currentVideoModel = "课后辅导";
                        setViewVisiadle(View.GONE, View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies the first argument to the mark text, both sign icons and the mark-list icon. ivMark
     * is set to GONE whatever is passed.
     */
    public void setViewVisiadle(int visiadle, int markVisiable) {
        if (tvMark != null) {
            tvMark.setVisibility(visiadle);
        }
        if (ivForwardSign != null) {
            ivForwardSign.setVisibility(visiadle);
        }
        if (ivNextSign != null) {
            ivNextSign.setVisibility(visiadle);
        }
        if (ivMark != null) {//播放器界面中的打点
            ivMark.setVisibility(View.GONE);
        }
        if (ivMarkList != null) {
            ivMarkList.setVisibility(visiadle);
        }

    }

    /**
     * Local playback hides the signs, marks and switch button; otherwise they are shown. The
     * screenshot button is made visible in every non-vertical mode regardless of islocal.
     */
    private void setLocalView(boolean islocal) {
        int visiable = islocal ? View.GONE : View.VISIBLE;
        if (ivForwardSign != null) {
            ivForwardSign.setVisibility(visiable);
        }
        if (ivNextSign != null) {
            ivNextSign.setVisibility(visiable);
        }
        if (ivMark != null) {
            ivMark.setVisibility(visiable);
        }
        if (ivMarkList != null) {
            ivMarkList.setVisibility(visiable);
        }

        if(!isVerticalLive()) {
            if (ivCatScreen != null) {
                ivCatScreen.setVisibility(View.VISIBLE);
            }
        }


        if (tvMark != null) {
            tvMark.setVisibility(visiable);
        }
        if (tvVideoChange != null) {
            tvVideoChange.setVisibility(visiable);
        }
    }

    @Override
    public void setSetSpeedVisable(boolean visable) {
        // Vertical mode hides the speed label even when visable is true. tvSpeed is assigned in
        // setSpeedInfo, which must run before this.
        if(visable && !isVerticalLive()) {
            tvSpeed.setVisibility(VISIBLE);
        } else {
            tvSpeed.setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(long duration, long currentPosition) {
        // Stores the duration for the seek listener, shows both times, and moves the bar on a
        // 0–1000 scale. Example: duration 3,600,000 ms and position 900,000 ms give
        // 1000*900000/3600000 = 250. A zero or negative duration leaves the bar where it is.
        mDuration = duration;
        if(isHalfBody()) {
            mEndTime.setText(generateTime(duration));
        }else {
            if(isPrimarySchool()) {
                mEndTime.setText(generateTime(duration));
            }else {
                mEndTime.setText(generateTime(duration));
            }
        }

        mCurrentTime.setText(generateTime(currentPosition));

        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * currentPosition / duration;
            setProgress((int) pos);
        }
    }

    /**
     * Formats milliseconds as hh:mm:ss, dropping partial seconds; hours do not wrap. Example:
     * 3,725,999 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as 01:02:05.
     */
    private String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    public void onHide() {
        // Closes any open popup so none stays on screen after the bar hides. It then posts a type
        // 2 MediaCtrEvent and clears the static show flag.
        if (mSppedPopWindow != null && mSppedPopWindow.isShowing()) {
            mSppedPopWindow.dismiss();
        }

        if (mVideoChangeWindow != null && mVideoChangeWindow.isShowing()) {
            mVideoChangeWindow.dismiss();
        }
        MediaCtrEvent mediaCtrEvent = new MediaCtrEvent();
        mediaCtrEvent.setType(2);
        LiveEventBus.getDefault(mContext).post(mediaCtrEvent);
        StaticVariable.BACK_MEDIA_CTR_SHOW = false;
    }

    @Override
    public void onShow() {
        // Gives the pause button focus, posts a type 1 MediaCtrEvent (paired with type 2 in
        // onHide) and sets the static show flag.
        mPauseButton.requestFocus();
        MediaCtrEvent mediaCtrEvent = new MediaCtrEvent();
        mediaCtrEvent.setType(1);
        LiveEventBus.getDefault(mContext).post(mediaCtrEvent);
        StaticVariable.BACK_MEDIA_CTR_SHOW = true;
    }

    /**
     * Attached only in half-body mode, one second after findViewItems. It forwards touch start,
     * user-driven changes and touch end to controller.
     */
    protected SeekBar.OnSeekBarChangeListener mHalfBodySeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            controller.onStartTrackingTouch(bar);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Converts the 0–1000 bar value back to milliseconds to update the current-time text
            // while dragging. Example: duration 3,600,000 and progress 250 give 900,000, shown as
            // 00:15:00.
            long newposition = (mDuration * progress) / 1000;
            String time = generateTime(newposition);
            mCurrentTime.setText(time);
            controller.onProgressChanged(bar, progress, fromuser);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            controller.onStopTrackingTouch(bar);
        }
    };
}
