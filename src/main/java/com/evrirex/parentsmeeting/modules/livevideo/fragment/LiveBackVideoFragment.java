package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 普通回放：放 intent 里 VideoLivePlayBackEntity（LiveVideoConfig.videoliveplayback）的视频，
 * 打开成功后收起封面，失败时在封面上显示错误。
 */
public class LiveBackVideoFragment extends LiveBackVideoFragmentBase {
    /** 视频只在画面第一次就绪时打开 */
    private boolean mOpened;

    private final VPlayerCallBack.VPlayerListener vPlayerListener = new VPlayerCallBack.SimpleVPlayerListener() {
        @Override
        public void onOpenSuccess() {
            // 播放器的回调不一定在主线程，界面改动交给主线程
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    mContentView.findViewById(R.id.rl_course_video_first_backgroud).setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onOpenFailed(final int errType, final int errCode) {
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    TextView tvError = mContentView.findViewById(R.id.tv_course_video_errorinfo);
                    tvError.setText("视频播放失败 (" + errType + "," + errCode + ")");
                }
            });
        }
    };

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (!mOpened) {
            mOpened = true;
            playNewVideo();
        }
    }

    @Override
    protected void playNewVideo() {
        VideoLivePlayBackEntity entity = activity.getIntent().getParcelableExtra(LiveVideoConfig.videoliveplayback);
        TextView tvLoading = mContentView.findViewById(R.id.tv_course_video_loading_content);
        if (entity == null) {
            tvLoading.setText("视频信息获取失败，请尝试退出重进");
            return;
        }
        tvLoading.setText(entity.getPlayVideoName());
        vPlayer.psInit("ps", 0, vPlayerListener, false);
        // 加密视频的 key 和 iv 作为播放参数带上，同 VideoActivity
        ArrayList<PlayOption> options = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(entity.getEncryptInfo())) {
                JSONObject vodEncryption = new JSONObject(entity.getEncryptInfo());
                if (vodEncryption.optInt("isEnc") == 1) {
                    options.add(new PlayOption(4, "xes_dec_key", vodEncryption.optString("encKey")));
                    options.add(new PlayOption(4, "xes_dec_iv", vodEncryption.optString("encIv")));
                }
            }
            vPlayer.playFile(entity.getVideoPath(), 0, options);
        } catch (Exception e) {
            vPlayerListener.onOpenFailed(0, 0);
        }
    }
}
