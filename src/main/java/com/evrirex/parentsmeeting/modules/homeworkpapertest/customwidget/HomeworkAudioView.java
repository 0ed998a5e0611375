/*
 * Shows a tap-to-play audio button with an optional caption and a playing animation, and drives an
 * AudioPlayerManager. Style attributes read in the constructor set the icons, the caption, the
 * wave settings and an optional frame animation. setData then supplies the path and switches the
 * button to the start icon. Each tap resumes, pauses or starts playback depending on the int
 * state. Only AudioPlayCallback writes that state, as the player reports preparing, playing,
 * paused, stopped, completed or failed, and each report also swaps the icon and starts or stops
 * the animation.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectVoiceBll;

/**
 * 语音播放控件
 */
public class HomeworkAudioView extends RelativeLayout {

    // 播放状态：0 空闲，2 准备中，4 播放中，5 暂停，6 播放完成，7 停止，8 出错
    private int state = 0;

    // 备份播放状态
    private int originState = state;

    // 无数据源时的提示语
    private String emptyDataSourceTip;

    // 启动播放器按钮背景
    private int startIconRes = 0;

    // 暂停播放器按钮背景
    private int pauseIconRes = 0;

    // 禁用播放器播放器按钮背景
    private int disIconRes = 0;

    // 描述文字
    private String descText;

    // 播放地址
    private String path;

    // 是否启用播放
    private boolean playEnable = true;

    // 是否使用帧动画作为播放中的动画效果
    private boolean useFrameAnim = false;

    // 播放中的帧动画
    private AnimationDrawable animationDrawable;

    // 帧动画资源
    private int frameAnimRes = 0;

    // 最大的波动范围
    private int maxWaveRadius;

    // 起始的波动范围
    private int startWaveRadius;

    // 同一时间展示的最大波动数量
    private int maxWaveNum;

    // 半径扩张度
    private float waveRadiusIncrease;

    // 音频播放
    private AudioPlayerManager audioPlayerManager;

    private TextView tvTitle;
    private ImageView ivAction;
    private ImageView ivAnim;

    /**
     * Ring animation, configured in initView from this view's wave attributes; it runs whenever
     * the frame animation is off or absent.
     */
    private WaveAnimView wvAnim;

    /**
     * Recreated on every initPlayer call and passed to each start, so player events update this
     * view's state, icon and animation.
     */
    private AudioPlayCallback audioPlayCallback;

    /**
     * Only getPlayUrl uses this, to map http paths to the URL that is actually played.
     */
    private PaperTestObjectVoiceBll voiceBll;


    public void setEmptyDataSourceTip(String emptyDataSourceTip) {
        this.emptyDataSourceTip = emptyDataSourceTip;
    }

    public HomeworkAudioView(Context context) {
        this(context, null);
    }

