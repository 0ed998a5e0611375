/*
 * Drives volume and brightness from code calls instead of touch gestures, reusing the base gesture
 * view's icons, progress display and touch-listener callbacks. Each control call opens a control
 * session if none is active, which snapshots the current volume and brightness and fires
 * onGestureBegin. It then restarts a three-second timer whose expiry calls endControl and fires
 * onGestureEnd. Brightness changes go to the listener as a relative change, while volume changes
 * are written straight to the music stream. Call onDestroy when done so rxUtil is released.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.view;

import android.content.Context;
import android.media.AudioManager;

import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseGestureView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.IMediaControl;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.IPlayerControl;
import com.evrirex.parentsmeeting.modules.liverecord.R;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NoGestureView extends BaseGestureView {
    private final RxUtil rxUtil = RxUtil.newInstance();
    private Disposable timerDisposable;

    private boolean isControlling;

    private float lastVolume;
    private float lastBrightness;
    private boolean isNotFirstControlVolumeIcon=false;

    public NoGestureView(Context context) {
        super(context);
        safe();
        // The constructor binds do-nothing media and player controls through safe() and passes a
        // null touch listener to mGestures, so the view reacts only to the public control methods.
        mGestures.setTouchListener(null,false);
    }

    @Override
    protected int[] getVolumeIconIds() {
        // Order must match setVolumeIcon: index 0 is used for a value at or below 0, index 1 at or
        // above 1, and index 2 for anything in between.
        return new int[]{
                R.drawable.live_record_volum_no,
                R.drawable.live_record_volum_up,
                R.drawable.live_record_volum_down,
        };
    }

    @Override
    protected int[] getBrightnessIconResids() {
        return new int[]{
                R.drawable.live_record_light_no,
                R.drawable.live_record_ligth_max,
                R.drawable.live_record_ligth_half,
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_layout_no_gesture;
    }

    /**
     * Records the baselines that controlBrightness measures against. It also fires onGestureBegin
     * on every call, including from the two getters below.
     */
    private void refreshStatus() {
        if (mTouchListener != null) {
            mTouchListener.onGestureBegin();
        }
        lastVolume = mMusicVolume;
        lastBrightness = mBrightness;
    }

    public void beginControl() {
        isControlling = true;
        refreshStatus();
    }

    public void controlBrightness(float brightness) {
        if (!isControlling) {
            beginControl();
        }
        startAutoEnd();
        if (mTouchListener != null) {
            float changePercent;
            if (lastBrightness == 0) {
                changePercent = brightness;
            } else {
                // Relative change from the session baseline: a baseline of 0.5 and a brightness of
                // 0.75 give (0.75 - 0.5) / 0.5 = 0.5. A zero baseline would divide by zero, so the
                // raw brightness is sent instead.
                changePercent = (brightness - lastBrightness) / lastBrightness;
            }
            mTouchListener.onLeftSlide(changePercent);
        }
    }

    public void controlVolume(float value) {
        if (!isControlling) {
            beginControl();
        }
        startAutoEnd();
        try {
            // value is a 0–1 fraction of the maximum, so with a maximum of 15 a value of 0.5
            // rounds 7.5 to stream index 8. Flags of 0 ask for no system volume UI.
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(getMaxMusicVolumeSafe() * value), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setting the stream volume threw, because that exception is caught above.
        setVolumeIcon(value);
    }


    /**
     * Updates only the icon and progress and leaves the stream volume untouched.
     */
    public void controlVolumeIcon(float value) {
        if (!isControlling) {
            beginControl();
        }
        startAutoEnd();
        setVolumeIcon(value);
    }

    @Override protected void setVolumeIcon(float value) {
        if (value <= 0) {
            volumeIconId = volumeIconIds[0];
        } else if (value >= 1) {
            volumeIconId = volumeIconIds[1];
        } else {
            volumeIconId = volumeIconIds[2];
        }
        setGraphicOperationProgress(volumeIconId, value);
        // The decor view is refreshed only on the first icon update in this view's life, because
        // the flag is never reset.
        if (!isNotFirstControlVolumeIcon) {
            ViewUtils.refreshDecorView(this);//单颗粒刷新课件
            isNotFirstControlVolumeIcon=true;
        }
    }


    public void endControl() {
        stopAutoEnd();
        isControlling = false;
        if (mTouchListener != null) {
            mTouchListener.onGestureEnd();
        }
    }

    private void startAutoEnd() {
        // Cancelling first keeps a single pending timer, so the session ends three seconds after
        // the last control call rather than the first.
        stopAutoEnd();
        autoEnd();
    }

    private void autoEnd() {
        timerDisposable = rxUtil.timerOnMain(3, TimeUnit.SECONDS, () -> {
            endControl();
        });
    }

    private void stopAutoEnd() {
        if (timerDisposable != null) {
            // The disposed reference is kept, and the next autoEnd overwrites it.
            timerDisposable.dispose();
        }
    }

    /**
     * 获取当前音量值，范围 0-1
     */
    public float getCurrentVolumePercent() {
        refreshStatus();
        // Dividing by the safe maximum avoids a zero divisor: a volume of 8 with a maximum of 16
        // gives 0.5.
        return mMusicVolume / getMaxMusicVolumeSafe();
    }

    /**
     * 获取当前亮度百分比，范围 0-1
     */
    public float getCurrentBrightnessPercent() {
        refreshStatus();
        // Returned as stored, with no scaling.
        return mBrightness;
    }

    public float getMaxMusicVolumeSafe() {
        // Falls back to 16 steps when the maximum reads as 0.
        return mMaxMusicVolume != 0 ? mMaxMusicVolume * 1.0f : 16;
    }


    /**
     * Binds no-op implementations of both control interfaces, with isShowing reporting false, so
     * base-class calls into them do nothing.
     */
    private void safe() {
        bindMediaControl(new IMediaControl() {
            @Override
            public void show() {

            }

            @Override
            public void showLong() {

            }

            @Override
            public void hide() {

            }

            @Override
            public void toggleMediaVisible() {

            }

            @Override
            public void seekSeekBarTo(long timeMs) {

            }

            @Override
            public boolean isShowing() {
                return false;
            }
        });

        bindPlayerControl(new IPlayerControl() {
            @Override
            public void pause() {

            }

            @Override
            public void play() {

            }

            @Override
            public void seekTo(long timeMs) {

            }

            @Override
            public void togglePlayer() {

            }

            @Override
            public void stop() {

            }
        });
    }

    public void onDestroy() {
        if (rxUtil != null) {
            rxUtil.onDestroy();
        }
    }

}
