/*
 * Supplies a single-row RecyclerView header that shows a record-player style audio player, built
 * once as a HeaderPlayerView and reused for every view holder. The view inflates its layout and
 * sizes the platter, cover and tonearm from the screen width. It stays in step with playback
 * through a callback it registers on an AudioPlayerService, which updates progress, duration, the
 * play icon, the speed icon and the previous/next icons. Button taps are posted as
 * HeaderAudioPlayerEvent on the default EventBus. Forward, backward and seek-bar drags also seek
 * the service directly, so registerAudioPlayerService must be called first for them to act.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.HeaderAudioPlayerEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.AudioPlayerService;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AlbumInfoDataEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 音频专辑详情页面头部播放器内容
 * </pre>
 */
public class AudioPlayerHeaderPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created lazily by onCreateViewHolder and kept, so the same view instance (and its registered
     * callback and animators) survives later holder creations.
     */
    private HeaderPlayerView headerPlayerView;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //空实现
    }

    /**
     * Builds the header view only on the first call; later calls wrap the same instance in a new
     * holder. The create callback fires on every call, including when the view is reused.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (headerPlayerView == null) {
            HeaderPlayerView view = new HeaderPlayerView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerPlayerView = view;
        }
        if (onHeaderCreateCallback != null) {
            onHeaderCreateCallback.onCreate();
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // wrap the view.
        return new RecyclerView.ViewHolder(headerPlayerView) {
            //空实现
        };
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one row, the player header.
        return 1;
    }

    /**
     * Returns null until RecyclerView has called onCreateViewHolder at least once.
     */
    public HeaderPlayerView getHeaderPlayerView() {
        return headerPlayerView;
    }

    public static class HeaderPlayerView extends ConstraintLayout {
        private static final int TITLE_BAR_HEIGHT = 44;
        private static final int PLATTER_TOP_SPACE = 12;
        /**
         * The size and margin ratios are fractions of the platter width computed in compatView,
         * e.g. cover width = platter width × 0.46875.
         */
        private final float coverSizeRatio = 0.46875f;
        private final float coverMarginLeftRatio = 0.175f;
        private final float tonearmMarginTopRatio = 0.05f;
        private final float tonearmMarginRightRatio = 0.0515625f;
        private final float tonearmWidthRatio = 0.40625f;
        /**
         * Total track length and current position, in the same units the service reports; both go
         * back to 0 on each new track through reset().
         */
        private int audioMaxDuration;
        private int audioElapsedTime;
        /**
         * True while the user holds the seek-bar thumb, so player progress reports do not move it
         * under the finger.
         */
        private boolean isDragSeekBar;
        private AudioPlayerService audioPlayerService;
        private ObjectAnimator coverAnimator = null;
        private ConstraintLayout mHeaderPlayerContainer;
        private ImageView mHeaderPlayerBackground;
        private ImageView mHeaderPlayerPlatter;
        private ImageView mHeaderPlayerPlatterCover;
        private ImageView mHeaderPlayerTonearm;
        private TextView mHeaderPlayerTitle;
        private View headerPlayerBackward;
        private View headerPlayerForward;
        private SeekBar headerPlayerSeekBar;
        private TextView elapsedTime;
        private TextView remainingTime;
        private ImageView headerPlayerPlaySpeed;
        private View headerPlayerPlayList;
        private ImageView headerPlayerPrevious;
        private ImageView headerPlayerNext;
        private ImageView headerPlayerPlay;
        /**
         * Maps exact playback-speed values to their icons; lookups match only the five float keys
         * put in init.
         */
        private final HashMap<Float, Integer> speedIcons = new HashMap<>();
        /**
         * Receives player events from the service once registered; nearly every event re-runs
         * updatePlayButton so the play icon, cover spin and tonearm follow the player state.
         */
        private final AudioPlayerService.PlayerCallbackEx playerCallback = new AudioPlayerService.PlayerCallbackEx() {
            @Override
            public void onCompletion(Object o, AudioPlayerManager audioPlayerManager) {
                updatePlayButton();
                onPlayCompletion();
            }

            @Override
            public void onProgress(int progress, Object o, AudioPlayerManager audioPlayerManager) {
                // Passes true so the update is ignored while the seek bar is being dragged;
                // calling updatePlayButton on every tick is harmless because startCoverAnimation
                // does not restart a running animator.
                onProgressChanged(progress, true);
                updatePlayButton();
            }

            @Override
            public void onAudioInfoUpdate(AudioPlayerAudioInfoBean audioPlayerAudioInfoBean) {
                updateAudioInfo(audioPlayerAudioInfoBean);
            }


            @Override
            public void onPlayListUpdate(List<AudioZoneCardEntity.AudioEntity> list) {
                updatePlayList(list);
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                audioMaxDuration = maxDuration;
                // The remaining-time label is filled with the full duration when it arrives, not a
                // countdown.
                remainingTime.setText(AudioPlayerUtil.formatTime(maxDuration, false));
            }

            @Override
            public void onPause(Object o, AudioPlayerManager audioPlayerManager) {
                updatePlayButton();
            }

            @Override
            public void onPlaying(Object o, AudioPlayerManager audioPlayerManager) {
                updatePlayButton();
            }

            @Override
            public void onStop(Object o, AudioPlayerManager audioPlayerManager) {
                updatePlayButton();
            }

            @Override
            public void onSpeedUpdate(float speed) {
                updateSpeedUI(speed);
                updatePlayButton();
            }
        };

        public HeaderPlayerView(Context context) {
            super(context);
            init();
        }

        public HeaderPlayerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public HeaderPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * Shared by all three constructors: inflates the layout into this view, looks up children,
         * fills the speed-icon table, then sizes views and wires listeners; compatView and
         * initEvent need the lookups done first.
         */
        private void init() {
            inflate(getContext(), R.layout.item_audio_player_header_player, this);
            mHeaderPlayerContainer = findViewById(R.id.header_player_container);
            mHeaderPlayerBackground = findViewById(R.id.header_player_background);
            mHeaderPlayerPlatter = findViewById(R.id.header_player_platter);
            mHeaderPlayerPlatterCover = findViewById(R.id.header_player_cover);
            mHeaderPlayerTonearm = findViewById(R.id.header_player_tonearm);
            mHeaderPlayerTitle = findViewById(R.id.header_player_title);
            headerPlayerBackward = findViewById(R.id.header_player_fast_backward);
            headerPlayerForward = findViewById(R.id.header_player_fast_forward);
            headerPlayerSeekBar = findViewById(R.id.header_player_seek_bar);
            elapsedTime = findViewById(R.id.header_player_elapsed_time);
            remainingTime = findViewById(R.id.header_player_remaining_time);
            headerPlayerPlaySpeed = findViewById(R.id.header_player_button_speed);
            headerPlayerPlayList = findViewById(R.id.header_player_button_list);
            headerPlayerPrevious = findViewById(R.id.header_player_button_previous);
            headerPlayerNext = findViewById(R.id.header_player_button_next);
            headerPlayerPlay = findViewById(R.id.header_player_button_play);
            //标题文字加描边，宽度1.1
            Paint paint = mHeaderPlayerTitle.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1.1f);

            speedIcons.put(0.5f, R.drawable.ic_contentcenter_audio_player_speed_0_5);
            speedIcons.put(1.0f, R.drawable.ic_contentcenter_audio_player_speed_1);
            speedIcons.put(1.25f, R.drawable.ic_contentcenter_audio_player_speed_1_25);
            speedIcons.put(1.5f, R.drawable.ic_contentcenter_audio_player_speed_1_5);
            speedIcons.put(2.0f, R.drawable.ic_contentcenter_audio_player_speed_2);

            compatView();
            initEvent();
        }

        /**
         * Places the platter below the title bar and status bar, then sizes the cover and tonearm
         * from the platter width. Example: suggested width 1080 and left margin 60 give 960; cover
         * 450×450 with left margin 168; tonearm width 390, top margin 48, right margin 49.
         */
        private void compatView() {
            ViewGroup.MarginLayoutParams platterLayoutParams = (ViewGroup.MarginLayoutParams) mHeaderPlayerPlatter.getLayoutParams();
            Context context = getContext();
            if (platterLayoutParams != null) {
                //设置唱片顶部距离：标题栏高度+间距+状态栏高度
                platterLayoutParams.topMargin = XesDensityUtils.dp2px(context, TITLE_BAR_HEIGHT)
                        + XesDensityUtils.dp2px(context, PLATTER_TOP_SPACE)
                        + XesBarUtils.getStatusBarHeight(context);
                mHeaderPlayerPlatter.setLayoutParams(platterLayoutParams);
            }
            //唱片内封面尺寸计算
            int platterWidthSize = (XesScreenUtils.getSuggestWidth(context, false) - platterLayoutParams.leftMargin * 2);
            ViewGroup.MarginLayoutParams coverParams = (ViewGroup.MarginLayoutParams) mHeaderPlayerPlatterCover.getLayoutParams();
            if (coverParams != null) {
                coverParams.width = (int) (platterWidthSize * coverSizeRatio);
                coverParams.height = coverParams.width;
                coverParams.leftMargin = (int) (platterWidthSize * coverMarginLeftRatio);
                mHeaderPlayerPlatterCover.setLayoutParams(coverParams);
                // Made visible only after its size is set, so it is not seen at the layout's
                // default size.
                mHeaderPlayerPlatterCover.setVisibility(VISIBLE);
            }

            ViewGroup.MarginLayoutParams tonearmParams = (ViewGroup.MarginLayoutParams) mHeaderPlayerTonearm.getLayoutParams();
            if (tonearmParams != null) {
                tonearmParams.width = (int) (platterWidthSize * tonearmWidthRatio);
                tonearmParams.topMargin = (int) (platterWidthSize * tonearmMarginTopRatio);
                tonearmParams.rightMargin = (int) (platterWidthSize * tonearmMarginRightRatio);
                mHeaderPlayerTonearm.setLayoutParams(tonearmParams);
            }
            //设置唱臂旋转中心点
            mHeaderPlayerTonearm.post(new Runnable() {
                @Override
                public void run() {
                    if (mHeaderPlayerTonearm != null) {
                        mHeaderPlayerTonearm.setPivotY(mHeaderPlayerTonearm.getHeight() * 0.13f);
                        mHeaderPlayerTonearm.setPivotX(mHeaderPlayerTonearm.getWidth() * 0.799f);
                    }
                    //如果不在播放，唱臂复位
                    if (audioPlayerService == null || audioPlayerService.getAudioPlayerManagerState() != 4) {
                        mHeaderPlayerTonearm.setRotation(-15);
                    }
                }
            });
        }

        /**
         * Previous, next, play, speed and list taps only post an event and change nothing in this
         * view; forward and backward also move the position locally.
         */
        private void initEvent() {
            headerPlayerBackward.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.BACKWARD);
                    onBackwardButtonClick();
                }
            });

            headerPlayerForward.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.FORWARD);
                    onForwardButtonClick();
                }
            });

            headerPlayerPrevious.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.PREVIOUS);
                }
            });

            headerPlayerNext.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.NEXT);
                }
            });

            headerPlayerPlay.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.PLAY);
                }
            });

            headerPlayerPlaySpeed.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.SPEED);
                }
            });

            headerPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //空实现
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Set on touch start and cleared on release; the seek is issued only on
                    // release, not on each progress change during the drag.
                    isDragSeekBar = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDragSeekBar = false;
                    onSeekBarChanged(seekBar.getProgress());
                }
            });

            headerPlayerPlayList.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    postClickEvent(HeaderAudioPlayerEvent.Type.LIST);
                }
            });
        }

        /**
         * Loads the background, platter and tonearm images, each resized to its view's current
         * width and height, so the sizes used depend on whether layout has already run. Null album
         * info is ignored, and load failures leave the previous image.
         */
        public void setAlbumInfo(AlbumInfoDataEntity.AlbumInfoEntity albumInfoEntity) {
            if (albumInfoEntity != null && getContext() != null) {
                ImageLoader.with(getContext())
                        .load(albumInfoEntity.getBigbg())
                        .override(mHeaderPlayerBackground.getWidth(), mHeaderPlayerBackground.getHeight())
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (mHeaderPlayerBackground != null) {
                                    mHeaderPlayerBackground.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onFail() {
                                //空实现
                            }
                        });
                ImageLoader.with(getContext())
                        .load(albumInfoEntity.getAudiobg())
                        .override(mHeaderPlayerPlatter.getWidth(), mHeaderPlayerPlatter.getHeight())
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (mHeaderPlayerPlatter != null) {
                                    mHeaderPlayerPlatter.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onFail() {
                                //空实现
                            }
                        });
                ImageLoader.with(getContext())
                        .load(albumInfoEntity.getAxle())
                        .override(mHeaderPlayerTonearm.getWidth(), mHeaderPlayerTonearm.getHeight())
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (mHeaderPlayerTonearm != null) {
                                    mHeaderPlayerTonearm.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onFail() {
                                //空实现
                            }
                        });
            }
        }

        public TextView getTitleView() {
            return mHeaderPlayerTitle;
        }

        /**
         * Clears duration and position so values from the previous track do not drive
         * forward/backward clamping or seek-bar math before the new duration arrives.
         */
        private void reset() {
            audioMaxDuration = 0;
            audioElapsedTime = 0;
        }

        /**
         * Reports the full duration as the position, which moves the seek bar to 100 and the
         * elapsed label to the total time.
         */
        private void onPlayCompletion() {
            onProgressChanged(audioMaxDuration, false);
        }

        /**
         * Player reports (isAutoReport true) are dropped while dragging; seeks from this view pass
         * false and always apply. With no known duration only the label changes. Example: progress
         * 50000 of 200000 sets the bar to 25.
         */
        private void onProgressChanged(int progress, boolean isAutoReport) {
            if (isAutoReport && isDragSeekBar) {
                return;
            }

            if (audioMaxDuration > 0) {
                audioElapsedTime = progress;
                headerPlayerSeekBar.setProgress(progress * 100 / audioMaxDuration);
            }

            elapsedTime.setText(AudioPlayerUtil.formatTime(progress, false));
        }

        /**
         * Resets timing, then shows the new title and a circular cover; previous/next icons are
         * refreshed even when the bean is null.
         */
        public void updateAudioInfo(AudioPlayerAudioInfoBean audioPlayerAudioInfoBean) {
            if (audioPlayerAudioInfoBean != null && mHeaderPlayerTitle != null) {
                //重置时长
                reset();
                mHeaderPlayerTitle.setText(audioPlayerAudioInfoBean.getTitle());
                ImageLoader.with(getContext()).load(audioPlayerAudioInfoBean.getCover()).asCircle().into(mHeaderPlayerPlatterCover);
            }
            updatePreviousNext();
        }

        /**
         * The list itself is not read; only the service's hasNext/hasPrevious answers are used to
         * refresh the icons.
         */
        public void updatePlayList(List<AudioZoneCardEntity.AudioEntity> list) {
            updatePreviousNext();
        }

        /**
         * Adds the callback and keeps the service for seeks and state queries; a null service is
         * ignored and leaves any stored service in place.
         */
        public void registerAudioPlayerService(AudioPlayerService audioPlayerService) {
            if (audioPlayerService != null) {
                audioPlayerService.addPlayerCallBack(playerCallback);
                this.audioPlayerService = audioPlayerService;
            }
        }

        /**
         * Removes the callback from the given service, and always clears the stored reference, so
         * later forward/backward taps do nothing.
         */
        public void unregisterAudioPlayerService(AudioPlayerService audioPlayerService) {
            if (audioPlayerService != null) {
                audioPlayerService.removePlayerCallBack(playerCallback);
            }
            this.audioPlayerService = null;
        }

        /**
         * Pause icon plus spinning cover and lowered arm for state 4; play icon, paused cover and
         * raised arm for any other state, including 0 when no service is registered.
         */
        private void updatePlayButton() {
            int playerState = getCurrentPlayerState();
            if (playerState == 4) {
                //开始唱臂动画
                headerPlayerPlay.setImageResource(R.drawable.ic_contentcenter_audio_player_button_pause);
                startCoverAnimation();
            } else {
                headerPlayerPlay.setImageResource(R.drawable.ic_contentcenter_audio_player_button_play);
                stopCoverAnimation();
            }
        }

        /**
         * Only acts when a service is registered and the current audio is in the play list;
         * otherwise both icons keep what they last showed.
         */
        private void updatePreviousNext() {
            if (audioPlayerService != null && audioPlayerService.isAudioInPlayList()) {
                updateNextButtonUI(audioPlayerService.hasNext());
                updatePreviousButtonUI(audioPlayerService.hasPrevious());
            }
        }

        private void updatePreviousButtonUI(boolean hasEntity) {
            if (hasEntity) {
                headerPlayerPrevious.setImageResource(R.drawable.ic_contentcenter_audio_player_previous_enable);
            } else {
                headerPlayerPrevious.setImageResource(R.drawable.ic_contentcenter_audio_player_previous_disable);
            }
        }

        private void updateNextButtonUI(boolean hasEntity) {
            if (hasEntity) {
                headerPlayerNext.setImageResource(R.drawable.ic_contentcenter_audio_player_next_enable);
            } else {
                headerPlayerNext.setImageResource(R.drawable.ic_contentcenter_audio_player_next_disable);
            }
        }

        /**
         * Exact float lookup: 1.25f finds its icon, while an unlisted speed such as 1.3f gets null
         * and the icon stays unchanged.
         */
        private void updateSpeedUI(float speed) {
            Integer icon = speedIcons.get(speed);
            if (icon != null && icon != 0) {
                headerPlayerPlaySpeed.setImageResource(icon);
            }
        }

        /**
         * Steps 15000 ahead and clamps at the duration. Example: position 190000, duration 200000
         * gives 200000; with duration still 0, any step clamps to 0.
         */
        private void onForwardButtonClick() {
            if (audioPlayerService != null) {
                int position = audioElapsedTime + 15 * 1000;
                position = position >= audioMaxDuration ? audioMaxDuration : position;
                audioElapsedTime = position;
                seekTo(position);
            }
        }

        /**
         * Steps 15000 back and clamps at 0. Example: position 10000 gives 0 rather than -5000.
         */
        private void onBackwardButtonClick() {
            if (audioPlayerService != null) {
                int position = audioElapsedTime - 15 * 1000;
                position = position <= 0 ? 0 : position;
                audioElapsedTime = position;
                seekTo(position);
            }
        }

        /**
         * Converts the 0–100 bar value back to a position. Example: 25 with duration 200000 seeks
         * to 50000; nothing happens before a duration is known.
         */
        private void onSeekBarChanged(int progress) {
            if (audioMaxDuration > 0) {
                int seekProgress = progress * audioMaxDuration / 100;
                seekTo(seekProgress);
            }
        }

        /**
         * Reads audioPlayerService without a check, relying on the caller; the label and bar
         * update right away instead of waiting for the next progress report.
         */
        private void seekTo(int progress) {
            audioPlayerService.seekTo(progress);
            onProgressChanged(progress, false);
        }

        /**
         * The cover animator is built once: a full turn every 10000 ms, linear, repeating forever.
         * Resuming a paused one keeps the cover's angle, and the running check stops repeated
         * calls from restarting it; the arm swings to 0 degrees over 300 ms.
         */
        private void startCoverAnimation() {
            if (coverAnimator == null) {
                coverAnimator = ObjectAnimator.ofFloat(mHeaderPlayerPlatterCover, "rotation", 0, 360);
                coverAnimator.setInterpolator(new LinearInterpolator());
                coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
                coverAnimator.setDuration(10000);
            }
            if (coverAnimator.isPaused()) {
                coverAnimator.resume();
            } else if (!coverAnimator.isRunning()) {
                coverAnimator.start();
            }
            mHeaderPlayerTonearm.animate().rotation(0).setDuration(300)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }

        /**
         * Pausing rather than cancelling keeps the cover at its current angle so the next start
         * resumes from there; the arm returns to -15 degrees.
         */
        private void stopCoverAnimation() {
            if (coverAnimator != null) {
                coverAnimator.pause();
            }
            mHeaderPlayerTonearm.animate().setInterpolator(new DecelerateInterpolator()).rotation(-15).setDuration(300).start();
        }

        /**
         * Returns 0 when no service or player manager is available, which updatePlayButton shows
         * as not playing.
         */
        private int getCurrentPlayerState() {
            int current = 0;
            if (audioPlayerService != null && audioPlayerService.getAudioPlayerManager() != null) {
                current = audioPlayerService.getAudioPlayerManager().getState();
            }
            return current;
        }

        /**
         * Posts on the default EventBus, so the result depends on whichever subscribers are
         * registered there at that moment.
         */
        private void postClickEvent(HeaderAudioPlayerEvent.Type type) {
            HeaderAudioPlayerEvent event = new HeaderAudioPlayerEvent(type);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Optional listener told each time onCreateViewHolder runs; null means no notification.
     */
    private OnHeaderCreateCallback onHeaderCreateCallback;

    public void setOnHeaderCreateCallback(OnHeaderCreateCallback onHeaderCreateCallback) {
        this.onHeaderCreateCallback = onHeaderCreateCallback;
    }

    public interface OnHeaderCreateCallback {
        /**
         * header播放器创建时会回调该方法
         */
        void onCreate();
    }
}
