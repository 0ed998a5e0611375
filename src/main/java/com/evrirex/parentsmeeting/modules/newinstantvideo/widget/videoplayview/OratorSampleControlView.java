/*
 * Drives the bottom play bar of a sample video: a play/pause button, a seek bar with elapsed and
 * total time labels, and a floating time label shown while dragging. The button sends action 6 and
 * a finished drag sends action 7 with the chosen position, both through the OnControlCallback.
 * Player state callbacks switch the play icon, show or hide the seek row and feed positions into
 * onProgress. The touch flag, shared between the seek listener and onProgress, keeps playback
 * updates from moving the thumb while the user drags it.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

public class OratorSampleControlView extends RelativeLayout implements OnStateChangeCallback {
    private static final String TAG = "OratorSampleControlView";
    private ImageView ivPlayAction;
    private SeekBar sbPlayProgress;
    private TextView tvVideoDuration;
    private TextView tvPlayProgress;
    private TextView tvProgressSeek;
    private TextView tvDurationSeek;
    private View vgSeekRoot;
    private OnControlCallback controlCallback;
    private LinearLayout llSeekProgress;
    private ImageView ivPause;

    /**
     * True from the start of a drag until its release; while it is set, onProgress updates the
     * time text but not the thumb.
     */
    private boolean touch = false;

    public OratorSampleControlView(Context context) {
        this(context, null);
    }

    public OratorSampleControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OratorSampleControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bindView(View.inflate(context, R.layout.orator_layout_sample_controller_view, this));
        // Runs after bindView because it changes the layout params of the seek row found there.
        initAttrs(context, attrs);
        bindListener(clickListener);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OratorSampleControlView);
        if(null != array){
            // Bottom margin of the seek row, taken from the seek_marginBottom attribute or 20dp
            // when it is not set.
            int marginBottom = array.getDimensionPixelSize(R.styleable.OratorSampleControlView_seek_marginBottom, XesDensityUtils.dp2px(20));
            LayoutParams layoutParams = (LayoutParams) vgSeekRoot.getLayoutParams();
            // If the row has no params yet, new ones are built that span the width and align to
            // the parent bottom before the margin is applied.
            if(layoutParams == null){
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            }
            layoutParams.setMargins(0,0,0,marginBottom);
            vgSeekRoot.setLayoutParams(layoutParams);
            array.recycle();
        }
    }

    private void bindView(View view) {
        vgSeekRoot = view.findViewById(R.id.orator_sample_control_view_seek_root);
        ivPlayAction = (ImageView) view.findViewById(R.id.orator_sample_control_view_action);
        sbPlayProgress = (SeekBar) view.findViewById(R.id.orator_sample_control_view_seek);
        tvVideoDuration = (TextView) view.findViewById(R.id.orator_sample_control_view_duration);
        tvPlayProgress = (TextView) view.findViewById(R.id.orator_sample_control_view_progress_tv);
        tvProgressSeek = (TextView) view.findViewById(R.id.orator_sample_control_seek_progress_tv);
        tvDurationSeek = (TextView) view.findViewById(R.id.orator_sample_control_seek_duration_tv);
        llSeekProgress = (LinearLayout) view.findViewById(R.id.orator_sample_control_seek_ll);
        ivPause = view.findViewById(R.id.orator_layout_play_pause_iv);
    }

    private void bindListener(final OnUnDoubleClickListener clickListener) {
        ivPlayAction.setOnClickListener(clickListener);
        sbPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last seek bar max seen during a drag, starting at 0, so the duration label is
            // rewritten only when the max changes.
            int max = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Updates made in code by onProgress are ignored; only drags change the floating
                // labels.
                if(!fromUser){
                    return;
                }
                tvProgressSeek.setText(XesTimerUtils.generateTime(i));
                if(seekBar.getMax() != max){
                    max = seekBar.getMax();
                    tvDurationSeek.setText(XesTimerUtils.generateTime(max));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                llSeekProgress.setVisibility(View.VISIBLE);
                touch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the floating label is hidden, the elapsed text jumps to the chosen
                // position and action 7 carries that position in seek bar units; touch is cleared
                // last so playback updates resume after the callback.
                int progress = seekBar.getProgress();
                llSeekProgress.setVisibility(View.GONE);
                tvPlayProgress.setText(XesTimerUtils.generateTime(progress));

                if(controlCallback != null){
                    controlCallback.onControlAction(7, progress);
                }
                touch = false;
            }
        });
    }

    private OnUnDoubleClickListener clickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            if (v.getId() == R.id.orator_sample_control_view_action) {
                if(controlCallback != null){
                    controlCallback.onControlAction(6, null);
                }
            }
        }
    };

    @Override
    public void onInitialized() {}

    @Override
    public void onPrepared() {}

    @Override
    public void onPaused() {
        // The play icon is shown whenever playback is not running: here, on completion and on
        // error.
        ivPlayAction.setImageResource(R.drawable.orator_icon_bofang);
    }

    @Override
    public void onStarted() {
        // The seek row is shown on every start and hidden only in onError.
        vgSeekRoot.setVisibility(View.VISIBLE);
        ivPlayAction.setImageResource(R.drawable.orator_icon_zanting);
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onComplete() {
        ivPlayAction.setImageResource(R.drawable.orator_icon_bofang);
    }

    @Override
    public void onError(String msg) {
        vgSeekRoot.setVisibility(View.GONE);
        ivPlayAction.setImageResource(R.drawable.orator_icon_bofang);
    }

    @Override
    public void onProgress(int max, int current) {
        if(sbPlayProgress.getMax() != max){
            // truncated to whole seconds
            sbPlayProgress.setMax(max / 1000 * 1000);
            tvVideoDuration.setText(XesTimerUtils.generateTime(max));
        }
        if(!touch){
            // Rounded down the same way, e.g. 12345 puts the thumb at 12000, while the text below
            // uses the exact 12345.
            sbPlayProgress.setProgress(current / 1000 * 1000);
        }
        tvPlayProgress.setText(XesTimerUtils.generateTime(current));

        // Logs every progress tick with the raw max, the raw position and its formatted time.
        XesLog.dt(TAG, "[" + max + "]: " + current + ", " + XesTimerUtils.generateTime(current));
    }

    public void setControlCallback(OnControlCallback controlCallback) {
        this.controlCallback = controlCallback;
    }

}
