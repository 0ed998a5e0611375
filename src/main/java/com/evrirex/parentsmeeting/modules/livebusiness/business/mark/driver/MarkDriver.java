/*
 * Wires the live-class marking feature into the live room through a lazily built LiveMarkBll.
 * onCreate takes the media controller, bottom controller, player and video view from the shared
 * data map, and onLiveInited uses them, so onCreate must run first. onLiveInited records whether
 * class has started, shows the mark button and registers a player listener: the first successful
 * open builds and configures LiveMarkBll, later successes only reload its data, and every other
 * player event marks the video not ready. Topic and mode updates are forwarded once the helper
 * exists; until then the class state is buffered in isClassReady.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.driver;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.LiveMarkBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.SampleLiveVPlayerListener;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VideoChatStartChange;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveTextureView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 直播插件
 */
public class MarkDriver extends LiveBaseBll implements TopicAction {

    /**
     * Stays null until the first onOpenSuccess that finds both mLiveBll and controllerBottom, so
     * every forwarding method null-checks it.
     */
    private LiveMarkBll liveMarkBll;
    private LiveMediaController mediaController;
    private BaseLiveMediaControllerBottom controllerBottom;

    LiveTextureView liveTextureView;
    private PlayerService vPlayer;
    VideoView videoView;
    /**
     * Holds the class-started state while liveMarkBll is null; it is handed to the helper when the
     * helper is built.
     */
    private boolean isClassReady;

    public MarkDriver(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
    }

    public MarkDriver(Activity activity, String s, int orientation) {
        super(activity, s, orientation);
    }

    @Override
    public void onCreate(final HashMap<String, Object> data) {
        super.onCreate(data);
        // The keys must match what the host put in the map; a missing key leaves the field null,
        // and a value of another type makes the cast throw ClassCastException.
        mediaController = (LiveMediaController) data.get("mMediaController");
        controllerBottom = (BaseLiveMediaControllerBottom) data.get("liveMediaControllerBottom");
        vPlayer = (PlayerService) data.get("vPlayer");
        videoView = (VideoView) data.get("videoView");
    }


