/*
 * Plays recorded student video-call clips on top of a replay, in step with the main playback
 * position. showQuestion parses a question's JSON options into StudentVideo entries with absolute
 * time windows, skips URLs already seen, sorts the entries by start time and shows the pager.
 * After that, onPositionChanged matches each main position against those windows. It builds a
 * fresh PlayerService for each clip, draws it on a translucent VideoView and re-seeks it when it
 * drifts. Pause, start and speed calls are passed on to the clip player, while question end,
 * destroy and any teacher mode other than 1 close the call. The isShowing flag and the
 * currentVideo reference are the state that all these callbacks read and change.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.pager.VideoCallPager;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessBackFragment;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放学生连麦视频模块
 *
 */
public class VideoCallBackDriver extends LiveBackBaseBll implements IVideoCallLog {
    private Logger logger = LoggerFactory.getLogger("VideoCall");
    /** 连麦记录 */
    private List<StudentVideo> studentVideoList = new ArrayList<>();
    /** 去重用 */
    private Set<String> videoUrlSet = new HashSet<>();
    private Set<String> interactionSet = new HashSet<>();
    private List<VideoCallInteraction> interactionList = new ArrayList<>();
    private VideoCallPager videoCallPager;
    private PlayerService playerService;
    private VideoView videoView;
    /**
     * Wall-clock time of the last drift correction; onPositionChanged skips further corrections
     * for 5000 ms after it.
     */
    private long syncTime;
    /**
     * Starts at 1, the only mode in which showQuestion accepts questions and the call stays open.
     */
    private int currentTeacherMode = 1;
    /**
     * Kept as a flag as well as forwarded, because onPlaying reads it to pause a clip that starts
     * playing while the replay is paused.
     */
    private boolean isPausePlayer;
    /**
     * Fetched lazily in showQuestion; until it is set, seekTo in onPositionChanged stays 0.
     */
    private BasePlayerFragment playerFragment;

    public VideoCallBackDriver(Activity context, LiveBackBll liveBll) {
        super(context, liveBll);
        logger.d("VideoCallBackDriver init : 2020-04-02 16:17");
    }

