/*
 * Provides the on-screen playback controls for recorded-class replay on top of the base back-media
 * control view. initViews looks up the child views and wires the buttons. Their clicks go to
 * PlayerActionBridge for seek, pause, speed and mode, to DanmuBridge for bullet comments, and to
 * mClickListener for section and screenshot actions. Two right-side popups are built on first use
 * and then reused; opening either one closes the other. Fields such as danmustatus, playingStatus,
 * showVideo, currentSpeed and currentVideoModel carry state between handlers. Most view fields are
 * assigned only in initViews, and later methods dereference them without null checks.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.mediacontroller.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.danmu.DanmuBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.view.BaseLiveBackMediaControlView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.videorate.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.PopupWindowRight;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LiveRecordMediaControlView extends BaseLiveBackMediaControlView {

    private TextView tvBackward;
    private TextView tvSection;
    private ImageView ivNextSection;
    /**
     * Shown only while the room's playback video mode is "1"; videoChange updates it each time the
     * mode changes.
     */
    private RelativeLayout rlGoldContainer;

    private View rlBottomContent;
    private View videoClickDelegate;
    private ImageView ivScreenShot;

    /**
     * Built lazily in onSpeedClick and reused, so its click listener is attached once for the life
     * of this view.
     */
    private PopupWindowRight speedPopupWindowRight;
    /**
     * Built lazily in onVideoChangeClick from videoModels as it is at the first click; later
     * changes to videoModels do not reach this popup.
     */
    private PopupWindowRight videoChangePopupWindowRight;

    private boolean showVideo = false; // 控制进度条 自动隐藏显示

    // 弹幕机功能
    private ImageView ivDanmuInput; // 弹幕开关
    private ImageView ivDanmuVoiceInput; // 弹幕输入
    private LinearLayout llDanmuOpt; // 弹幕输入功能 容器
    private boolean danmustatus = true; // 用户操作弹幕开关 状态
    private TextView tvDanmuTextInput;
    // 弹幕机功能
    private boolean playingStatus = true;


    /**
     * After the base setup, the screen control is turned off straight away; addRightMediaControl
     * and videoChange turn it off again later.
     */
    public LiveRecordMediaControlView(Context context, BaseLivePluginDriver baseLivePluginDriver, DataStorage entity) {
        super(context, baseLivePluginDriver, entity);
        setScreenVisible(false);
    }

    @Override
    public int getLayoutId() {
        // Main layout the base class inflates; every findViewById id used in initViews must exist
        // in it.
        return R.layout.live_business_liverecord_media_controller_play;
    }

    @Override
    public int getVideoChangePopWindowLayoutId() {
        // Layout for the mode-switch popup.
        return R.layout.live_business_ps_zhujianghuifang_popwindow_layout;
    }

    @Override
    public int getSpeedPopWindowLayoutId() {
        // Layout for the playback-speed popup.
        return R.layout.live_business_ps_playspeed_popwindow_layout;
    }

    @Override
    public void initViews() {
        // The base class runs its own lookups first, so base fields such as topRoot, tvSpeed and
        // mPauseButton are available to the listeners attached below.
        super.initViews();
        rlGoldContainer = findViewById(R.id.live_business_rl_glod_container);
        // Overwrites the base rightRoot with this layout's right column; addRightMediaControl
        // reads it right after, so these lookups must come first.
        rightRoot = findViewById(R.id.live_business_mediactr_right_rl);
        ivScreenShot = findViewById(R.id.live_business_right_iv_screen_shot_container);
        tvBackward = findViewById(R.id.tv_video_mediacontroller_controls_backward);
        tvSection = findViewById(R.id.tv_video_mediacontroller_controls_section);
        ivNextSection = findViewById(R.id.iv_live_record_mediacontroller_controls_next);// 换节回放
        rlBottomContent = findViewById(R.id.rl_video_mediacontroller_bottom_content);
        videoClickDelegate = findViewById(R.id.video_mediacontroller_click_delegate);
        ivDanmuInput = findViewById(R.id.iv_video_controller_danmu_controller);
        llDanmuOpt = findViewById(R.id.ll_video_controller_danmu_input);
        ivDanmuVoiceInput = findViewById(R.id.iv_video_controller_danmu_voice_input);
        tvDanmuTextInput = findViewById(R.id.iv_video_controller_danmu_text_input);
        setSwFlowVisible(false);
        // Must run after the lookups above, because it hides rightRoot and its listener setup uses
        // ivScreenShot.
        addRightMediaControl();
        addRightMediaControlListener();
        tvBackward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks back by a fixed 15 seconds and then shows a tip view at the top.
                PlayerActionBridge.backward(LiveRecordMediaControlView.class,15);
                // Each click inflates its own tip view, so rapid clicks stack several tips and
                // each one removes itself 3000 ms after it was added.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.live_record_layout_top_tip, null);
                TextView tipText = view.findViewById(R.id.tv_live_record_layout_top_tip);
                Drawable drawableClick = getResources().getDrawable(R.drawable.bg_live_record_backward);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to the intrinsic minimum size first; without them the icon would not show.
                drawableClick.setBounds(0, 0, drawableClick.getMinimumWidth(), drawableClick.getMinimumHeight());
                tipText.setCompoundDrawables(drawableClick, null, null, null);
                tipText.setText("已后退 15s");
                // Only the left padding changes, giving the leading icon 12dp of room; the other
                // sides keep their values.
                tipText.setPadding(XesDensityUtils.dp2px(12), tipText.getPaddingTop(), tipText.getPaddingRight(), tipText.getPaddingBottom());
                addView(view);
                LiveMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                }, 3000);

                ChapterSectionLog.recordFallback(ILiveLogger);
            }
        });
        ivNextSection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section log is written only when a listener can act on the click, so clicks
                // with no listener are not logged.
                if (mClickListener != null) {
                    ChapterSectionLog.recordNextSection(ILiveLogger);
                    mClickListener.onNextSection();
                }
            }
        });
        tvSection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    ChapterSectionLog.recordSectionEntry(ILiveLogger);
                    mClickListener.showSection();
                }
            }
        });
        // lastWidth starts at 0, so the first layout with a nonzero width always recomputes the
        // padding. Later passes recompute only when the width changes, and height-only changes are
        // skipped.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {

            int lastWidth;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                int width = right - left;
                if (lastWidth != width) {
                    lastWidth = width;
                    // 控制栏左右留白与视频区域对齐
                    Rect anchorPointViewRect = mLiveRoomProvider.getAnchorPointViewRect("all");
                    // Horizontal inset of the video area inside the whole area. For example, with
                    // "all" left at 0 and "live_video" left at 120, the padding is 120, applied to
                    // both sides of the top, bottom and right bars.
                    int padding = mLiveRoomProvider.getAnchorPointViewRect("live_video").left - anchorPointViewRect.left;
                    topRoot.setPadding(padding, topRoot.getPaddingTop(), padding, topRoot.getPaddingBottom());
                    rlBottomContent.setPadding(padding, rlBottomContent.getPaddingTop(), padding, rlBottomContent.getPaddingBottom());
                    rightRoot.setPadding(padding, rightRoot.getPaddingTop(), padding, rightRoot.getPaddingBottom());
                }
            }
        });
        ivDanmuInput.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Toggles on the current danmustatus, so the flag must stay in step with the icon;
                // setDanmuInputVis sets both together when it restores the state.
                if (danmustatus) {
                    BigLiveToast.showTopToast("弹幕已关闭", true);
                    danmustatus = false;
                    llDanmuOpt.setVisibility(View.GONE);
                    ivDanmuInput.setImageResource(R.drawable.live_business_danmu_voice_close_icon);
                    // Closing stores the current section id under this key, and setDanmuInputVis
                    // later reads it back to keep that section closed. Only one section id is kept
                    // at a time.
                    ShareDataManager.getInstance().put("danmu_open status_id", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionId(), 1);

                } else {
                    BigLiveToast.showTopToast("弹幕已开启", true);
                    danmustatus = true;
                    // Opening writes an empty string, so no section id matches the stored value
                    // anymore.
                    ShareDataManager.getInstance().put("danmu_open status_id", "", 1);
                    llDanmuOpt.setVisibility(View.VISIBLE);
                    ivDanmuInput.setImageResource(R.drawable.live_business_danmu_voice_open_icon);
                }

                // The reported type reflects the state after the toggle above.
                String type = danmustatus ? "turn_on" : "turn_off";
                DanmuBridge.danmuOptEvent(LiveRecordMediaControlView.class, type);
            }
        });
        ivDanmuVoiceInput.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Hides the controls, records the voice-input event, then pauses. playingStatus is
                // read before updatePausePlay(false) clears it, so the event carries the play
                // state from before the pause.
                hide();
                DanmuBridge.recordDanmuVoiceInput(LiveRecordMediaControlView.class, playingStatus);
                updatePausePlay(false);
                PlayerActionBridge.pause(LiveRecordMediaControlView.class);
            }
        });
        tvDanmuTextInput.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Same order as the voice button: the text-input event receives the play state
                // from before this handler's pause.
                hide();
                DanmuBridge.recordDanmuTextInput(LiveRecordMediaControlView.class, playingStatus);
                updatePausePlay(false);
                PlayerActionBridge.pause(LiveRecordMediaControlView.class);
            }
        });

    }

    @Override
    public void videoChange() {
        // The base handling runs first, then the gold container and screen control are set for the
        // new mode.
        super.videoChange();
        // Null-checked because rlGoldContainer is assigned only in initViews.
        if (rlGoldContainer != null) {
            if (TextUtils.equals(mDataStorage.getRoomData().getPlaybackVideoMode(), "1")) {
                rlGoldContainer.setVisibility(View.VISIBLE);
            } else {
                rlGoldContainer.setVisibility(View.GONE);
            }
        }
        setScreenVisible(false);
    }

    /**
     * Hides the whole right column and turns off the screen control; the screenshot button inside
     * it is shown or hidden separately through setScreenShotVisible.
     */
    private void addRightMediaControl() {
        if (null != rightRoot) {
            rightRoot.setVisibility(View.GONE);
        }
        setScreenVisible(false);
    }

    private void addRightMediaControlListener() {
        if (null != ivScreenShot) {
            ivScreenShot.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Hides the controls before the screenshot call. The click is logged only when
                    // both the listener and the plugin driver exist.
                    hide();
                    if (mClickListener != null) {
                        mClickListener.screenShotOnClick(ivScreenShot, mContext);
                        if (null != baseLivePluginDriver) {
                            LiveRoomLog.clickCreenshot(baseLivePluginDriver.getDLLogger());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void updatePausePlay(boolean play) {
        // Mirrors the requested state into playingStatus so that the danmu input handlers can
        // report whether playback was running.
        super.updatePausePlay(play);
        if (play) {
            playingStatus = true;
        } else {
            playingStatus = false;
        }
    }

    @Override
    protected void onSpeedClick() {
        if (speedPopupWindowRight == null) {
            speedPopupWindowRight = new PopupWindowRight(mContext);
            // Five fixed speeds; the Float in each pair is what the click listener and the
            // highlight loop below compare against currentSpeed.
            speedPopupWindowRight.setItemData(new Pair[]{
                    new Pair<String, Float>("2.0x", 2f),
                    new Pair<String, Float>("1.5x", 1.5f),
                    new Pair<String, Float>("1.25x", 1.25f),
                    new Pair<String, Float>("1.0x", 1f),
                    new Pair<String, Float>("0.8x", 0.8f),
            });

            speedPopupWindowRight.setItemClickListener((position, itemText, itemData) -> {
                float speed = (float) itemData;
                // Picking the speed already in use does nothing, so no tip, bridge call or log is
                // produced.
                if (speed == currentSpeed) return;
                setSpeed(speed);
                PlayerActionBridge.changeSpeed(getClass(), speed);
                currentSpeed = speed;
                // When autoResetSpeed is set, this change shows no tip. The flag is cleared below
                // either way, so only one change is silenced.
                if (!autoResetSpeed) {
                    final String tipContent = "已调整为" + speed + "倍速播放";
                    final View view = LayoutInflater.from(getContext()).inflate(R.layout.live_record_layout_top_tip, null);
                    TextView tipText = view.findViewById(R.id.tv_live_record_layout_top_tip);
                    tipText.setText(tipContent);
                    addView(view);
                    LiveMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(view);
                        }
                    }, 3000);
                }
                autoResetSpeed = false;
                // Each speed change is logged with a fresh random uuid together with the new speed
                // and two values taken from ThreadMap.
                String uuid = "" + UUID.randomUUID();
                Map<String, String> umsParamsData = new HashMap<String, String>();
                umsParamsData.put("logtype", "usersetspeed");
                umsParamsData.put("speed", "" + speed);
                umsParamsData.put("uuid", "" + uuid);
                umsParamsData.put("mInitialized", "" + ThreadMap.getInstance().getAndRemoveKey("play_setspeed_init"));
                umsParamsData.put("streamId", "" + ThreadMap.getInstance().getAndRemoveKey("play_setspeed_streamid"));
                UmsAgentManager.umsAgentDebug(getContext(), LogConfig.PLAY_SET_SPEED, umsParamsData);
            });
        }
        // Highlights the item whose value equals currentSpeed exactly; for example, a currentSpeed
        // of 1.25 highlights index 2. If no value matches, nothing is highlighted.
        Pair[] data = speedPopupWindowRight.getData();
        for (int index = 0; index < data.length; index++) {
            Pair pair = data[index];
            if (((float) pair.second) == currentSpeed) {
                speedPopupWindowRight.setItemClicked(index);
            }
        }

        // A popup that is already showing is dismissed and then shown again, and the mode popup is
        // closed, so only one popup is open at a time.
        if (speedPopupWindowRight.isShowing()) {
            speedPopupWindowRight.dismiss();
        }

        if (videoChangePopupWindowRight != null && videoChangePopupWindowRight.isShowing()) {
            videoChangePopupWindowRight.dismiss();
        }
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here and in onVideoChangeClick.
        speedPopupWindowRight.showAtRight((Activity) mContext);
    }

    @Override
    protected void setSpeed(float speed) {
        if (tvSpeed != null) {
            // 1x shows the plain label; any other speed shows its float text, so 2f becomes "2.0×"
            // and 1.25f becomes "1.25×".
            if (speed == 1f) {
                tvSpeed.setText("倍速");
            } else {
                tvSpeed.setText(speed + "×");
            }
            // The speed is logged only when tvSpeed exists, in the same "×" format as the label.
            ChapterSectionLog.recordSpeed(ILiveLogger, speed + "×");
        }
    }

    @Override
    protected void onVideoChangeClick() {
        if (videoChangePopupWindowRight == null) {
            videoChangePopupWindowRight = new PopupWindowRight(mContext);

            // Each item pairs a model label with its index; if videoModels is null at the first
            // click, the popup is created without item data.
            if (videoModels != null) {
                Pair[] itemData = new Pair[videoModels.size()];
                for (int index = 0; index < videoModels.size(); index++) {
                    String s = videoModels.get(index);
                    itemData[index] = new Pair<String, Integer>(s, index);
                }
                videoChangePopupWindowRight.setItemData(itemData);
            }
            videoChangePopupWindowRight.setItemClickListener((position, itemText, itemData) -> {
                // Each known label sets the playback mode ("1", "2" or "3"), switches the provider
                // mode, requests metadata with index 0, 1 or 2, and passes that mode's file id to
                // the player. Modes "2" and "3" both use "in-training".
                if (TextUtils.equals(itemText, "主讲回放")) {
                    mDataStorage.getRoomData().setPlaybackVideoMode("1");
                    baseLivePluginDriver.getLiveRoomProvider().changeMode("in-class");
                    baseLivePluginDriver.getLiveRoomProvider().requestMetaData(0);
                    PlayerActionBridge.changeMode(getClass(), "1", mDataStorage.getEnterConfig().getFileId(), mDataStorage.getEnterConfig().getProtocol());
                    if (mClickListener != null) {
                        mClickListener.switchUrlOnClick();
                    }
                } else if (TextUtils.equals(itemText, "课前辅导")) {
                    mDataStorage.getRoomData().setPlaybackVideoMode("2");
                    baseLivePluginDriver.getLiveRoomProvider().changeMode("in-training");
                    baseLivePluginDriver.getLiveRoomProvider().requestMetaData(1);
                    PlayerActionBridge.changeMode(getClass(), "2", mDataStorage.getEnterConfig().getBeforeClassFileId(), mDataStorage.getEnterConfig().getProtocol());
                    if (mClickListener != null) {
                        mClickListener.switchUrlOnClick();
                    }
                } else if (TextUtils.equals(itemText, "课后辅导")) {
                    mDataStorage.getRoomData().setPlaybackVideoMode("3");
                    baseLivePluginDriver.getLiveRoomProvider().changeMode("in-training");
                    baseLivePluginDriver.getLiveRoomProvider().requestMetaData(2);
                    PlayerActionBridge.changeMode(getClass(), "3", mDataStorage.getEnterConfig().getAfterClassFileId(), mDataStorage.getEnterConfig().getProtocol());
                    if (mClickListener != null) {
                        mClickListener.switchUrlOnClick();
                    }
                }
                // These steps run for every item, including labels that match none of the
                // branches: the gold container is refreshed, the label and currentVideoModel take
                // the item text, and the speed is reset.
                videoChange();
                tvVideoChange.setText(itemText);
                currentVideoModel = itemText;
                resetSpeed();
            });

        }

        // Closes the speed popup first, so the two popups are never shown together.
        if (speedPopupWindowRight != null && speedPopupWindowRight.isShowing()) {
            speedPopupWindowRight.dismiss();
        }

        if (videoChangePopupWindowRight.isShowing()) {
            videoChangePopupWindowRight.dismiss();
        }

        // Highlights the item whose label equals currentVideoModel; on the first open, before any
        // choice, nothing may match.
        Pair[] data = videoChangePopupWindowRight.getData();
        for (int index = 0; index < data.length; index++) {
            Pair pair = data[index];
            if (TextUtils.equals((String) pair.first, currentVideoModel)) {
                videoChangePopupWindowRight.setItemClicked(index);
            }
        }
        videoChangePopupWindowRight.showAtRight((Activity) mContext);
    }

    public void onSwitchSection(String sectionName, int size, int currentPosition, int code) {
        boolean isShow = true;
        // A code of 1 disables the next-section button; any other code enables it, while its
        // visibility is decided below by size.
        if (code == 1) {
            ivNextSection.setEnabled(false);
        } else {
            ivNextSection.setEnabled(true);
        }
        // With a single section, the section label and next button are hidden. When showVideo is
        // also false, the whole bottom bar and click delegate are hidden and stay hidden.
        if (size == 1) {
            ivNextSection.setVisibility(View.GONE);
            tvSection.setVisibility(View.GONE);
            if (!showVideo) {
                videoClickDelegate.setVisibility(View.GONE);
                rlBottomContent.setVisibility(View.GONE);
                isShow = false;
            }
        } else {
            ivNextSection.setVisibility(View.VISIBLE);
            tvSection.setVisibility(View.VISIBLE);
            // Builds the label as position/size then the name; for example, position 2, size 5 and
            // name "Intro" give "2/5 Intro".
            StringBuilder senctionBuilder = new StringBuilder();
            senctionBuilder.append(currentPosition);
            senctionBuilder.append("/").append(size);
            senctionBuilder.append(" ").append(sectionName);
            String sectionText = senctionBuilder.toString();
            tvSection.setText(sectionText);
        }
        // In every other case the click delegate and bottom bar are made visible, changing
        // visibility only when it differs.
        if (isShow) {
            if (videoClickDelegate.getVisibility() != VISIBLE) {
                videoClickDelegate.setVisibility(VISIBLE);
            }
            if (rlBottomContent.getVisibility() != VISIBLE) {
                rlBottomContent.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setDanmuInputVis() {
        // Acts only in section mode 1, after checking that the section data and entity are loaded;
        // in any other case the danmu views keep their current state.
        if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null && mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity() != null
                && mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionMode() == 1) {
            String sections_id = ShareDataManager.getInstance().getString("danmu_open status_id", "", 1);
            // A stored id equal to this section's id means the user closed danmu for this section,
            // so that closed state is restored; any other stored value restores the open state.
            if (TextUtils.equals(sections_id, mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionId())) {
                danmustatus = false;
                ivDanmuInput.setImageResource(R.drawable.live_business_danmu_voice_close_icon);
                ivDanmuInput.setVisibility(View.VISIBLE);
                llDanmuOpt.setVisibility(View.GONE);
            } else {
                danmustatus = true;
                ivDanmuInput.setVisibility(View.VISIBLE);
                ivDanmuInput.setImageResource(R.drawable.live_business_danmu_voice_open_icon);
                llDanmuOpt.setVisibility(View.VISIBLE);
            }
            // The restored state is pushed to DanmuBridge so that the danmu view matches the
            // button.
            DanmuBridge.setDanmuViewOpenStatus(LiveRecordMediaControlView.class, danmustatus);
        }
    }

    public void showVideo(boolean showVideo) {
        // The stored flag is also read by onSwitchSection to decide whether a single-section
        // replay hides the bottom bar.
        this.showVideo = showVideo;
        if (mPauseButton != null) {
            mPauseButton.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        }
        tvBackward.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        tvSpeed.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        if (null != rlSeekBarLayout) {
            rlSeekBarLayout.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        }
        // Moves the screenshot button. With video shown it sits 20dp below the right-center
        // anchor; without video it is centered vertically with no top margin. The two rules are
        // swapped so they never apply at the same time.
        RelativeLayout.LayoutParams relayoutParam = (RelativeLayout.LayoutParams) ivScreenShot.getLayoutParams();
        if (showVideo) {
            relayoutParam.topMargin = XesDensityUtils.dp2px(20);
            relayoutParam.addRule(RelativeLayout.BELOW, R.id.live_business_right_center);
            relayoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);

        } else {
            relayoutParam.topMargin = 0;
            relayoutParam.removeRule(RelativeLayout.BELOW);
            relayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        ivScreenShot.setLayoutParams(relayoutParam);
    }

    public void showDanmuInputView(boolean isShow) {
        if (!isShow) {
            ivDanmuInput.setVisibility(View.GONE);
            llDanmuOpt.setVisibility(GONE);
        } else {
            // Even when asked to show, the input stays hidden unless the provider returns a
            // non-empty value for module "9530".
            if (TextUtils.isEmpty(mLiveRoomProvider.getModule("9530"))) {
                ivDanmuInput.setVisibility(View.GONE);
                llDanmuOpt.setVisibility(GONE);
            } else {
                // Shows the open icon and input row without changing danmustatus.
                ivDanmuInput.setImageResource(R.drawable.live_business_danmu_voice_open_icon);
                ivDanmuInput.setVisibility(VISIBLE);
                llDanmuOpt.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setScreenShotVisible(boolean visible) {
        // Maps the flag directly to VISIBLE or GONE on the screenshot button.
        if (visible) {
            ivScreenShot.setVisibility(View.VISIBLE);
        } else {
            ivScreenShot.setVisibility(View.GONE);
        }
    }

    @Override
    public String getSpeakAllText() {
        // Fixed label text that this view returns to the base class.
        return "同时发言";
    }
}
