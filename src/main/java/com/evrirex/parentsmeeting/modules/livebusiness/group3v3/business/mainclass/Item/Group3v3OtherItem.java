/*
 * Renders the tile for a teacher or another remote user in a 3v3 group class and keeps its video,
 * head, mic and name views in step with a shared UserRTCStatus entity. User actions such as the
 * mic tap and onVideo flip flags on that entity, tell the listener, and push the matching mute to
 * the RTC engine. The mic tap calls the engine directly, while video mutes run on the work thread.
 * RTC callbacks (onOtherDis, didOfflineOfUid, doRenderRemoteUi, updateStatus) end in setStatus or
 * updateVideoUI, which read the entity and mInteractiveMode to pick which layers show. View work
 * coming from callbacks is posted to handler, and engine calls go to the work thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.midatec.omni.RTCEngine;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.EnterViewShowEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.InteractivingStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.primaryclass.config.PrimaryClassConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师和其它用户
 */

public class Group3v3OtherItem extends BaseGroup3v3PeopleItem {
    protected ImageView ivHead;
    protected View fluentLayout;
    private int index = 0;
    /**
     * When false, a tap on the mic button changes nothing, though the analytics helper still
     * records the click.
     */
    protected boolean enableMute = true;
    /**
     * Set on the first volume report so that remotefirstAudioRecvWithUid runs only once for this
     * item; nothing shown here clears it.
     */
    private boolean baveVolume = false;
    /**
     * Last remote video state received by onRemoteVideoStateChanged.
     */
    private int state;

    public Group3v3OtherItem(Context context, UserRTCStatus entity, int group, boolean enableHighSound) {
        super(context, entity, group, enableHighSound);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_other_video;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // updateVideoUI reads ivHead and fluentLayout without null checks, so the inflated layout
        // must contain both ids.
        ivHead = view.findViewById(R.id.iv_group3v3_item_video_head);
        fluentLayout = view.findViewById(R.id.rl_livevideo_course_item_video_fluent_layout);
    }

    public void setEnableMute(boolean enableMute) {
        this.enableMute = enableMute;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // The mic button toggles the user's audio locally: it flips enableAudio, mirrors it into
        // userAudioState as 1 or 0 (replacing the initial -1), passes the new value to the
        // listener and redraws the mic icon.
        iv_livevideo_primary_team_voice_open.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (enableMute) {
                    entity.setEnableAudio(!entity.isEnableAudio());
                    entity.setUserAudioState(entity.isEnableAudio() ? 1 : 0);
                    if (userVideoActionListener != null) {
                        userVideoActionListener.onMuteAudio(entity, entity.isEnableAudio());
                    }
                    voiceImageView.reset();
                    updateMicUI();
                    // The engine mute is skipped when the user has no mic, so a tap then changes
                    // only local state and UI.
                    if (entity.hasMic()) {
                        RTCEngine rtcEngine = getRTCEngine();
                        if (rtcEngine != null) {
                            rtcEngine.muteRemoteAudio(uid, !entity.isEnableAudio());
                        }
                    }
                }
                // Tracking runs whether or not enableMute allowed the toggle.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Name taps go to the inherited clickListener; updateVideoUI decides through
        // enableNameClickable whether the name responds.
        tv_livevideo_primary_team_people_name.setOnClickListener(clickListener);
    }

    @Override
    public void updateViews(UserRTCStatus entity, int group, Object object) {
        super.updateViews(entity, group, object);
        // Loads the head image as a circle into ivHead, which updateVideoUI shows when the camera
        // is off or video is disabled.
        ImageLoader.with(ContextManager.getContext())
                .asCircle()
                .load(entity.getIconUrl())
                .placeHolder(R.drawable.ic_group3v3_head_default)
                .into(ivHead);
    }

    //互动模块
    private InteractivingStatus.InteractiveMode mInteractiveMode;

    /**
     * In FLUENT mode updateVideoUI shows fluentLayout instead of video, and onOtherDis always
     * mutes remote video. A null mode behaves like any non-FLUENT mode because the check is
     * FLUENT.equals(mode).
     */
    public void setInteractiveMode(InteractivingStatus.InteractiveMode interactiveMode) {
        this.mInteractiveMode = interactiveMode;
    }