    /**
     * Delivered on the main thread; any mode other than 1 closes the call, and later questions are
     * ignored until mode 1 returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeacherModeEvent(LiveBusinessBackFragment.TeacherModeEvent modeEvent) {
        logger.d("onTeacherModeEvent: " + modeEvent.mode);
        currentTeacherMode = modeEvent.mode;
        if (modeEvent.mode != 1) {
            closeVideoCall();
        }
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoLiveEntity, LiveGetInfo getInfo, HashMap<String, Object> map) {
        super.onCreate(videoLiveEntity, getInfo, map);
        // Paired with the unregister in onDestroy; without it the teacher-mode events would never
        // arrive.
        LiveEventBus.getDefault(mContext).register(this);
        logger.d("onCreate");
    }

    @Override
    public void showQuestion(VideoQuestionEntity baseVideoQuestionEntity, VideoQuestionEntity testQuestionEntity, LiveBackBll.ShowQuestion question) {
        super.showQuestion(baseVideoQuestionEntity, testQuestionEntity, question);
        if (playerFragment == null) {
            playerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        }
        // The player fragment is looked up before this check, so it is available even while
        // questions are being ignored.
        if (currentTeacherMode != 1) {
            return;
        }
        String orgDataStr = testQuestionEntity.getOrgDataStr();
        logger.d("showQuestion: " + orgDataStr);

        try {
            // 过滤掉不符合条件的交互
            JSONObject json = new JSONObject(orgDataStr);
            int questionBeginTime = json.optInt("beginTime", 0);
            int pageBeginTime = json.optInt("endTime", 0);
            // Both the question's beginTime and its endTime must be non-zero (missing keys read as
            // 0), otherwise the question is dropped.
            if (questionBeginTime == 0 || pageBeginTime == 0) {
                return;
            }
            JSONObject properties = json.optJSONObject("properties");
            if (properties == null) {
                return;
            }
            String interactionId = properties.optString("interactionId", null);
            if (TextUtils.isEmpty(interactionId)) {
                return;
            }
            JSONArray optionsArray = properties.optJSONArray("options");
            if (optionsArray != null) {
                for (int i = 0; i < optionsArray.length(); i++) {
                    JSONObject object = optionsArray.optJSONObject(i);
                    int beginTime = object.optInt("beginTime");
                    int endTime = object.optInt("endTime");
                    String stuName = object.optString("stuName");
                    String className = object.optString("className");
                    String mp4Url = object.optString("mp4url");
                    String hlsUrl = object.optString("hlsurl");
                    // The mp4 URL is preferred and the HLS URL is the fallback; an option with
                    // neither is skipped.
                    String url = TextUtils.isEmpty(mp4Url) ? hlsUrl : mp4Url;
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // The set lives as long as the driver, so a URL repeated in this or a later
                    // question adds no second entry.
                    if (videoUrlSet.contains(url)) {
                        continue;
                    }
                    StudentVideo studentVideo = new StudentVideo();
                    // Option times are offsets from the question's beginTime: an option beginTime
                    // of 10 under a question beginTime of 300 gives 310.
                    studentVideo.beginTime = beginTime + questionBeginTime;
                    studentVideo.endTime = endTime + questionBeginTime;
                    studentVideo.interactionId = interactionId;
                    studentVideo.className = className;
                    studentVideo.stuName = stuName;
                    studentVideo.videoUrl = url;
                    studentVideoList.add(studentVideo);
                    videoUrlSet.add(url);
                }
                // Sorting by start time fixes the scan order in onPositionChanged, where the last
                // matching window wins.
                Collections.sort(studentVideoList, new Comparator<StudentVideo>() {
                    @Override
                    public int compare(StudentVideo o1, StudentVideo o2) {
                        Integer i1 = o1.beginTime;
                        Integer i2 = o2.beginTime;

                        return i1.compareTo(i2);
                    }
                });
            }
            // Reached even when options is absent, so the pager opens for any question that has an
            // interactionId.
            openVideoCall();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity baseVideoQuestionEntity) {
        super.onQuestionEnd(baseVideoQuestionEntity);
        logger.d("onQuestionEnd " + baseVideoQuestionEntity);
        closeVideoCall();
    }

    /**
     * Null means no clip is playing. It is compared by reference with the matched entry to tell
     * the same clip from a new one.
     */
    private StudentVideo currentVideo;
    /**
     * Gate for onPositionChanged; set by openVideoCall and cleared by closeVideoCall.
     */
    boolean isShowing = false;

