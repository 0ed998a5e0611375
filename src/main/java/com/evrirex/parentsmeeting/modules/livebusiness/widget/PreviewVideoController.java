/*
 * Plays a local video file in a SurfaceView and shows current time, total time and a seek bar.
 * Playback is handed to a CustomLocalVideoPlayerBridge, which the first startPlayVideo call
 * creates. Playback begins only when a non-empty path has been given and the surface exists. The
 * inner observable tracks both conditions, and its observer starts the player once both hold, so
 * it does not matter whether startPlayVideo or surface creation comes first. A player listener
 * turns position callbacks into rounded seconds for the labels and a percentage for the bar, loops
 * the video on completion and scales the surface to the video's size. When the surface is
 * destroyed the player is stopped and released, and a new surface replays the stored path from the
 * start.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget.CustomLocalVideoPlayerBridge;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget.ILocalVideoController;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.widget.ILocalVideoPlayer;

import java.util.Observable;
import java.util.Observer;

@SuppressLint("ViewConstructor")
public class PreviewVideoController extends FrameLayout implements ILocalVideoController, SeekBar.OnSeekBarChangeListener {
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private SurfaceView mVideoView;
    private SeekBar seekBar;

    private String totalTime;
    private String currentTime;

    private int time;
    /**
     * Length of the current video in whole seconds, rounded to the nearest second. It stays 0
     * until the first onPlaying callback, so any seek made before then goes to position 0.
     */
    private long videoDuration;

    private ILocalVideoPlayer iPlayer;
    /**
     * Last reported play position in rounded seconds, clamped so it never exceeds videoDuration;
     * the completion handler compares the two.
     */
    private long currentPosition;

    private VideoObservable videoObservable;
    /**
     * Built once, on the first startPlayVideo call, and reused by every later call.
     */
    private VPlayerCallBack.SimpleVPlayerListener playerListener;

    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    public PreviewVideoController(Context context) {
        super(context);
        init();
    }

    public PreviewVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreviewVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.page_livebusiness_super_speaker_custom_videoview, this);
        tvCurrentTime = (TextView) findViewById(R.id.tv_livevideo_super_speaker_video_bottom_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_livevideo_super_speaker_video_bottom_total_time);
        mVideoView = (SurfaceView) findViewById(R.id.vv_super_speaker_course_video_video);
        seekBar = (SeekBar) findViewById(R.id.review_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        // Draws the video surface above the window's own content so the layout's other views do
        // not cover it.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        SurfaceHolder surfaceHolder = mVideoView.getHolder();
        videoObservable = new VideoObservable();
        videoObservable.addObserver(new VideoObserver());
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                logger.i("videoView创建成功");
                // Marking the surface ready starts playback at once if a path was already
                // supplied.
                videoObservable.setIsCreate(1);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                logger.i("videoView销毁");
                // The player is stopped and released along with the surface, and isCreate drops to
                // 0 so nothing starts until a new surface reports creation. That new surface then
                // replays the stored path from 0.
                if (iPlayer != null) {
                    iPlayer.stop();
                    iPlayer.release();
                    videoObservable.setIsCreate(0);
                }
            }
        });
        mVideoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch on the video keeps taps from reaching anything beneath it.
                return true;
            }
        });
    }

    @Override
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
        tvTotalTime.setText(totalTime);
    }

    @Override
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        tvCurrentTime.setText(currentTime);
    }

    @Override
    public void pause() {
        if (iPlayer != null) {
            iPlayer.pause();
        }
    }

    @Override
    public void start() {
        if (iPlayer != null) {
            iPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (iPlayer != null) {
            iPlayer.stop();
        }
    }

    @Override
    public void release() {
        if (iPlayer != null) {
            iPlayer.release();
        }
    }

    @Override
    public void seekTo(long position) {
        if (iPlayer != null) {
            iPlayer.seekTo(position);
        }
    }

    @Override
    public void startPlayVideo(String filePath, int time) {
        // The player is created lazily and kept for later calls.
        if (iPlayer == null) {
            iPlayer = new CustomLocalVideoPlayerBridge(getContext());
        }
        if (playerListener == null) {
            initPlayerListener(filePath);
        }
        iPlayer.setListener(playerListener);
        logger.i("startPlayVideo 设置 VideoView");
        // The surface is attached here, and the observer attaches it again just before it starts
        // playback.
        iPlayer.setVideoView(mVideoView);
        this.time = time;
        logger.i("startPlayVideo path:" + filePath + " time:" + time);
        // Starts playback immediately if the surface already exists; otherwise the observer waits
        // for surfaceCreated.
        videoObservable.setVideoPath(filePath);
    }

    private void initPlayerListener(String filePath) {
        playerListener = new VPlayerCallBack.SimpleVPlayerListener() {
            @Override
            public void onPlaying(long currentPosition, long duration) {
                logger.i("currentPosition:" + currentPosition + " duration:" + duration);
                // Rounds milliseconds to the nearest second, with exactly .500 rounding down:
                // 65600 ms gives 66 and 65500 ms gives 65.
                long longDuration = duration / 1000;
                if (duration % 1000 > 500) {
                    longDuration++;
                }
                videoDuration = longDuration;

                tvTotalTime.setText(XesTimerUtils.stringForTime(videoDuration));
                long longCurrentPosition = currentPosition / 1000;
                if (currentPosition % 1000 > 500) {
                    longCurrentPosition++;
                }
                // Rounding can push the position one second past the total, so it is clamped to
                // keep the label from passing the total time.
                if (longCurrentPosition > videoDuration) {
                    longCurrentPosition = videoDuration;
                }
                PreviewVideoController.this.currentPosition = longCurrentPosition;
                tvCurrentTime.setText(XesTimerUtils.stringForTime(longCurrentPosition));
                // Progress is a percentage of the raw millisecond values, for example 30000 of
                // 60000 gives 50. A zero duration with zero position gives NaN, which the int cast
                // turns into 0.
                seekBar.setProgress((int) (currentPosition * 1.0 / duration * 100));
            }

            @Override
            public void onPlaybackComplete() {
                logger.i("onPlaybackComplete() currentPosition = " + currentPosition + " videoDuration=" + videoDuration);
                if (currentPosition != videoDuration) {
                    tvCurrentTime.setText(XesTimerUtils.stringForTime(videoDuration));
                } else {
                    tvCurrentTime.setText(XesTimerUtils.stringForTime(0));
                }
                // Loops the video by seeking to the start and restarting it. Whichever branch ran
                // above, the label and the bar end at zero.
                iPlayer.seekTo(0);
                iPlayer.start();
                tvCurrentTime.setText(XesTimerUtils.stringForTime(0));
                seekBar.setProgress(0);
            }

            @Override
            public void onVideoSizeChanged(int video_width, int video_height) {
                // A zero or negative size would give a scale of zero or infinity, so such sizes
                // are ignored.
                if (video_width <= 0 || video_height <= 0) {
                    return;
                }
                // This cast requires the surface's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                if (layoutParams != null) {
                    try {
                        // The context must be an Activity. Otherwise this cast throws, the catch
                        // below logs the error and the surface keeps its size.
                        Activity activity = (Activity) getContext();
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        Point outPoint = new Point();
                        display.getSize(outPoint);
                        // x is stored as the height and y as the width. The swap below then leaves
                        // screenWidth as the shorter side and screenHeight as the longer one,
                        // whatever the orientation.
                        int screenHeight = outPoint.x;
                        int screenWidth = outPoint.y;
                        logger.i("screenWidth = " + screenWidth + " screenHeight = " + screenHeight);
                        if (screenWidth >= screenHeight) {
                            int temp = screenWidth;
                            screenWidth = screenHeight;
                            screenHeight = temp;
                        }
                        // b scales the video height to the short screen side and c scales the
                        // video width to the long side.
                        double b = screenWidth * 1.0 / video_height;
                        double c = screenHeight * 1.0 / video_width;
                        // use the smaller scale so the video fits the screen
                        double dd = (c > b ? b : c);
                        logger.i("dd = " + dd);
                        // Example: a 1080 by 1920 screen and a 640x480 video give b = 2.25 and c =
                        // 3.0. With 2.25 chosen, the surface becomes 1440 by 1080.
                        layoutParams.width = (int) (video_width * dd);
                        layoutParams.height = (int) (video_height * dd);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mVideoView.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.e(e);
                    }
                }

            }
        };
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 滑动seekBar，计算位置
     *
     * @param seekBar
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Turns the percentage into milliseconds using videoDuration in seconds: progress 25 on an
        // 80 s video seeks to 20000 ms.
        seekTo((long) (seekBar.getProgress() * 1.0 / 100 * this.videoDuration * 1000));
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Holds both start conditions. Each setter notifies the observer only when the path is
     * non-empty and isCreate is positive.
     */
    private class VideoObservable extends Observable {
        private int isCreate;
        private String videoPath;

        public String getVideoPath() {
            return videoPath;
        }

        /**
         * 设置视频文件路径，如果 SurfaceView 已创建将发送通知给 VideoObserver;
         *
         * @param videoPath
         */
        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            // setChanged must come before notifyObservers; without it notifyObservers does
            // nothing. The changed flag is cleared once observers are notified.
            setChanged();
            if (!TextUtils.isEmpty(videoPath) && isCreate > 0) {
                logger.i("videoPath通知更改");
                notifyObservers();
            }
        }

        public int getIsCreate() {
            return isCreate;
        }

        /**
         * 设置 SurfaceView 是否创建完成 ，如果  videoPath 已存在 将发送通知给 VideoObserver;
         *
         * @param isCreate
         */
        public void setIsCreate(int isCreate) {
            this.isCreate = isCreate;
            // Setting 0 still marks the observable changed, but it never notifies because the
            // condition below fails.
            setChanged();
            logger.i("isCreate通知更改");
            if (!TextUtils.isEmpty(videoPath) && isCreate > 0) {
                notifyObservers();
            }
        }
    }

    private class VideoObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            if (observable instanceof VideoObservable) {
                VideoObservable videoObservable1 = (VideoObservable) observable;
                // Playback always restarts from position 0, so a recreated surface plays the video
                // from the beginning. iPlayer is non-null here because the path is set only in
                // startPlayVideo, after the player has been created.
                if (videoObservable1.getIsCreate() == 1 && !TextUtils.isEmpty(videoObservable1.getVideoPath())) {
                    logger.i("file path : " + videoObservable1.getVideoPath());
                    logger.i("update 设置VideoView");
                    iPlayer.setVideoView(mVideoView);
                    iPlayer.startPlayVideo(videoObservable1.getVideoPath(), 0);
                }
            }
        }
    }
}