    @Override
    public void onVideo() {
        // The listener runs before the flag flips, so it receives the old enableVideo value. For
        // example, with video on the listener gets true, then the entity turns video off and the
        // engine mutes the remote stream.
        if (userVideoActionListener != null) {
            userVideoActionListener.onMuteVideo(entity, entity.isEnableVideo());
        }
        entity.setEnableVideo(!entity.isEnableVideo());
        if (entity.isEnableVideo()) {
            // Engine calls go to the work thread and are skipped when getWorkThread returns null;
            // setStatus still redraws the views either way.
            if (getWorkThread() != null) {
                getWorkThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        RTCEngine rtcEngine = getRTCEngine();
                        if (rtcEngine != null) {
                            rtcEngine.muteRemoteVideo(uid, false);
                        }
                    }
                });
            }

        } else {
            if (getWorkThread() != null) {
                getWorkThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        RTCEngine rtcEngine = getRTCEngine();
                        if (rtcEngine != null) {
                            rtcEngine.muteRemoteVideo(uid, true);
                        }
                    }
                });
            }
        }
        setStatus();
    }

    @Override
    public void onReport() {

    }


    @Override
    public void invalidateDateChange(boolean invalidateRenderVideo, boolean invalidateRenderAudio) {
        // Re-setup runs only with a non-null entity. When both flags are false, nothing is set up
        // again and the call only refreshes the views, which is how didOfflineOfUid uses it.
        if (entity != null) {
            if (invalidateRenderVideo) {
                RTCControler.getInstance(mContext).setupVideo(entity, false);
            }
            if (invalidateRenderAudio) {
                RTCControler.getInstance(mContext).setupAudio(entity, false);
            }
        }
        setStatus();
    }

    /**
     * Logs, then redraws video before mic. Both steps read only the entity and mInteractiveMode,
     * so repeated calls give the same result for the same state.
     */
    private void setStatus() {
        mLogtf.d("setStatus:" + entity.toString());
        mLogtf.d("setStatus:mInteractiveMode=" + mInteractiveMode);
        updateVideoUI();
        updateMicUI();
    }

    protected void updateVideoUI() {
        // Starts false and ends true only for joined users in a non-FLUENT mode who have a camera.
        // The result decides whether the name reacts to taps.
        boolean itemEnable = false;
        if (entity.isJoined()) {
            iv_livevideo_primary_team_voice_open.setVisibility(View.VISIBLE);
            // In FLUENT mode every video layer is hidden and fluentLayout is shown, whatever the
            // camera state.
            if (InteractivingStatus.InteractiveMode.FLUENT.equals(mInteractiveMode)) {
                fluentLayout.setVisibility(View.VISIBLE);
                tv_video_item_connecting.setVisibility(View.GONE);
                cl_livevideo_course_item_video.setVisibility(View.GONE);
                rl_livevideo_course_item_video_ufo.setVisibility(View.GONE);
            } else {
                fluentLayout.setVisibility(View.GONE);
                rl_livevideo_course_item_video_ufo.setVisibility(View.GONE);
                // There are three cases. With the stream ready and a camera, it shows video or the
                // head, following enableVideo. With a camera but no ready stream, it shows
                // connecting text if video is wanted, otherwise the head. With no camera, it shows
                // the nocamera layer. For example, hasCamera true, videoPrepared false and
                // enableVideo true show the connecting text, hide the head and make the name
                // clickable.
                if (entity.isVideoPrepared() && entity.hasCamera()) {
                    tv_video_item_connecting.setVisibility(View.GONE);
                    if (entity.isEnableVideo()) {
                        cl_livevideo_course_item_video.setVisibility(View.VISIBLE);
                        ivHead.setVisibility(View.GONE);
                        itemEnable = true;
                    } else {
                        itemEnable = true;
                        ivHead.setVisibility(View.VISIBLE);
                        cl_livevideo_course_item_video.setVisibility(View.GONE);
                    }
                    rl_livevideo_course_item_video_nocamera.setVisibility(View.GONE);
                } else if (entity.hasCamera()) {
                    if (entity.isEnableVideo()) {
                        tv_video_item_connecting.setVisibility(View.VISIBLE);
                        ivHead.setVisibility(View.GONE);
                    } else {
                        tv_video_item_connecting.setVisibility(View.GONE);
                        ivHead.setVisibility(View.VISIBLE);
                    }
                    cl_livevideo_course_item_video.setVisibility(View.GONE);
                    itemEnable = true;
                    rl_livevideo_course_item_video_nocamera.setVisibility(View.GONE);
                } else {
                    itemEnable = false;
                    tv_video_item_connecting.setVisibility(View.GONE);
                    cl_livevideo_course_item_video.setVisibility(View.GONE);
                    rl_livevideo_course_item_video_nocamera.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A user who has not joined gets the ufo layer and no mic button. An
            // EnterViewShowEvent is posted on the default EventBus every time this branch runs,
            // not just once.
            voiceImageView.reset();
            itemEnable = false;
            ivHead.setVisibility(View.GONE);
            fluentLayout.setVisibility(View.GONE);
            tv_video_item_connecting.setVisibility(View.GONE);
            iv_livevideo_primary_team_voice_open.setVisibility(View.GONE);
            rl_livevideo_course_item_video_ufo.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EnterViewShowEvent());
        }
        enableNameClickable(itemEnable);
    }

    protected void updateMicUI() {
        // The selected state marks audio off. Enabled audio shows and resets the volume view with
        // the button unselected, and disabled audio hides it and selects the button. Without a
        // mic, the button is disabled and the volume view reset.
        if (entity.hasMic()) {
            iv_livevideo_primary_team_voice_open.setEnabled(true);
            if (entity.isEnableAudio()) {
                voiceImageView.setVisibility(View.VISIBLE);
                voiceImageView.reset();
                iv_livevideo_primary_team_voice_open.setSelected(false);
            } else {
                voiceImageView.setVisibility(View.GONE);
                iv_livevideo_primary_team_voice_open.setSelected(true);
            }
        } else {
            voiceImageView.reset();
            iv_livevideo_primary_team_voice_open.setEnabled(false);
        }
    }

    @Override
    public void doRenderRemoteUi(final SurfaceView surfaceView) {
        // After the base class handles the surface, the overlay layers are recomputed so the
        // camera view or head matches enableVideo.
        super.doRenderRemoteUi(surfaceView);
        mLogtf.d("doRenderRemoteUi:videoStatus=" + entity.isEnableVideo());
        updateVideoUI();
    }

    @Override
    public void reportAudioVolumeOfSpeaker(int volume) {
        super.reportAudioVolumeOfSpeaker(volume);
        // Only the first reported volume triggers remotefirstAudioRecvWithUid; later reports go
        // only to the base class.
        if (!baveVolume) {
            baveVolume = true;
            remotefirstAudioRecvWithUid(uid);
        }
    }

    @Override
    public void didOfflineOfUid(String method, boolean remove) {
        super.didOfflineOfUid(method, remove);
        mLogtf.d("didOfflineOfUid:uid=" + uid + ",method=" + method + ",join=" + remove + ",haveVideo="
                + entity.isVideoPrepared());
        // The redraw is posted to handler rather than run inline. invalidateDateChange(false,
        // false) sets nothing up again and only runs setStatus.
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidateDateChange(false, false);
            }
        });

    }

    public void remotefirstAudioRecvWithUid(int uid) {
        // Also reached from reportAudioVolumeOfSpeaker with the item's own uid.
        super.remotefirstAudioRecvWithUid(uid);
        mLogtf.d("remotefirstAudioRecvWithUid:uid=" + uid);
    }

    public void onRemoteVideoStateChanged(long uid, int state) {
        // Only records the state and logs; it does not redraw the tile.
        this.state = state;
        mLogtf.d("onRemoteVideoStateChanged:uid=" + uid + ",state=" + state + ",look="
                + entity.isEnableVideo() + ",videoStatus=" + entity.hasCamera());
    }

    @Override
    public void updateStatus() {
        // The base update runs first, then the views are rebuilt from the entity.
        super.updateStatus();
        setStatus();
    }

    @Override
    public void onOtherDis(int mmType, boolean remove, int reason) {
        super.onOtherDis(mmType, remove, reason);
        // Any mmType other than MMTYPE_VIDEO is handled as audio.
        if (mmType == PrimaryClassConfig.MMTYPE_VIDEO) {
            mLogtf.d("onOtherDis:uid=" + uid + ",enable=" + remove + ",MMTYPE_VIDEO=" + entity.isEnableVideo());
            // When the user wants video and the mode is not FLUENT, the engine mute follows
            // remove: true unmutes and false mutes, so remove=false gives muteRemoteVideo(uid,
            // true). Otherwise remote video is muted whatever remove is.
            if (entity.isEnableVideo() && !InteractivingStatus.InteractiveMode.FLUENT.equals(mInteractiveMode)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVideoUI();
                    }
                });
                if (getWorkThread() != null) {
                    getWorkThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            RTCEngine rtcEngine = getRTCEngine();
                            if (rtcEngine != null) {
                                rtcEngine.muteRemoteVideo(uid, !remove);
                            }
                        }
                    });
                }
            } else {
                if (getWorkThread() != null) {
                    getWorkThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            RTCEngine rtcEngine = getRTCEngine();
                            if (rtcEngine != null) {
                                rtcEngine.muteRemoteVideo(uid, true);
                            }
                        }
                    });
                }
            }
        } else {
            mLogtf.d("onOtherDis:uid=" + uid + ",enable=" + remove + ",MMTYPE_AUDIO=" + entity.isEnableAudio());
            // Same rule for audio, with only the volume view reset on handler instead of a full
            // redraw; no FLUENT check applies to audio.
            if (entity.isEnableAudio()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceImageView.reset();
                    }
                });
                if (getWorkThread() != null) {
                    getWorkThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            RTCEngine rtcEngine = getRTCEngine();
                            if (rtcEngine != null) {
                                rtcEngine.muteRemoteAudio(uid, !remove);
                            }
                        }
                    });
                }
            } else {
                if (getWorkThread() != null) {
                    getWorkThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            RTCEngine rtcEngine = getRTCEngine();
                            if (rtcEngine != null) {
                                rtcEngine.muteRemoteAudio(uid, true);
                            }
                        }
                    });
                }
            }
        }
    }

}
