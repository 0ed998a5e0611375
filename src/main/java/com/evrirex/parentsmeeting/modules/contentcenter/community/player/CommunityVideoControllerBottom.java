/*
 * Turns the media controller's bottom bar into a mute toggle for community videos. The constructor
 * resizes the inherited mAllView icon to 22dp and shows the muted icon, and the overridden
 * changeLOrP flips between muted and unmuted. Each flip updates the icon, tells the VideoCallback
 * to mute or unmute the player, and logs a click event with the new state. setMuteIcon syncs the
 * icon and state from outside. Show and hide events are forwarded to the VideoBottomListener, so
 * both setters must be called before the bar is shown or tapped.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.player;

import android.content.Context;
import android.view.ViewGroup;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.VideoBottomListener;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.VideoCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class CommunityVideoControllerBottom extends NewCtMediaControllerBottom {
    private Context context;
    private VideoCallback clickCallback;
    private VideoBottomListener bottomListener;
    //0 初始静音，1 不静音
    private int state = 0;

    /**
     * state starts at STATE_MUTE to match the muted icon set in the constructor; only changeLOrP
     * and setMuteIcon change it.
     */
    private static final int STATE_MUTE = 0;
    private static final int STATE_NOT_MUTE = 1;

    public CommunityVideoControllerBottom(Context context, NewCtMediaControllerView newCtMediaControllerView, BasePlayVideoView playerFrameLayout) {
        super(context, newCtMediaControllerView, playerFrameLayout);
        this.context = context;
        if (mAllView != null) {
            ViewGroup.LayoutParams layoutParams = mAllView.getLayoutParams();
            // Forces a square 22dp icon whatever size the base layout gave the view.
            layoutParams.width = layoutParams.height = DensityUtil.dp2px(context, 22);
            mAllView.setLayoutParams(layoutParams);
            mAllView.setImageResource(R.drawable.icon_community_video_mute);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        bottomListener.onBottomShow();
    }

    @Override
    public void onHide(int hideFrom) {
        super.onHide(hideFrom);
        bottomListener.onBottomHide();
    }

    @Override
    public void onHide() {
        super.onHide();
        bottomListener.onBottomHide();
    }

    public void setClickCallback(VideoCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setBottomListener(VideoBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    protected void changeLOrP() {
        //控制静音和取消静音
        if (mAllView != null) {
            if (state == STATE_MUTE) {
                //不静音
                mAllView.setImageResource(R.drawable.icon_community_video_not_mute);
                clickCallback.setVideoMute(false);
                state = STATE_NOT_MUTE;
            } else if (state == STATE_NOT_MUTE) {
                //静音
                if (ShareDataManager.getInstance().getBoolean("CommunityVideoIsFirstSetMute", true, 2)) {
                    XesToastUtils.showToast("点击音量按钮，对社区所有视频内容生效");
                    ShareDataManager.getInstance().put("CommunityVideoIsFirstSetMute", false, 2);
                }
                mAllView.setImageResource(R.drawable.icon_community_video_mute);
                clickCallback.setVideoMute(true);
                state = STATE_MUTE;
            }
            Map<String, Object> map = new HashMap<>();
            // Logged after the switch, so volumeState is the new state: 1 when the user just
            // unmuted, 0 when the user just muted.
            map.put("volumeState", state);
            XrsBury.clickBury4id("click_wpjtxaCo", map);
        }
    }

    /**
     * Sets only the icon and state; unlike changeLOrP it neither calls the VideoCallback nor logs,
     * so the player's volume has to be set separately.
     */
    public void setMuteIcon(boolean mute) {
        if (mute) {
            if (mAllView != null) {
                mAllView.setImageResource(R.drawable.icon_community_video_mute);
            }
            state = STATE_MUTE;
        } else {
            //不静音
            if (mAllView != null) {
                mAllView.setImageResource(R.drawable.icon_community_video_not_mute);
            }
            state = STATE_NOT_MUTE;
        }
    }
}
