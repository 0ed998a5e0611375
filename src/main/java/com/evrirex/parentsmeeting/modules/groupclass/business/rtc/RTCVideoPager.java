package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.midatec.omni.RTCEngine;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.VoiceTestEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager.RTCPagerListener;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.AnswerTestHelpler;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.RtcPagerStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.io.File;
import java.util.List;

/**
 * The group class's RTC video screen: a panel with the student's card (own camera, name, gold,
 * microphone switch and voice wave) and the teammate's card (the teammate's camera over RTC, or in
 * false-video mode the robot's recorded clip), the ready-go count, the voice test and the show
 * stage. Live it joins the group's RTC room with the team token; playback has no room.
 */
public class RTCVideoPager extends LiveBasePager implements AnswerTestHelpler.OnShowVoiceEndListener {
    static final long READY_GO_STEP = 1000;
    static final long SHOW_ANIMATION = 500;
    static final long TOAST_TIME = 2000;
    private final boolean isPlayBack;
    private final boolean isFalseVideo;
    private LinearLayout llPanel;
    private FrameLayout flMyVideo;
    private FrameLayout flTeamVideo;
    private TextView tvMyName, tvMyGold, tvMyMic, tvMyWave;
    private TextView tvTeamName, tvTeamGold, tvTeamMic, tvTeamWave;
    private TextView tvCenter;
    /** the voice test's word */
    private TextView tvWord;
    private TextView tvToast;
    private VideoView falseVideoView;
    private MediaPlayer falseVideoPlayer;
    private RTCEngine rtcEngine;
    private RTCPagerListener rtcPagerListener;
    private RtcPagerStateListener rtcPagerStateListener;
    private OnMicrophoneStatusChanedListener onMicrophoneStatusChanedListener;
    private OnVoiceTestEndListener onVoiceTestEndListener;
    private AnswerTestHelpler voiceTestHelper;
    private VoiceTestEntity voiceTestEntity;
    private String token;
    private int userGoldNum;
    private int teamGoldNum;
    private boolean micEnable = true;
    private boolean muteSelfByBusiness;
    private boolean muteTeamByBusiness;
    private boolean receiveVoice = true;
    private boolean userWaveOn, teamWaveOn;
    private boolean willStartShow;
    private boolean spread = true;
    /** a teammate (or the robot) is in the group */
    private boolean teamShown = true;
    private boolean voiceTestRunning;
    /** the class's video progress, seconds */
    private int courseProgress;
    private final Runnable hideToast = new Runnable() {
        @Override
        public void run() {
            tvToast.setVisibility(View.GONE);
        }
    };