    public HomeworkAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeworkAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Order matters here: the layout must be inflated before initView looks up children, and
        // initAttr must run before initView because initView applies the icon, caption and wave
        // values that initAttr reads.
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_homework_audio, this);
        initAttr(context, attrs);
        initView();
        initListener();
        initPlayer();
        voiceBll = new PaperTestObjectVoiceBll(context,0);
    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeworkAudioView);
        if (typedArray != null) {
            startIconRes = typedArray.getResourceId(R.styleable.HomeworkAudioView_startPlayBackground, 0);
            pauseIconRes = typedArray.getResourceId(R.styleable.HomeworkAudioView_pausePlayBackground, 0);
            disIconRes = typedArray.getResourceId(R.styleable.HomeworkAudioView_disablePlayBackground, 0);
            descText = typedArray.getString(R.styleable.HomeworkAudioView_descriptionText);
            // -1 marks an attribute that was not given; initView then keeps the WaveAnimView
            // default instead of overriding it.
            maxWaveRadius = typedArray.getDimensionPixelSize(R.styleable.HomeworkAudioView_maxWaveRadius, -1);
            startWaveRadius = typedArray.getDimensionPixelSize(R.styleable.HomeworkAudioView_startWaveRadius, -1);
            maxWaveNum = typedArray.getInt(R.styleable.HomeworkAudioView_maxWaveNum, -1);
            // Defaults to 1, so each frame grows a ring by one pixel unless the attribute says
            // otherwise.
            waveRadiusIncrease = typedArray.getFloat(R.styleable.HomeworkAudioView_waveRadiusIncrease, 1);
            useFrameAnim = typedArray.getBoolean(R.styleable.HomeworkAudioView_useFrameAnim, false);
            Drawable drawable = typedArray.getDrawable(R.styleable.HomeworkAudioView_animDrawable);
            // Only an AnimationDrawable is kept; any other drawable leaves the field null, and
            // animStart then falls back to the ring animation.
            if (drawable != null && drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            }
            typedArray.recycle();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        ivAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing path or disabled playback blocks the tap; the toast appears only if a
                // tip was set through setEmptyDataSourceTip.
                if (TextUtils.isEmpty(path) || !playEnable) {
                    if (!TextUtils.isEmpty(emptyDataSourceTip)) {
                        XesToastUtils.showToast(emptyDataSourceTip);
                    }
                    return;
                }
                // Builds the manager and its callback before use if the manager is null.
                if (audioPlayerManager == null) {
                    initPlayer();
                }

                // State 5 (paused) resumes and 4 (playing) pauses; any other state, including 2
                // (preparing), 6 (completed) and 8 (error), calls start again with the resolved
                // URL.
                if (state == 5) {
                    audioPlayerManager.resume();
                } else if (state == 4) {
                    audioPlayerManager.pause();
                } else {
                    // After a stop (7), a new manager lookup and a new callback are made before
                    // starting.
                    if (state == 7) {
                        initPlayer();
                    }
                    audioPlayerManager.start(getPlayUrl(), audioPlayCallback);
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        audioPlayerManager = AudioPlayerManager.get(getContext());
        audioPlayCallback = new AudioPlayCallback();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivAction = (ImageView) findViewById(R.id.view_homework_voice_iv);
        tvTitle = (TextView) findViewById(R.id.view_homework_voice_tv);
        wvAnim = (WaveAnimView) findViewById(R.id.view_homework_voice_wv);
        ivAnim = (ImageView) findViewById(R.id.view_homework_voice_anim_iv);

        // Begins on the disabled icon; setData or setPlayEnable switches it once a path exists.
        ivAction.setImageResource(disIconRes);
        if (TextUtils.isEmpty(descText)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(descText);
        }
        // The increase is always applied (default 1), while the other three wave values are
        // applied only when they are not -1.
        wvAnim.setRadiusIncrease(waveRadiusIncrease);
        if (maxWaveRadius != -1) {
            wvAnim.setMaxRadius(maxWaveRadius);
        }
        if (maxWaveNum != -1) {
            wvAnim.setMaxWaveNum(maxWaveNum);
        }
        if (startWaveRadius != -1) {
            wvAnim.setStartRadius(startWaveRadius);
        }
    }

    /**
     * 设置视图绑定数据
     *
     * @param path
     */
    public void setData(String path) {
        this.path = path;
        // Every setData rebinds the manager and creates a new callback.
        initPlayer();
        // Shows the start icon only when playback is enabled and the path is non-empty; for
        // example, setData(null) shows disIconRes.
        ivAction.setImageResource(playEnable && !TextUtils.isEmpty(path) ? startIconRes : disIconRes);
    }

    /**
     * onpause时候调用
     */
    public void onPause() {
        // Records the state at pause time so that onResume resumes only playback that this call
        // paused; a sound that was preparing or already paused is left alone.
        originState = state;
        if (originState == 4) {
            if (audioPlayerManager != null) {
                audioPlayerManager.pause();
            }
        }
    }

    /**
     * onresume时候调用
     */
    public void onResume() {
        if (originState == 4) {
            if (audioPlayerManager != null) {
                audioPlayerManager.resume();
            }
        }
    }

    /**
     * ondestroy时候调用
     */
    public void release() {
        if (audioPlayerManager != null) {
            audioPlayerManager.release();
        }
    }

    /**
     * 设置是否允许播放
     *
     * @param enable
     */
    public void setPlayEnable(boolean enable) {
        this.playEnable = enable;
        ivAction.setImageResource(playEnable && !TextUtils.isEmpty(path) ? startIconRes : disIconRes);
    }

    /**
     * 获取播放地址
     *
     * @return
     */
    private String getPlayUrl() {
        // Null or empty paths are returned unchanged, paths starting with http are mapped through
        // voiceBll, and any other path is played as given.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.startsWith("http")) {
            return voiceBll.getPlayCorrectVoiceUrl(path);
        } else {
            return path;
        }
    }

    /**
     * 播放中动画
     */
    private void animStart() {
        // The frame animation replaces the button image itself, so the pause icon set in onPlaying
        // is covered while it runs.
        if (useFrameAnim && animationDrawable != null) {
            ivAction.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            wvAnim.start();
        }
    }

    /**
     * 播放完动画
     */
    private void animStop() {
        // Stops both animations whichever one was started; the callbacks set the icon just before
        // calling this.
        wvAnim.stop();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Maps player events to the state codes above and keeps the icon and animation in step with
     * them.
     */
    private class AudioPlayCallback extends PlayerCallback {

        @Override
        public void onPreparing(Object dataSource, AudioPlayerManager audioPlayerManager) {
            super.onPreparing(dataSource, audioPlayerManager);
            // The animation already starts while the player is preparing, before playing is
            // reported.
            state = 2;
            animStart();
        }

        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
            state = 6;
            // After completion or an error, the start icon returns only if a path is still set, so
            // the next tap can play again.
            ivAction.setImageResource(TextUtils.isEmpty(path) ? disIconRes : startIconRes);
            animStop();
        }

        @Override
        public void onError(String error, Object dataSource, AudioPlayerManager audioPlayerManager) {
            if (!TextUtils.isEmpty(error)) {
                XesToastUtils.showToast(error);
            }
            state = 8;
            ivAction.setImageResource(TextUtils.isEmpty(path) ? disIconRes : startIconRes);
            animStop();
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager audioPlayerManager) {
            // Paused and stopped both show the start icon without checking the path.
            state = 5;
            ivAction.setImageResource(startIconRes);
            animStop();
        }

        @Override
        public void onStop(Object dataSource, AudioPlayerManager audioPlayerManager) {
            state = 7;
            ivAction.setImageResource(startIconRes);
            animStop();
        }

        @Override
        public void onPlaying(Object dataSource, AudioPlayerManager audioPlayerManager) {
            // The pause icon matches the state == 4 branch of the click listener, where the next
            // tap pauses.
            ivAction.setImageResource(pauseIconRes);
            state = 4;
            animStart();
        }
    }
}
