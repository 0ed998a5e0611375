/*
 * Frames a ReaderAudioPlayerView with a title and a reader/author line, and forwards data and
 * lifecycle calls to it. Every constructor calls initView, which registers the layout for app
 * events, and onDestroy unregisters it and releases the player. setData fills the texts and hands
 * the URL to the player, which prepares it at once. Network change events show a one-time toast
 * when playback goes on over mobile data and the app's mobile alert setting is on.
 */
package com.evrirex.parentsmeeting.module.audio.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.audio.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReaderPlayerLayout extends ConstraintLayout {
    private static final String TAG = "ReaderPlayerLayout";
    private TextView tvTitle;
    private TextView tvReader;
    private ReaderAudioPlayerView mPlayerView;
    private Context mContext;
    private String audioUrl;
    /**
     * Last network type seen, -1 before any event; repeats of the same type are ignored.
     */
    int netWorkType = -1;

    public ReaderPlayerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ReaderPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ReaderPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Registers on each construction; onDestroy must run to unregister.
        AppBll.getInstance().registerAppEvent(this);
        LayoutInflater.from(mContext).inflate(R.layout.layout_audio_reader_player, this, true);
        setBackgroundResource(R.drawable.bg_audio_reader_player);
        tvTitle = (TextView) findViewById(R.id.tv_audio_reader_player_title);
        tvReader = (TextView) findViewById(R.id.tv_audio_reader_player_reader);
        mPlayerView = (ReaderAudioPlayerView) findViewById(R.id.layout_audio_reader_player);
    }

    public void setData(String title, String authorName, String readerName, String audioUrl) {
        this.audioUrl = audioUrl;
        tvTitle.setText(title);
        // With reader "A" and author "B" the line is "朗读者/A   作者/B"; the three spaces are added
        // only when a reader name is present.
        String name = "";
        if (!TextUtils.isEmpty(readerName)) {
            name += "朗读者/" + readerName + "   ";
        }
        if (!TextUtils.isEmpty(authorName)) {
            name += "作者/" + authorName;
        }
        tvReader.setText(name);
        mPlayerView.setAudioUrl(audioUrl);
    }
    public void setOnPlayerClickListener(final ReaderAudioPlayerView.OnClickPlayListener onClickPlayListener) {
        mPlayerView.setOnClickPlayListener(onClickPlayListener);
    }

    public void onPause() {
        if (mPlayerView.isPalying()){
            mPlayerView.pauseVoice();
        }
    }

    public void onResume() {
        if (!mPlayerView.isPalying()){
            // Forwards only when not playing; the player's onResume still checks the first click
            // and manual pause.
            mPlayerView.onResume();
        }
    }

    public void setEnable(boolean enable) {
        mPlayerView.setEnable(enable);
    }

    public void onDestroy() {
        AppBll.getInstance().unRegisterAppEvent(this);
        // Unregisters first so no network event reaches a released player.
        mPlayerView.releasePlayer();
    }

    /**
     * Nothing here clears it, so the mobile-data toast shows at most once per layout.
     */
    boolean hasNoticedNetState;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent appEvent) {
        if (netWorkType == appEvent.netWorkType) {
            return;
        }
        // Events before setData are ignored and don't update netWorkType, so the first event after
        // data arrives is compared with -1.
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // Updated before the setting check, so the type is tracked even while alerts are off.
        netWorkType = appEvent.netWorkType;
        if (!AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert()) {
            return;
        }
        // 0: no network, 1: wifi, 2: mobile
        switch (appEvent.netWorkType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                if (mPlayerView != null){
                    // Only shows the toast if audio is playing when the switch to mobile happens.
                    if (mPlayerView.isPalying() && !hasNoticedNetState) {
                        hasNoticedNetState = true;
                        XesToastUtils.showToastCenterWithDuration("非wifi网络，正在使用流量播放", R.drawable.audio_shape_mid_toast_bg, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

}
