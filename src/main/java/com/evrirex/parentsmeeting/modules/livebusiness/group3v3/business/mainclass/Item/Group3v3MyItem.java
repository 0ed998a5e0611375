/*
 * Specialises the participant tile for a user whose local microphone and camera are muted through
 * the RTC engine. It adds an avatar and a mute button wired to UserVideoActionListener. Its views
 * reflect the permission, camera and microphone flags stored in the shared entity. Permission
 * results and engine errors first change those flags, then updateVideoUI or updateMicUI derive
 * visibility from them. Energy has a second running total, totalEnergy, which onAddEnergy changes
 * while showing a short-lived floating increment.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.midatec.omni.RTCEngine;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.primaryclass.config.PrimaryClassConfig;

public class Group3v3MyItem extends BaseGroup3v3PeopleItem {
    private TextView tv_livevideo_primary_team_nomic;
    /**
     * The last surface passed to doRenderRemoteUi, returned by getmSurfaceV.
     */
    private SurfaceView mSurfaceV;


    protected ImageView ivHead;                         // 头像

    /**
     * Energy total kept apart from the base class's mEnergyNum; seeded from the entity and changed
     * only by onAddEnergy.
     */
    private int totalEnergy;
    /**
     * When false, a mute tap is still tracked but nothing is sent to the listener.
     */
    protected boolean enableMute = true;

    public Group3v3MyItem(Context context, UserRTCStatus entity, int uid, boolean isEnglish) {
        super(context, entity, uid, isEnglish);

        totalEnergy = entity.getEnergy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_video;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        tv_livevideo_primary_team_nomic = view.findViewById(R.id.tv_livevideo_primary_team_nomic);
        ivHead = view.findViewById(R.id.iv_group3v3_item_video_head);
        // Name taps are enabled here because the name view now exists.
        enableNameClickable(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        iv_livevideo_primary_team_voice_open.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the entity's current audio flag; neither the entity nor the views are
                // changed here.
                if (enableMute && userVideoActionListener != null) {
                    userVideoActionListener.onMuteAudio(entity, entity.isEnableAudio());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Installs the same click listener that enableNameClickable(true) already set in
        // initViews.
        tv_livevideo_primary_team_people_name.setOnClickListener(clickListener);
    }

    @Override
    public void updateViews(UserRTCStatus entity, int position, Object payload) {
        super.updateViews(entity, position, payload);
        // Loads the avatar as a circle, showing the default head image until the URL resolves.
        ImageLoader.with(ContextManager.getContext())
                .asCircle()
                .load(entity.getIconUrl())
                .placeHolder(R.drawable.ic_group3v3_head_default)
                .into(ivHead);
    }

    public void setEnableMute(boolean enableMute) {
        this.enableMute = enableMute;
    }

    public void onAddEnergy(boolean first, int energy) {

        mLogtf.d("onAddEnergy:first=" + first + ",energy=" + energy);
        // The first call sets the total; later calls add to it and float the increment over the
        // tile. Example: onAddEnergy(true, 20) shows 20, then onAddEnergy(false, 5) shows 25 plus
        // a "5" bubble that is removed after 2000 ms.
        if (first)
            totalEnergy = energy;
        else
            totalEnergy += energy;

        tv_livevideo_primary_team_energy.setText("" + totalEnergy);

        if (!first) {


            //赋值 View
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_primary_class_team_item_energy,
                    rl_livevideo_primary_team_tip, false);

            final TextView tvAddEnergy = view.findViewById(R.id.tv_livevideo_primary_team_energy);
            tvAddEnergy.setText("" + energy);

            // Each call adds its own bubble and schedules its own removal, so overlapping
            // increments stack up.
            rl_livevideo_primary_team_tip.addView(view);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_livevideo_primary_team_tip.removeView(view);
                }
            }, 2000);
        }


    }

    public SurfaceView getmSurfaceV() {
        return mSurfaceV;
    }

    @Override
    public void invalidateDateChange(boolean videoChanged, boolean audioChanged) {
        if (entity != null) {
            if (videoChanged) {
                // Each changed stream is set up again through the controller for this entity, then
                // the selection marker is refreshed; a null entity skips everything.
                RTCControler.getInstance(mContext).setupVideo(entity, true);
            }
            if (audioChanged) {
                RTCControler.getInstance(mContext).setupAudio(entity, true);
            }
            choose(entity.isChoosed());
        }
    }

    @Override
    public void doRenderRemoteUi(SurfaceView mSurfaceV) {
        super.doRenderRemoteUi(mSurfaceV);
        // Remembered only after the base class has placed the surface in the tile.
        this.mSurfaceV = mSurfaceV;
        logger.d("doRenderRemoteUi MyItemView@" + this.hashCode());

    }

    @Override
    public void didOfflineOfUid(String uid, boolean isJoined) {
        super.didOfflineOfUid(uid, isJoined);

    }

    public void onCheckPermission(int mmType, boolean hasPermission) {
        // Audio results set the mic flag; every other type is treated as camera. When the user
        // video state is 0 and the engine exists, the matching local stream is muted and marked
        // disabled before the UI refresh.
        if (mmType == PrimaryClassConfig.MMTYPE_AUDIO) {
            entity.setHasMic(hasPermission);
            if (entity.getUserVideoState() == 0 && getRTCEngine() != null) {
                getRTCEngine().muteLocalAudio(true);
                entity.setEnableAudio(false);
            }
            updateMicUI();
        } else {
            entity.setHasCamera(hasPermission);
            if (entity.getUserVideoState() == 0 && getRTCEngine() != null) {
                getRTCEngine().muteLocalVideo(true);
                entity.setEnableVideo(false);
            }
            updateVideoUI();
        }
    }

    public void updateVideoUI() {
        mLogtf.d("updateVideoUI：" + entity.toString());
        // A prepared stream with a camera shows the avatar when the video state is 0, otherwise
        // the video container. A camera that is not prepared shows the connecting label while
        // video is enabled, otherwise the avatar. With no camera, the no-camera overlay is shown
        // and the video and connecting views are hidden.
        if (entity.isVideoPrepared() && entity.hasCamera()) {
            tv_video_item_connecting.setVisibility(View.GONE);
            if (entity.getUserVideoState() == 0) {
                ivHead.setVisibility(View.VISIBLE);
                cl_livevideo_course_item_video.setVisibility(View.GONE);
            } else {
                cl_livevideo_course_item_video.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.GONE);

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
            rl_livevideo_course_item_video_nocamera.setVisibility(View.GONE);
        } else {
            tv_video_item_connecting.setVisibility(View.GONE);
            cl_livevideo_course_item_video.setVisibility(View.GONE);
            rl_livevideo_course_item_video_nocamera.setVisibility(View.VISIBLE);
        }
    }

    public void updateMicUI() {
        mLogtf.d("updateMicUI：" + entity.toString());
        // A selected mute button means audio is off. Without a mic the button is disabled and the
        // level indicator hidden; the indicator is reset in every case.
        if (entity.hasMic()) {
            iv_livevideo_primary_team_voice_open.setEnabled(true);
            if (entity.isEnableAudio()) {
                voiceImageView.setVisibility(View.VISIBLE);
                iv_livevideo_primary_team_voice_open.setSelected(false);
            } else {
                voiceImageView.setVisibility(View.GONE);
                iv_livevideo_primary_team_voice_open.setSelected(true);
            }
        } else {
            voiceImageView.setVisibility(View.GONE);
            iv_livevideo_primary_team_voice_open.setEnabled(false);
        }
        voiceImageView.reset();
    }

    public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
        // UI work is posted to the main handler so it runs on the main thread, whichever thread
        // reports the error; other error codes are ignored.
        if (errorCode == RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodesAudioError) {
            mLogtf.d("rtc didOccurError RTCEngineErrorCodesAudioError");
            entity.setHasMic(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateMicUI();
                    XESToastUtils.showToastLong(mContext, "麦克风故障，请检查");
                }
            });
        } else if (errorCode == RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartCamera) {
            entity.setHasCamera(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rl_livevideo_course_item_video_nocamera.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onVideo() {
        super.onVideo();
        // After the base handling, reports the entity's current video flag to the listener.
        if (userVideoActionListener != null) {
            userVideoActionListener.onMuteVideo(entity, entity.isEnableVideo());
        }
    }

    @Override
    public void onOtherDis(int opentype, boolean open, int uid) {
        super.onOtherDis(opentype, open, uid);
    }

    public void invalidateDateChange() {

    }

    @Override
    public void onReport() {

    }

}
