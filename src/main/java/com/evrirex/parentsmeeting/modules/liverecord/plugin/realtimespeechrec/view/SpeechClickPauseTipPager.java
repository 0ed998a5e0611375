/*
 * Tip overlay that plays a PAG animation beside the player and reports its own closing through
 * OnSpeechTipCloseListener. setData places the animation using the provider's anchor rects, puts
 * the caller's text into the first text layer, and starts an optional timer that closes the tip.
 * Tapping anywhere on the overlay closes it early. The close callback fires on a tap, when a timer
 * ends, or at once if the asset fails to load. At most one timer is live, because each new one
 * cancels the previous one first.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.liverecord.R;

import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class SpeechClickPauseTipPager extends BaseLivePluginView {

    private PAGView pagTipView;
    private CountDownTimer countDownTimer;
    private OnSpeechTipCloseListener closeListener;
    private ILiveRoomProvider mLiveRoomProvider;

    public SpeechClickPauseTipPager(Context context, ILiveRoomProvider liveRoomProvider) {
        super(context);
        this.mLiveRoomProvider =liveRoomProvider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_real_time_speech_click_pause_tip_layout;
    }

    @Override
    public void initViews() {
        pagTipView = findViewById(R.id.pag_click_pause_tips);

        // Cancelling the timer before calling back keeps it from firing a second close later. A
        // tap does nothing if no listener is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeListener != null){
                    if(countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    closeListener.onSpeechTipClose();
                }
            }
        });
    }

    /***
     * 弹出pag视频展示弹窗，
     * @param pauseTipText
     * @param cutDownTime
     */
    public void setData(String pauseTipText, int cutDownTime) {
        // The left edge is aligned with the video rect, and the view is lifted by the gap between
        // the two rects' bottoms. For example, an "all" bottom of 1080 and a video bottom of 900
        // give a bottom margin of 180.
        Rect pauseBtnLocation = mLiveRoomProvider.getAnchorPointViewRect("all");
        Rect livePlayRect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pagTipView.getLayoutParams();
        layoutParams.leftMargin = livePlayRect.left;
        layoutParams.bottomMargin = pauseBtnLocation.bottom - livePlayRect.bottom;
        pagTipView.setLayoutParams(layoutParams);

        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_real_speech_tip/real_time_speech_click_pause_tip_pag.pag");
        if(pagFile != null){
            // Cancels a timer from an earlier call so two timers can't both close the tip.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // A value of zero or less starts no timer, and the tip then stays until it is tapped.
            if (cutDownTime > 0) {
                // Seconds are converted to milliseconds, so 5 runs for 5000 ms. The empty onTick
                // means only onFinish matters.
                countDownTimer = new CountDownTimer(cutDownTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        pagTipView.clearAnimation();
                        if(closeListener != null){
                            closeListener.onSpeechTipClose();
                        }
                    }
                }.start();
            }
            // Only text layer 0 is replaced. If the asset has no such layer, its built-in text is
            // kept.
            PAGText data = pagFile.getTextData(0);
            if (data != null) {
                data.text = pauseTipText;
                pagFile.replaceText(0, data);
            }
            pagTipView.setComposition(pagFile);
            pagTipView.play();
        } else {
            // A failed load closes the tip at once instead of leaving an empty overlay.
            if(closeListener != null){
                closeListener.onSpeechTipClose();
            }
        }
    }

    public void setCloseCountDown(int cutDownTime){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Unlike setData, there is no check for zero or less. With 0 the timer finishes almost at
        // once and closes the tip.
        countDownTimer = new CountDownTimer(cutDownTime * 1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                pagTipView.clearAnimation();
                if(closeListener != null){
                    closeListener.onSpeechTipClose();
                }
            }
        }.start();
    }

    public interface OnSpeechTipCloseListener{
        public void onSpeechTipClose();
    }

    public void setOnSpeechTipCloseListener(OnSpeechTipCloseListener closeListener){
        this.closeListener = closeListener;
    }
}
