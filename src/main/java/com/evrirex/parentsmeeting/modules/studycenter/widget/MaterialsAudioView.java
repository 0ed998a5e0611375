/*
 * A compact audio player widget: setData records a path and title and starts playback through
 * AudioPlayerManager, whose PlayerCallback events set an integer state and drive the play/pause
 * icon, the seek bar and the elapsed and total time labels. User input flows the other way: the
 * action button resumes, pauses or restarts according to that state, and releasing the seek bar
 * seeks the player. The host is expected to forward its lifecycle through onPause, onResume and
 * release.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class MaterialsAudioView extends ConstraintLayout {
    private ImageView ivIcon, ivAction;
    private SeekBar sbProgress;
    private TextView tvProgress, tvMaxDuration, tvTitle;
    private AudioPlayCallback audioPlayCallback;
    private AudioPlayerManager audioPlayerManager;
    private String maxAudioDuration = "00:00";
    /**
     * Besides the values listed, the callbacks also set 2 while preparing, 7 when stopped and 8 on
     * error.
     */
    private int state = 0;// 播放时音频的状态 0、未播放 4、播放中 5、已暂停 6、播放完成
    /**
     * Snapshot of state taken in onPause, so that onResume resumes only if audio was playing
     * before the pause.
     */
    private int originState = 0;
    /**
     * Last elapsed-time text shown, compared in onProgress to skip updates that would not change
     * the label.
     */
    private String curAudioDuration;
    /**
     * True while the user drags the seek bar; onProgress ignores player updates then, so the thumb
     * does not jump back under the finger.
     */
    private boolean trackTouch = false;

    private String path;

    public MaterialsAudioView(Context context) {
        this(context, null);
    }

    public MaterialsAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Child views must be found before listeners are attached, and the manager and callback must
     * exist before setData can start playback.
     */
    public MaterialsAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getViewLayout(), this);
        initView();
        initListener();
        initPlayer();
    }

    /**
     * A subclass can return another layout here, as long as it contains the same view ids that
     * initView looks up.
     */
    protected int getViewLayout() {
        return R.layout.view_materials_audio_play;
    }

    private void initListener() {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label here; progress reported by the player
                // already sets the text in onProgress.
                if (fromUser) {
                    tvProgress.setText(XesTimerUtils.generateTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackTouch = false;
                // The seek bar max is set to the reported duration, so its progress value is
                // passed to seekTo in the player's own units.
                audioPlayerManager.seekTo(seekBar.getProgress());
                // Seeking while paused also resumes playback.
                if (state == 5) {
                    audioPlayerManager.resume();
                }
            }
        });
        ivAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5 (paused) resumes and 4 (playing) pauses; every other state, such as idle,
                // preparing, completed, stopped or error, starts the path from the beginning.
                if (state == 5) {
                    audioPlayerManager.resume();
                } else if (state == 4) {
                    audioPlayerManager.pause();
                } else {
                    // After a stop the player manager is released and this view fetches the
                    // manager and a new callback again before starting.
                    if (state == 7) {// 播放停止
                        // 释放播放器资源
                        AudioPlayerManager.get(ContextManager.getApplication()).releaseEveryThing();
                        // 重新初始化播放器
                        initPlayer();
                    }
                    audioPlayerManager.start(path, audioPlayCallback);
                }
            }
        });
    }


    private void initPlayer() {
        // 初始化播放器
        audioPlayerManager = AudioPlayerManager.get(getContext());
        // 初始化播放状态回调
        audioPlayCallback = new AudioPlayCallback();
    }

    private void initView() {
        ivIcon = findViewById(R.id.view_materials_audio_play_icon_iv);
        ivAction = findViewById(R.id.view_materials_audio_play_action_iv);
        sbProgress = findViewById(R.id.view_materials_audio_play_progress_seek);
        tvProgress = findViewById(R.id.view_materials_audio_play_progress_tv);
        tvMaxDuration = findViewById(R.id.view_materials_audio_play_max_duration_tv);
        tvTitle = findViewById(R.id.view_materials_audio_play_title_tv);
        sbProgress.setProgress(0);
        ivAction.setImageResource(R.drawable.icon_materials_player_btn_play);
    }

    /**
     * Playback is requested immediately; the title is set afterwards.
     */
    public void setData(String path, String name) {
        this.path = path;
        audioPlayerManager.start(path, audioPlayCallback);
        tvTitle.setText(name);
    }

    /**
     * Pauses only active playback, and remembers whether it was active for onResume.
     */
    public void onPause() {
        originState = state;
        if (state == 4) {
            audioPlayerManager.pause();
        }
    }

    public void onResume() {
        if (originState == 4) {
            audioPlayerManager.resume();
        }
    }

    /**
     * Releases the manager obtained for the application context rather than this view's context.
     */
    public void release() {
        AudioPlayerManager.get(ContextManager.getApplication()).releaseEveryThing();
    }

    /**
     * 音频播放回调
     */
    private class AudioPlayCallback extends PlayerCallback {

        /**
         * Preparing resets the seek bar and label to zero before a new duration arrives.
         */
        @Override
        public void onPreparing(Object dataSource, AudioPlayerManager manager) {
            super.onPreparing(dataSource, manager);
            state = 2;

            sbProgress.setProgress(0);
            tvProgress.setText(XesTimerUtils.generateTime(0L));
        }

        /**
         * Completion resets progress to zero and shows the play icon; state 6 makes the next click
         * start the path again.
         */
        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager manager) {
            state = 6;
            sbProgress.setProgress(0);
            tvProgress.setText(XesTimerUtils.generateTime(0L));
            ivAction.setImageResource(R.drawable.icon_materials_player_btn_play);
        }

        /**
         * The player's message is shown as a toast, and state 8 makes the next click call start
         * again.
         */
        @Override
        public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
            XesToastUtils.showToast(msg);
            state = 8;
            ivAction.setImageResource(R.drawable.icon_materials_player_btn_play);
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager manager) {
            state = 5;
            ivAction.setImageResource(R.drawable.icon_materials_player_btn_play);
        }

        @Override
        public void onStop(Object dataSource, AudioPlayerManager manager) {
            state = 7;
            ivAction.setImageResource(R.drawable.icon_materials_player_btn_play);
        }

        @Override
        public void onPlaying(Object dataSource, AudioPlayerManager manager) {
            state = 4;
            ivAction.setImageResource(R.drawable.icon_materials_player_btn_pause);
        }

        /**
         * The formatted total is kept for display, while the seek bar max takes the raw duration
         * so progress and seekTo share one scale.
         */
        @Override
        public void onGetMaxDuration(int maxDuration) {
            maxAudioDuration = XesTimerUtils.generateTime(maxDuration);
            tvProgress.setText("00:00");
            tvMaxDuration.setText(maxAudioDuration);
            sbProgress.setMax(maxDuration);
        }

        @Override
        public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
            String progressStr = XesTimerUtils.generateTime(progress);
            // Updates only when the formatted text changes and no drag is in progress, so several
            // callbacks that format to the same text cause no redraw.
            if (!progressStr.equals(curAudioDuration) && !trackTouch) {
                curAudioDuration = progressStr;
                tvProgress.setText(curAudioDuration);
                // Animated setProgress exists only on API 24 (N) and later; older versions move
                // the bar without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sbProgress.setProgress(progress, true);
                } else {
                    sbProgress.setProgress(progress);
                }
            }
        }
    }
}
