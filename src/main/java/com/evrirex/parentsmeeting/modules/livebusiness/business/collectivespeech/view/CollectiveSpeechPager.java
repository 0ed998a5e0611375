package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.presenter.CollectiveSpeechPresenter;
import com.evrirex.parentsmeeting.modules.livevideo.goldmicrophone.widget.SoundWaveView;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import java.util.List;

/**
 * The collective speech page over the room: a microphone at the lower right with its volume
 * ripples and star rings, a tip bubble above it and a close button. With the microphone refused,
 * the tip asks to grant it (a tap asks again) and closing ends only this time.
 */
public class CollectiveSpeechPager extends LiveBasePager implements CollectiveSpeechView {
    private static final long TIP_TIME = 3000;
    private CollectiveSpeechPresenter presenter;
    private SpeechPagerListener speechPagerListener;
    private SoundWaveView waveView;
    private SoundWareStarView starView;
    private TextView tvMic;
    private TextView tvTip;
    private TextView tvEnergy;
    private boolean denied;
    private Runnable hideTip;

    public CollectiveSpeechPager(Context context, String interactId, RelativeLayout bottomContent) {
        super(context, false);
        mView = initView();
    }

    @Override
    public View initView() {
        int dp = SizeUtils.Dp2Px(mContext, 1);
        RelativeLayout root = new RelativeLayout(mContext);
        FrameLayout mic = new FrameLayout(mContext);
        mic.setId(View.generateViewId());
        RelativeLayout.LayoutParams micParams = new RelativeLayout.LayoutParams(120 * dp, 120 * dp);
        micParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        micParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(mic, micParams);
        starView = new SoundWareStarView(mContext);
        starView.setVisibility(View.GONE);
        mic.addView(starView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        waveView = new SoundWaveView(mContext);
        mic.addView(waveView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvMic = new TextView(mContext);
        tvMic.setText("麦");
        tvMic.setTextColor(Color.WHITE);
        mic.addView(tvMic, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView tvClose = new TextView(mContext);
        tvClose.setText("×");
        tvClose.setTextColor(Color.WHITE);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (denied) {
                    if (speechPagerListener != null) {
                        speechPagerListener.onDenyAudioClose();
                    }
                } else if (onPagerClose != null) {
                    onPagerClose.onClose(CollectiveSpeechPager.this);
                }
            }
        });
        mic.addView(tvClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tvEnergy = new TextView(mContext);
        tvEnergy.setText("+能量");
        tvEnergy.setTextColor(Color.YELLOW);
        tvEnergy.setVisibility(View.GONE);
        mic.addView(tvEnergy, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tvTip = new TextView(mContext);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setBackgroundColor(0x99000000);
        tvTip.setVisibility(View.GONE);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (denied && presenter != null) {
                    presenter.onRequest();
                }
            }
        });
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.ABOVE, mic.getId());
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(tvTip, tipParams);
        return root;
    }

    public void setSpeechCollecPresenter(CollectiveSpeechPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSpeechPagerListener(SpeechPagerListener speechPagerListener) {
        this.speechPagerListener = speechPagerListener;
    }

    @Override
    public void start() {
        if (denied) {
            tvTip.setVisibility(View.GONE);
        }
        denied = false;
        tvMic.setText("麦");
        waveView.setStart(true);
    }

    @Override
    public void onDeny() {
        denied = true;
        waveView.setStart(false);
        starView.stop();
        tvMic.setText("禁");
        showTip("麦克风未开启，点击开启", null, false);
    }

    @Override
    public void onHaveVolume(OnTipHide onTipHide) {
        showTip("老师开启了集体发言，大声说出你的答案吧", onTipHide, true);
    }

    @Override
    public void onNoVolume(OnTipHide onTipHide, String tip) {
        showTip(tip, onTipHide, true);
    }

    /** Shows the tip; one that hides goes after TIP_TIME and then tells onTipHide. */
    private void showTip(String tip, final OnTipHide onTipHide, boolean hides) {
        if (hideTip != null) {
            mainHandler.removeCallbacks(hideTip);
            hideTip = null;
        }
        tvTip.setText(tip);
        tvTip.setVisibility(View.VISIBLE);
        if (!hides) {
            return;
        }
        hideTip = new Runnable() {
            @Override
            public void run() {
                hideTip = null;
                tvTip.setVisibility(View.GONE);
                if (onTipHide != null) {
                    onTipHide.hide();
                }
            }
        };
        mainHandler.postDelayed(hideTip, TIP_TIME);
    }

    @Override
    public void showLottieView() {
        tvEnergy.setVisibility(View.VISIBLE);
        tvEnergy.setAlpha(1f);
        tvEnergy.animate().alpha(0f).setDuration(TIP_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                tvEnergy.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public boolean isLottieViewShowing() {
        return tvEnergy.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startOrStopStarAnimation(int type, boolean start) {
        if (start) {
            starView.setVisibility(View.VISIBLE);
            starView.start();
        } else {
            starView.stop();
            starView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<SoundWaveView.Circle> getRipples() {
        return waveView.getRipples();
    }

    @Override
    public void addRipple(int level) {
        waveView.addRipple(new SoundWaveView.Circle(0, level));
    }

    public interface SpeechPagerListener {
        /** Closed while the microphone was refused. */
        void onDenyAudioClose();
    }
}
