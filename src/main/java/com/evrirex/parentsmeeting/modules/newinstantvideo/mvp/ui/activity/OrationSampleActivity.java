/*
 * Plays a single sample speech video in a full-screen player with a seek bar, elapsed and total
 * time labels and a pause icon. Intent extras give the URL and say whether the screen auto-closes.
 * In that mode looping is off, and completion, the back icon or the back key each return RESULT_OK
 * to the caller. The player reports back through OnStateChangeCallback: onPrepared unlocks seeking
 * and resuming, onStarted, onPaused and onStopped toggle the pause icon, and onProgress drives the
 * bar unless the user is dragging it.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationSampleContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OrationSamplePresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnDoubleClickedListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnStateChangeCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo.ExoPlayView;

/**
 * 描述演讲范例窗口
 *
 */
public class OrationSampleActivity extends OratorActivity<OrationSampleContract.View, OrationSamplePresenter>
        implements OrationSampleContract.View, OnStateChangeCallback {

    private static final String TAG = "OrationSampleActivity";

    /**
     * 自动关闭参数
     */
    private static final String AUTO_CLOSE = "AUTO_CLOSE";
    private static final String VIDEO_URL = "VIDEO_URL";

    private TextView totalDuration; // 总时长
    private TextView currentDuration; // 已播放时长
    private SeekBar seekBar; // 进度条
    private ExoPlayView playView; // 播放器
    private ImageView ivBack;
    private ImageView ivPause;

    /**
     * Read from the intent in getData. When true, looping is off and each exit path (completion,
     * back icon, back key) sets RESULT_OK.
     */
    private boolean autoClose = false;
    /**
     * True between touch start and touch stop on the seek bar. While it is true, onProgress leaves
     * the bar's max and progress alone, so the thumb does not jump back under the user's finger.
     */
    private volatile boolean isTouchSeek = false; // 是否拖拽进行中
    private String videoUrl;
    /**
     * Becomes true in onPrepared; onResume restarts playback only after this.
     */
    private boolean prepared = false;

    public static void startActivity(Context context, String video) {
        Intent intent = new Intent(context, OrationSampleActivity.class);
        intent.putExtra(VIDEO_URL, video);
        context.startActivity(intent);
    }

    /**
     * Launches with request code 1006, so the caller's onActivityResult receives RESULT_OK after
     * playback ends or the user backs out.
     */
    public static void startActivityAutoClose(Activity context, String video) {
        Intent intent = new Intent(context, OrationSampleActivity.class);
        intent.putExtra(AUTO_CLOSE, true);
        intent.putExtra(VIDEO_URL, video);
        context.startActivityForResult(intent, 1006);
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_sample;
    }

    @Override
    public OrationSamplePresenter createPresenter() {
        return new OrationSamplePresenter();
    }

    /*
      //**********************************************************
     //                   生命周期
    //**********************************************************
     */

    @Override
    protected void initView() {
        // Runs from the base onCreate. Views are found before listeners are attached because
        // bindListener dereferences ivBack, seekBar and playView.
        getData();
        bindView();
        bindListener();
    }

    private void getData() {
        autoClose = getIntent().getBooleanExtra(AUTO_CLOSE, false);
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
    }

    private void initPlayView() {
        // Looping is the inverse of autoClose, so only an auto-closing screen plays the clip once.
        playView.setVideoUrl(videoUrl)
                .setLooping(!autoClose)
                .setActivity(OrationSampleActivity.this)
                .setPreviewUrl("")
                .setStateChangeCallback(this);
        playView.prepare();
        playView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (prepared) {
            playView.start();
        }
    }

    @Override
    protected void onPause() {
        playView.pause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playView.onStart();
        // On each onStart, including a return from the background, the player is reconfigured and
        // prepare and start are called again.
        initPlayView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playView.onStop();
    }

    @Override
    protected void onDestroy() {
        playView.stop();
        playView.release();
        super.onDestroy();
    }

    /*
       //**********************************************************
      //                  绑定监听器等
     //**********************************************************
     */

    private void bindView() {
        playView = findViewById(R.id.orator_activity_sample_play_view);
        totalDuration = findViewById(R.id.orator_activity_sample_total_duration);
        currentDuration = findViewById(R.id.orator_activity_sample_current_duration);
        seekBar = findViewById(R.id.orator_activity_sample_duration_seek);
        // Stays disabled until onPrepared, so the user cannot seek before the player has loaded.
        seekBar.setEnabled(false);

        ivBack  = findViewById(R.id.orator_sample_back);
        ivPause = findViewById(R.id.orator_sample_pause_iv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only marks the result; the default handling that follows still closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && autoClose) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoClose) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for setProgress calls from onProgress, so the
                // elapsed label follows the thumb while dragging too.
                String durationString = XesTimerUtils.generateTime(progress);
                currentDuration.setText(durationString);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied once, on release, using the bar's progress, which is in the
                // same units as the max and current values set in onProgress.
                playView.seekTo(seekBar.getProgress());
                isTouchSeek = false;
            }
        });

        playView.setOnDoubleClickedListener(new OnDoubleClickedListener() {
            @Override
            public void onSingleClick(View v) {
                // A single tap on the player toggles play and pause; the pause icon then follows
                // through onStarted and onPaused.
                if (playView.isPlaying()) {
                    playView.pause();
                } else {
                    playView.start();
                }
            }
        });
    }

    @Override
    public void onPrepared() {
        prepared = true;
        seekBar.setEnabled(true);
    }

    @Override
    public void onPaused() {
        ivPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStarted() {
        ivPause.setVisibility(View.GONE);
    }

    @Override
    public void onStopped() {
        ivPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitialized() {
        // nothing todo
    }

    @Override
    public void onComplete() {
        // Without autoClose, completion does nothing here; the player is set to loop in that case.
        if (autoClose) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onProgress(final int max, final int current) {
        // Posts the view updates through runOnUiThread, so the views are touched on the UI thread
        // whatever thread reports progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String durationString = XesTimerUtils.generateTime(current);
                // The total is written only while the label still reads 00:00, so it is set from
                // the first max that formats to something else and then stays.
                if ("00:00".equals(totalDuration.getText())) {
                    totalDuration.setText(XesTimerUtils.generateTime(max));
                }
                if (!isTouchSeek) {
                    seekBar.setMax(max);
                    seekBar.setProgress(current);
                }
            }
        });
    }

    @Override
    public void onError(String error) {
        // nothing to do
    }

}