    @Override
    public void onModeChange(final String oldMode, final String mode, boolean jump) {
        super.onModeChange(oldMode, mode, jump);
        // Before the first open success there is no helper, so the mode change is dropped; a
        // helper built later gets the current mode through onOpenScuccess(isInTraningMode()).
        if (liveMarkBll == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // isInTraningMode() is read when the posted task runs, not when the change
                // arrived.
                liveMarkBll.onTeacherModeChange(isInTraningMode());
            }
        });
    }

    /**
     * Looks up the mark container inside the bottom controller, sets its visibility and draws its
     * icon at 60% opacity; it does nothing if the controller or the container is absent.
     */
    private void setMarkBtnVisbility(int visbility) {
        if (controllerBottom != null) {
            View findViewById = controllerBottom.findViewById(R.id.live_business_fl_mark_container);
            if (findViewById != null) {
                findViewById.setVisibility(visbility);
                final ImageView imageView = (ImageView) findViewById.findViewById(R.id.live_business_media_bottom_mark_iv);
                imageView.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        final LiveGetInfo.LiveStatus liveStatus = getInfo.getLiveStatus();
        if (liveStatus != null) {
            isClassReady = liveStatus.isStartClass();
        }
        setMarkBtnVisbility(View.VISIBLE);
        // Only a successful open reaches the helper setup; buffer timeouts, failed opens, a new
        // open starting and playback completion all mark the video not ready.
        SampleLiveVPlayerListener openStateListener = new SampleLiveVPlayerListener() {
            @Override
            public void onBufferTimeOutRun() {
                if (liveMarkBll != null) {
                    liveMarkBll.setVideoReady(false);
                }
            }

            @Override
            public void onOpenFailed(int errorCode, int type) {
                if (liveMarkBll != null) {
                    liveMarkBll.setVideoReady(false);
                }
            }

            @Override
            public void onOpenSuccess() {
                MarkDriver.this.onOpenSuccess();
            }

            @Override
            public void onOpenStart() {
                super.onOpenStart();
                if (liveMarkBll != null) {
                    liveMarkBll.setVideoReady(false);
                }
            }

            @Override
            public void onPlaybackComplete() {
                if (liveMarkBll != null) {
                    liveMarkBll.setVideoReady(false);
                }
            }
        };

        // The listener is attached through the VPlayerListenerReg instance that ProxUtil holds for
        // this activity.
        ProxUtil.getProxUtil().get(this.activity, VPlayerListenerReg.class).addVPlayerListener(openStateListener);
    }

    /**
     * On the first success this registers a chat-state listener and then builds the helper; once
     * the helper exists, a success only calls initData again.
     */
    private void onOpenSuccess() {
        if (liveMarkBll == null) {
            VideoChatStartChange startChange = getInstance(VideoChatStartChange.class);
            if (startChange != null) {
                startChange.addVideoChatStatrtChange(new VideoChatStartChange.ChatStartChange() {
                    @Override
                    public void onVideoChatStartChange(boolean chatStart) {
                        if (liveMarkBll != null) {
                            liveMarkBll.setOnChat(chatStart);
                        }
                    }
                });
            }
            if (mLiveBll != null && controllerBottom != null) {
                if (liveTextureView == null) {
                    // The texture view is found in three steps: a ViewStub in the activity, then
                    // the same stub through this component's findViewById, then an already
                    // inflated LiveTextureView in the activity.
                    ViewStub vs_vlc_texture = (ViewStub) activity.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vs_course_video_video_texture);
                    if (vs_vlc_texture == null) {
                        vs_vlc_texture = (ViewStub) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vs_course_video_video_texture);
                    }
                    if (vs_vlc_texture == null) {
                        liveTextureView = (LiveTextureView) activity.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.ltv_course_video_video_texture);
                    } else {
                        liveTextureView = (LiveTextureView) vs_vlc_texture.inflate();
                    }
                    if(liveTextureView != null){
                        // The texture view shares the player and copies the video view's layout
                        // params, so it takes the same size and position rules.
                        liveTextureView.vPlayer=vPlayer;
                        liveTextureView.setLayoutParams(videoView.getLayoutParams());
                    }
                }
                // Every setter runs before initView and initData, so the helper is fully
                // configured when it builds its views and loads data.
                liveMarkBll = new LiveMarkBll(mContext, vPlayer);
                liveMarkBll.setLiveId(mLiveId);
                liveMarkBll.setLiveMediaControllerBottom(controllerBottom);
                liveMarkBll.setHttpAction(getLiveHttpAction());
                liveMarkBll.setSysTimeOffset(mLiveBll.getSysTimeOffset());
                liveMarkBll.setMediaController(mediaController);
                liveMarkBll.setGetInfo(mGetInfo);
                // Passes on any class state that arrived from onLiveInited or onTopic before the
                // helper existed.
                liveMarkBll.setClassReady(isClassReady);
                liveMarkBll.initView();
                liveMarkBll.initData();
                liveMarkBll.onOpenScuccess(isInTraningMode());
            }
        } else {
            liveMarkBll.initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveMarkBll != null) {
            liveMarkBll.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveMarkBll != null) {
            liveMarkBll.onDestroy();
        }
    }


    @Override
    public void onTopic(LiveTopic topic, JSONObject jsonObject, boolean isNew) {
        if (jsonObject != null) {
            String classmode = jsonObject.optString("classmode");
            // Only the value "onclass" means class is ready; any other classmode, including an
            // absent one, gives false.
            boolean classReady = "onclass".equals(classmode);
            if (liveMarkBll != null) {
                liveMarkBll.setClassReady(classReady);
            } else {
                isClassReady = classReady;
            }
        }
    }

}