    public RTCVideoPager(Context context, boolean isPlayBack, boolean isFalseVideo) {
        super(context);
        this.isPlayBack = isPlayBack;
        this.isFalseVideo = isFalseVideo;
        voiceTestHelper = new AnswerTestHelpler(context, this, isPlayBack, this);
    }

    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        llPanel = new LinearLayout(mContext);
        llPanel.setOrientation(LinearLayout.VERTICAL);
        root.addView(llPanel, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        flMyVideo = new FrameLayout(mContext);
        tvMyName = text(Color.WHITE);
        tvMyGold = text(Color.YELLOW);
        tvMyMic = text(Color.WHITE);
        tvMyWave = text(Color.GREEN);
        addCard(flMyVideo, tvMyName, tvMyGold, tvMyMic, tvMyWave);
        flTeamVideo = new FrameLayout(mContext);
        tvTeamName = text(Color.WHITE);
        tvTeamGold = text(Color.YELLOW);
        tvTeamMic = text(Color.WHITE);
        tvTeamWave = text(Color.GREEN);
        addCard(flTeamVideo, tvTeamName, tvTeamGold, tvTeamMic, tvTeamWave);
        tvMyMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                micEnable = !micEnable;
                applySelfAudio();
                if (onMicrophoneStatusChanedListener != null) {
                    onMicrophoneStatusChanedListener.onMicrophoneStatusChaned(micEnable);
                }
            }
        });
        tvCenter = text(Color.WHITE);
        tvCenter.setTextSize(36);
        tvCenter.setVisibility(View.GONE);
        root.addView(tvCenter, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        tvWord = text(Color.WHITE);
        tvWord.setTextSize(28);
        tvWord.setVisibility(View.GONE);
        root.addView(tvWord, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        tvToast = text(Color.WHITE);
        tvToast.setBackgroundColor(0x99000000);
        tvToast.setVisibility(View.GONE);
        root.addView(tvToast, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        tvMyGold.setText("0");
        tvTeamGold.setText("0");
        tvMyMic.setText("麦克风：开");
        tvTeamMic.setText("麦克风：开");
        return root;
    }

    private TextView text(int color) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(color);
        return textView;
    }

    private void addCard(FrameLayout video, TextView... texts) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0x66000000);
        card.addView(video, new LinearLayout.LayoutParams(-1, 0, 1));
        for (TextView textView : texts) {
            card.addView(textView);
        }
        llPanel.addView(card, new LinearLayout.LayoutParams(360, 360));
    }

    public void setRtcPagerListener(RTCPagerListener rtcPagerListener) {
        this.rtcPagerListener = rtcPagerListener;
    }

    public void setRtcPagerStateListener(RtcPagerStateListener rtcPagerStateListener) {
        this.rtcPagerStateListener = rtcPagerStateListener;
    }

    public void setOnMicrophoneStatusChanedListener(OnMicrophoneStatusChanedListener listener) {
        this.onMicrophoneStatusChanedListener = listener;
    }

    public void setOnVoiceTestEndListener(OnVoiceTestEndListener listener) {
        this.onVoiceTestEndListener = listener;
    }

    /**
     * The student's and the team's names; live, the first team token joins the group's RTC room,
     * the student's camera in the own card, the teammate's in the team card (not in false-video
     * mode, where the teammate is a recorded robot).
     */
    public void setupParams(String token, String userId, String userName, String userLogo, String teamId,
                            String teamName, String teamLogo, boolean haveTeamUser) {
        tvMyName.setText(userName == null ? "" : userName);
        tvTeamName.setText(teamName == null ? "" : teamName);
        teamShown = haveTeamUser || isFalseVideo;
        updateSpread(spread);
        if (isPlayBack || TextUtils.isEmpty(token) || TextUtils.equals(token, this.token)) {
            return;
        }
        this.token = token;
        leaveRoom();
        rtcEngine = new RTCEngine(mContext, new RtcDefaultListener() {
            @Override
            public void remotefirstVideoRecvWithUid(final long uid) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        showRemoteVideo(uid);
                    }
                });
            }
        });
        if (rtcEngine.initWithToken(token) != 0) {
            mLogtf.d("setupParams:token unreadable");
            rtcEngine = null;
            return;
        }
        rtcEngine.setMediaAudioProcessListener(new RTCEngine.IRTCMediaAudioProcess() {
            @Override
            public void didCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
                voiceTestHelper.didCapturedAuidoData(audioData);
                if (rtcPagerStateListener != null) {
                    rtcPagerStateListener.didCapturedAuidoData(audioData);
                }
            }

            @Override
            public void didRenderAudioData(long uid, RTCEngine.RTCAudioData audioData) {
            }
        });
        SurfaceView localView = rtcEngine.createRendererView();
        flMyVideo.removeAllViews();
        flMyVideo.addView(localView, new FrameLayout.LayoutParams(-1, -1));
        rtcEngine.setupLocalVideo(localView);
        rtcEngine.enableLocalVideo(true);
        rtcEngine.startPreview();
        applySelfAudio();
        rtcEngine.muteAllRemoteAudio(muteTeamByBusiness || !receiveVoice);
        rtcEngine.joinRoom();
    }

    private void showRemoteVideo(long uid) {
        if (rtcEngine == null || isFalseVideo) {
            return;
        }
        SurfaceView remoteView = rtcEngine.createRendererView();
        flTeamVideo.removeAllViews();
        flTeamVideo.addView(remoteView, new FrameLayout.LayoutParams(-1, -1));
        rtcEngine.setupRemoteVideo(remoteView, uid);
    }

    private void applySelfAudio() {
        tvMyMic.setText(micEnable ? "麦克风：开" : "麦克风：关");
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudio(!micEnable || muteSelfByBusiness);
        }
    }

    private void leaveRoom() {
        if (rtcEngine != null) {
            rtcEngine.leaveRoom();
            rtcEngine.destroy();
            rtcEngine = null;
        }
    }

    /** Opens (true) or folds the panel to the cards' names and gold. */
    public void updateSpread(boolean spread) {
        this.spread = spread;
        flMyVideo.setVisibility(spread ? View.VISIBLE : View.GONE);
        flTeamVideo.setVisibility(!spread ? View.GONE : teamShown ? View.VISIBLE : View.INVISIBLE);
    }

    /** The RTC screen is closed: it hides and leaves the room. */
    public void closePager() {
        mView.setVisibility(View.GONE);
        leaveRoom();
        // a later setupParams with the same token joins again
        token = null;
    }

    public int getUserGoldNum() {
        return userGoldNum;
    }

    public int getTeamGoldNum() {
        return teamGoldNum;
    }

    /** The student's gold as the server counts it; the team's goes up with it. */
    public void updateUserGold(int goldCount) {
        teamGoldNum += goldCount - userGoldNum;
        userGoldNum = goldCount;
        tvMyGold.setText(String.valueOf(userGoldNum));
        tvTeamGold.setText(String.valueOf(teamGoldNum));
    }

    /** Gold the student won (lost when negative), flying in from the given place of the screen. */
    public void updateUserGold(int gold, float proportionX, float proportionY, int source) {
        updateUserGold(userGoldNum + gold);
        if (gold > 0) {
            showShortToast("+" + gold);
        }
    }

    /** The team's gold as the teammate (or the session) tells it. */
    public void updateTeamGold(int goldCount) {
        teamGoldNum = goldCount;
        tvTeamGold.setText(String.valueOf(teamGoldNum));
    }

    /** A robot's gold: only the team's total grows. */
    public void addTeamGold(int gold) {
        updateTeamGold(teamGoldNum + gold);
    }

    public void startTeamGoldAnimition(int gold, float proportionX, float proportionY) {
        addTeamGold(gold);
    }

    /** Whether the teammate's sound is heard. */
    public void setReceiveVoice(boolean receiveVoice) {
        this.receiveVoice = receiveVoice;
        muteTeamAudioByBusiness(muteTeamByBusiness);
    }

    public void muteTeamAudioByBusiness(boolean mute) {
        muteTeamByBusiness = mute;
        boolean muted = mute || !receiveVoice;
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudio(muted);
        }
        if (falseVideoPlayer != null) {
            float volume = muted ? 0f : 1f;
            falseVideoPlayer.setVolume(volume, volume);
        }
    }

    public void muteSelfAudioByBusiness(boolean mute) {
        muteSelfByBusiness = mute;
        applySelfAudio();
    }

    /** The teammate switched the microphone. */
    public void updateTeamMacrophone(boolean enable) {
        tvTeamMic.setText(enable ? "麦克风：开" : "麦克风：关");
    }

    public void startUserVoiceWave(String where) {
        mLogtf.d("startUserVoiceWave:" + where);
        userWaveOn = true;
        tvMyWave.setVisibility(View.VISIBLE);
    }

    public void stopUserVoiceWave(String where) {
        mLogtf.d("stopUserVoiceWave:" + where);
        userWaveOn = false;
        tvMyWave.setText("");
        tvMyWave.setVisibility(View.GONE);
    }

    public void startTeamVoiceWave() {
        teamWaveOn = true;
        tvTeamWave.setVisibility(View.VISIBLE);
    }

    public void stopTeamVoiceWave() {
        teamWaveOn = false;
        tvTeamWave.setText("");
        tvTeamWave.setVisibility(View.GONE);
    }

    /** The microphone's volume (0-30) while the student's wave shows. */
    public void onVolumeUpdate(int volume) {
        if (userWaveOn) {
            tvMyWave.setText(wave(volume));
        }
    }

    /** The evaluation's volume (0-30); from the capture thread too. */
    public void updateVolume(final int volume) {
        post(new Runnable() {
            @Override
            public void run() {
                onVolumeUpdate(volume);
                if (teamWaveOn) {
                    tvTeamWave.setText(wave(volume));
                }
            }
        });
    }

    private static String wave(int volume) {
        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < Math.max(1, Math.min(volume, 30) / 5); i++) {
            bars.append('|');
        }
        return bars.toString();
    }

    public void showShortToast(String msg) {
        tvToast.setText(msg);
        tvToast.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacks(hideToast);
        postDelayed(hideToast, TOAST_TIME);
    }

    public void setCourseProgress(int progress) {
        courseProgress = progress;
    }

    /**
     * The robot teammate's clip in the team card: a cached file or its url, from where the class
     * is now past the interaction's begin time (seconds).
     */
    public void startFalseVideo(String url, int beginTime, boolean isLocal, boolean isUse1v2Sdk, String interactionId,
                                String planId) {
        mLogtf.d("startFalseVideo:id=" + interactionId + ",plan=" + planId + ",local=" + isLocal + ",1v2=" + isUse1v2Sdk);
        stopFalseVideo();
        final int offset = courseProgress > beginTime ? courseProgress - beginTime : 0;
        falseVideoView = new VideoView(mContext);
        flTeamVideo.removeAllViews();
        flTeamVideo.addView(falseVideoView, new FrameLayout.LayoutParams(-1, -1));
        falseVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                falseVideoPlayer = mp;
                muteTeamAudioByBusiness(muteTeamByBusiness);
                if (offset > 0) {
                    mp.seekTo(offset * 1000);
                }
            }
        });
        falseVideoView.setVideoURI(isLocal ? Uri.fromFile(new File(url)) : Uri.parse(url));
        falseVideoView.start();
    }

    public void seekVideoTime(int second) {
        if (falseVideoView != null) {
            falseVideoView.seekTo(second * 1000);
        }
    }

    public void stopFalseVideo() {
        if (falseVideoView != null) {
            falseVideoView.stopPlayback();
            flTeamVideo.removeView(falseVideoView);
            falseVideoView = null;
            falseVideoPlayer = null;
        }
    }

    /** A show is about to start (or ended): the ready-go count then takes the student on stage. */
    public void setWillStartShow(boolean willStartShow) {
        this.willStartShow = willStartShow;
    }

    /**
     * The "Ready? Go!" count in the screen; at its end an opened voice test starts, or a show
     * coming takes the student on stage.
     */
    public void showReadyGoAnimation() {
        if (rtcPagerStateListener != null) {
            rtcPagerStateListener.onReadyGoAnimationStart();
        }
        tvCenter.setText("Ready?");
        tvCenter.setVisibility(View.VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setText("Go!");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvCenter.setVisibility(View.GONE);
                        if (rtcPagerStateListener != null) {
                            rtcPagerStateListener.onReadyGoAnimationEnd();
                        }
                        if (voiceTestEntity != null) {
                            startUserVoiceWave("readyGo");
                            startVoiceTest();
                        } else if (willStartShow) {
                            playShowAnimation(true);
                        }
                    }
                }, READY_GO_STEP);
            }
        }, READY_GO_STEP);
    }

    /**
     * The stage of a show: the reader's card (the student's when myTurn) is lit; after the
     * animation the show is told (onShowAnimationEnd).
     */
    public void playShowAnimation(boolean myTurn) {
        llPanel.getChildAt(0).setBackgroundColor(myTurn ? 0xCCFF9900 : 0x66000000);
        llPanel.getChildAt(1).setBackgroundColor(myTurn ? 0x66000000 : 0xCCFF9900);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rtcPagerStateListener != null) {
                    rtcPagerStateListener.onShowAnimationEnd();
                }
            }
        }, SHOW_ANIMATION);
    }

    /** The show is over: both cards go back to normal. */
    public void goDownPlatform() {
        willStartShow = false;
        llPanel.getChildAt(0).setBackgroundColor(0x66000000);
        llPanel.getChildAt(1).setBackgroundColor(0x66000000);
        if (rtcPagerStateListener != null) {
            rtcPagerStateListener.onGoDownAnimationEnd();
        }
    }

    /** A voice test opens: the answer to read shows, then the ready-go count (the room's listener). */
    public void openVoiceTest(VoiceTestEntity entity) {
        voiceTestEntity = entity;
        tvWord.setText(answerText());
        tvWord.setVisibility(View.VISIBLE);
        if (rtcPagerListener != null) {
            rtcPagerListener.startReadyGO();
        }
    }

    private String answerText() {
        List<VoiceTestEntity.AnswerItem> items = voiceTestEntity.getTestAnswerItem();
        return items == null || items.isEmpty() || items.get(0).getAnswer() == null ? "" : items.get(0).getAnswer();
    }

    /** Evaluates the student reading the opened test's answer. */
    public void startVoiceTest() {
        if (voiceTestEntity == null) {
            return;
        }
        String answer = answerText();
        voiceTestRunning = true;
        List<VoiceTestEntity.AnswerItem> items = voiceTestEntity.getTestAnswerItem();
        int pageId = items == null || items.isEmpty() ? 0 : items.get(0).getPageId();
        voiceTestHelper.start(pageId, 1, answer, 0);
    }

    /** The teacher closed the test: a test still running ends forced, without a score. */
    public void closeVoiceTest() {
        voiceTestEntity = null;
        tvWord.setVisibility(View.GONE);
        stopUserVoiceWave("closeVoiceTest");
        if (voiceTestRunning) {
            voiceTestRunning = false;
            voiceTestHelper.cancel();
            if (onVoiceTestEndListener != null) {
                onVoiceTestEndListener.onVoiceTestEndListener(0, 1, 0);
            }
        }
    }

    @Override
    public void onVoiceTestEndListener(final AnswerTestHelpler.VoiceResult voiceResult, boolean finish, boolean forceStop) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!voiceTestRunning) {
                    return;
                }
                voiceTestRunning = false;
                voiceTestEntity = null;
                tvWord.setVisibility(View.GONE);
                stopUserVoiceWave("voiceTestEnd");
                if (onVoiceTestEndListener != null) {
                    onVoiceTestEndListener.onVoiceTestEndListener(voiceResult.getScore(), 0, voiceResult.getSpeechDuration());
                }
            }
        });
    }

    /** Frees the room, the clip and the evaluation. */
    public void releaseRes() {
        voiceTestHelper.cancel();
        voiceTestRunning = false;
        stopFalseVideo();
        leaveRoom();
    }

    @Override
    public void onResume() {
        if (falseVideoView != null) {
            falseVideoView.start();
        }
    }

    @Override
    public void onPause() {
        if (falseVideoView != null) {
            falseVideoView.pause();
        }
    }
}