    /**
     * Decides for each position whether to stop, keep in sync, or start a clip, and it does
     * nothing while the call is closed.
     */
    @Override
    public void onPositionChanged(long position) {
        logger.d("onPositionChanged: " + position);
        if (!isShowing) {
            return;
        }
        boolean onIt = false;
        StudentVideo nextVideo = null;
        long seekTo = 0;
        for (StudentVideo video : studentVideoList) {
            // Windows are half-open, [beginTime, endTime). With overlapping windows the
            // later-sorted entry overrides earlier matches.
            if (position >= video.beginTime && position < video.endTime) {
                onIt = true;
                nextVideo = video;
                if (playerFragment != null) {
                    // The clip offset is the fragment's position minus beginTime times 1000. With
                    // beginTime 120 and a fragment position of 125000, seekTo is 5000.
                    seekTo = playerFragment.getCurrentPosition() - (video.beginTime * 1000);
                }
            }
        }
        // 没有连麦视频
        if (!onIt && currentVideo == null) {
            logger.d("没有连麦视频");
            // Nothing matched and nothing was playing. The render view is still removed and any
            // player stopped, so a leftover surface cannot stay visible.
            videoCallPager.removeRenderView();
            if (playerService != null) {
                playerService.stop();
            }
            return;
        }
        // 当前连麦视频结束
        if (!onIt && currentVideo != null) {
            logger.d("当前连麦视频结束: " + currentVideo);
            // The window just ended, so the view is hidden and the speaker labels are cleared
            // before currentVideo is reset.
            videoView.setVisibility(View.INVISIBLE);
            videoCallPager.removeRenderView();
            videoCallPager.setSpeaker("", "");
            if (playerService != null) {
                playerService.stop();
            }
            currentVideo = null;
            return;
        }
        // 如果不是同一个人 重建播放器
        if (currentVideo != null && nextVideo != null && currentVideo != nextVideo) {
            if (playerService != null) {
                playerService.stop();
            }
        }
        // 同步进度
        if (isShowing && currentVideo == nextVideo) {
            if (playerService != null) {
                long currentPosition = playerService.getCurrentPosition();
                logger.d("seekTo=" + seekTo + ", stu video current position=" + currentPosition);
                // This return also skips the drift check, so corrections happen at most once per
                // 5000 ms.
                if (System.currentTimeMillis() - syncTime < 5000) {
                    return;
                }
                if (Math.abs(seekTo - currentPosition) > 3000) {
                    logger.d("同步播放进度：seekTo=" + seekTo + ", stu video current position=" + currentPosition);
                    syncTime = System.currentTimeMillis();
                    playerService.seekTo(seekTo + 2000);
                }
            }
            return;
        }
        // Reached on first entry into a window or after a switch, and it always creates a new
        // PlayerService.
        currentVideo = nextVideo;

        createPlayer(seekTo);

        videoCallPager.addRenderView(videoView);
        videoCallPager.setSpeaker(currentVideo.stuName, currentVideo.className);
        logger.d("触发了学生连麦视频：position=" + position + ", seekTo=" + seekTo + currentVideo);
        try {
            // Opens from 0. The real start offset is applied later in onOpenSuccess through the
            // startPos captured in createPlayer.
            playerService.playFile(currentVideo.videoUrl, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public int[] getCategorys() {
        return new int[]{125};
    }

    @Override
    public void onPausePlayer() {
        logger.d("onPausePlayer");
        isPausePlayer = true;
        if (playerService != null) {
            playerService.pause();
        }
    }

    @Override
    public void onStartPlayer() {
        logger.d("onStartPlayer");
        isPausePlayer = false;
        if (playerService != null) {
            playerService.start();
        }
    }

    @Override
    public void setSpeed(float speed) {
        logger.d("setSpeed: " + speed);
        if (playerService != null) {
            playerService.setSpeed(speed);
        }
    }

    @Override
    public void onDestroy() {
        // Stops listening for events before stopping the clip, so a late mode event cannot touch a
        // torn-down driver.
        LiveEventBus.getDefault(mContext).unregister(this);
        if (playerService != null) {
            playerService.stop();
        }
        super.onDestroy();
    }

    private void openVideoCall() {
        // The pager and video view are created only on the first open; later opens only call on()
        // again and set isShowing.
        initPager();
        videoCallPager.on();
        isShowing = true;
        logger.d("触发了视频连麦");
    }

    private void closeVideoCall() {
        // Guarded by isShowing, so repeated closes from question end and mode changes run the
        // teardown once.
        if (!isShowing) {
            return;
        }
        isShowing = false;
        if (videoCallPager != null) {
            videoCallPager.off();
            videoCallPager.removeRenderView();
            videoCallPager.setSpeaker("", "");
        }
        if (playerService != null) {
            playerService.stop();
        }
        // Clearing the clip means the next open and position update starts a clip from scratch
        // instead of resyncing a stopped player.
        currentVideo = null;
        logger.d("关闭视频连麦");
    }

    /**
     * 初始化连麦pager
     */
    private void initPager() {
        // The pager and the VideoView are created together, so any later use of videoView can rely
        // on the pager existing.
        if (videoCallPager == null) {
            videoCallPager = new VideoCallPager(mContext, this, getLiveViewAction(), true, liveGetInfo);
            initVideoView();
        }
    }

    /**
     * 初始化surface view
     */
    private void initVideoView() {
        videoView = new VideoView(mContext);
        // Puts the surface above the window and makes its pixel format translucent, so the clip
        // can sit over the main replay.
        videoView.setZOrderOnTop(true);
        videoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        videoView.initialize(mContext, new VideoView.SurfaceCallback() {
            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                logger.d("onSurfaceCreated");
                // Fills the new surface with black before any frame arrives and fixes its buffer
                // at 320x240.
                Canvas canvas = holder.lockCanvas();
                canvas.drawColor(Color.BLACK);
                holder.unlockCanvasAndPost(canvas);
                holder.setFixedSize(320, 240);
                // Attaches a player that already exists; a player created later is attached in its
                // onOpenSuccess instead.
                if (playerService != null) {
                    playerService.setDisplay(holder);
                }
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                logger.d("onSurfaceChanged: format=" + format + ", width=" + width + ", height=" + height);
            }

            @Override
            public void onSurfaceDestroyed(SurfaceHolder holder) {
                logger.d("onSurfaceDestroyed");
                if (playerService != null) {
                    playerService.releaseSurface();
                }
            }
        }, true);
    }

    /**
     * Builds a new PlayerService for each clip; startPos is final so the open callback can seek
     * there once the stream opens.
     */
    private void createPlayer(final long startPos) {
        playerService = new PlayerService(mContext, true);
        playerService.onCreate();
        playerService.psInit("ps", 0, new VPlayerCallBack.SimpleVPlayerListener() {
            @Override
            public void onOpenSuccess() {
                super.onOpenSuccess();
                // Display, seek and start run only after the open succeeds, because seeking before
                // that point has no stream to act on.
                playerService.setDisplay(videoView.getSurfaceHolder());
                playerService.seekTo(startPos);
                playerService.start();

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                super.onVideoSizeChanged(width, height);
                logger.d("onVideoSizeChanged: width=" + width + ", height=" + height);
                // Fits the video into the pager's box. A 480x240 clip (ratio 2) in a 400x300 box
                // gets 400x200. A 240x480 clip (ratio 0.5) gets 150x300, and ratio 1 takes the
                // height-filling branch.
                float videoRatio = width * 1f / height;
                if (videoCallPager != null) {
                    int containerWidth = videoCallPager.getVideoViewWidth();
                    int containerHeight = videoCallPager.getVideoViewHeight();
                    ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                    if (videoRatio > 1) {
                        lp.width = containerWidth;
                        lp.height = (int) (containerWidth / videoRatio);
                    } else {
                        lp.width = (int) (containerHeight * videoRatio);
                        lp.height = containerHeight;
                    }
                    logger.d("videoVidew lp width=" + lp.width + ", height=" + lp.height);
                    videoView.requestLayout();
                }
            }

            @Override
            public void onPlaying(long currentPosition, long duration) {
                super.onPlaying(currentPosition, duration);
                // Re-applies a replay pause that started before or during the clip's opening,
                // since onOpenSuccess always calls start.
                if (isPausePlayer) {
                    playerService.pause();
                }
            }

            @Override
            public void onOpenFailed(int why, int what) {
                logger.d("onOpenFailed: " + why + ", " + what);

            }

            @Override
            public void onPlayError() {
                logger.d("onPlayError");

            }

            @Override
            public void onCloseStart() {
                logger.d("onCloseStart");

            }

            @Override
            public void onCloseComplete() {
                logger.d("onCloseComplete");
            }

            @Override
            public void onPlaybackComplete() {
                logger.d("onPlaybackComplete");

            }
        }, false);
    }

    private void setViewWH(View view, int width, int height) {
        // Returns without change when the view is null or not attached to a parent, since its
        // layout params would not apply.
        if (view == null || view.getParent() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.requestLayout();
    }

    @Override
    public void log(String s) {

    }

    @Override
    public void loge(String s, Throwable e) {

    }

    /**
     * One playable clip: its names come from the option, and beginTime and endTime are absolute,
     * being the option offsets plus the question's beginTime.
     */
    private static class StudentVideo {
        public String stuName;
        public String className;
        public String interactionId;
        public String videoUrl;
        public int beginTime;
        public int endTime;

        @Override
        public String toString() {
            return "StudentVideo{" +
                    "stuName='" + stuName + '\'' +
                    ", className='" + className + '\'' +
                    ", interactionId='" + interactionId + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    private static class VideoCallInteraction {
        public String interactionId;
        public int beginTime;
        public int endTime;

        @Override
        public String toString() {
            return "VideoCallInteraction{" +
                    "interactionId='" + interactionId + '\'' +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }
}
