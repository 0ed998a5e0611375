/*
 * Full-screen guide overlay that plays a PAG animation carrying the caller's text, with a "我知道啦"
 * button showing the seconds left. setData loads the asset, replaces text layer 0, and optionally
 * starts a timer that counts down on the button label and closes the tip when it ends. Closing
 * reaches the owner through OnSpeechTipCloseListener, from the button, from a timer, or at once if
 * the asset fails to load. Each new timer cancels the one before it.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.liverecord.R;

import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class SpeechTipPager extends BaseLivePluginView {

    private PAGView pagTipView;
    private Button btnKnow;
    private CountDownTimer countDownTimer;
    private OnSpeechTipCloseListener closeListener;

    public SpeechTipPager(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_real_time_speech_tip_layout;
    }

    @Override
    public void initViews() {
        pagTipView = findViewById(R.id.pag_tips);
        btnKnow = findViewById(R.id.btn_know);

        btnKnow.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // The animation is cleared even without a listener. The timer is cancelled only
                // when a listener exists, just before the close callback.
                pagTipView.clearAnimation();
                if(closeListener != null){
                    if(countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    closeListener.onSpeechTipClose();
                }
            }
        });

        // An empty click listener makes the root clickable, so taps on the backdrop are consumed
        // and the tip does not close.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /***
     * 弹出pag视频展示弹窗，
     * @param pauseTipText
     * @param cutDownTime
     */
    public void setData(String pauseTipText, int cutDownTime) {
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_real_speech_tip/real_time_speech_tip_pag.pag");
        if(pagFile != null){
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (cutDownTime > 0) {
                // The label shows the full count right away instead of waiting for the first tick.
                btnKnow.setText("我知道啦" + "(" + cutDownTime + "s)");
                countDownTimer = new CountDownTimer(cutDownTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is rounded, not truncated, so 2980 ms shows as 3s;
                        // negative results are clamped to 0.
                        int time = (int)Math.round(millisUntilFinished / 1000.0d);
                        if(time < 0){
                            time = 0;
                        }
                        btnKnow.setText("我知道啦" + "(" + time + "s)");
                    }

                    @Override
                    public void onFinish() {
                        // Sets "0s" explicitly, since the last tick may have shown 1s.
                        btnKnow.setText("我知道啦" + "(" + 0 + "s)");
                        pagTipView.clearAnimation();
                        if(closeListener != null){
                            closeListener.onSpeechTipClose();
                        }
                    }
                }.start();
            }
            // Only text layer 0 takes the caller's text; if it is missing, the asset's own text
            // remains.
            PAGText data = pagFile.getTextData(0);
            if (data != null) {
                data.text = pauseTipText;
                pagFile.replaceText(0, data);
            }
            pagTipView.setComposition(pagFile);
            pagTipView.play();
        } else {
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
        // cutDownTime is in seconds; 0 finishes almost at once. Ticks round the label the same way
        // as setData, and the label keeps its last tick value when the timer finishes.
        countDownTimer = new CountDownTimer(cutDownTime * 1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int)Math.round(millisUntilFinished / 1000.0d);
                btnKnow.setText("我知道啦" + "(" + time + "s)");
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
