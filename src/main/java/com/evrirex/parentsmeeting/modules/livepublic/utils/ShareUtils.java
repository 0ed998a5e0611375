/*
 * Builds a ShareEntity from live-room info (LiveGetInfo) or playback info
 * (VideoLivePlayBackEntity), using the name as title, the notice or a fallback line as tip and
 * description, and a fixed prefix plus an id as the URL. showDialog passes that entity to
 * showShareDialog, which shows a toast when it is null. Otherwise portrait opens
 * XesShare.openXesShare directly, and landscape adds a full-screen NewCtSharePopWindowView through
 * LiveViewAction whose channel click hands off to a new XesLivePublicShare. Both paths stamp the
 * entity with getShareNewEntity just before sharing. The static fields track only one landscape
 * popup and one share object at a time, and the hosting activity must forward onActivityResult for
 * QQ results to reach that share object.
 */
package com.evrirex.parentsmeeting.modules.livepublic.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.play.ui.widget.NewCtSharePopWindowView;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * 分享代码写到公共的
 */

public class ShareUtils {
    /**
     * The landscape popup currently attached; it is replaced on each landscape show and set to
     * null after a channel click or a tap on its root view.
     */
    private static NewCtSharePopWindowView sharePopWindowView;

    /**
     * The last share started from the landscape popup, kept static so onActivityResult can still
     * reach it after the popup is gone; the portrait path never sets it.
     */
    private static XesLivePublicShare xesLivePublicShare;

    // 分享的前缀
    private static final String DEFAULT_SHARE_URL_PREFIX = "https://lecture.share.example/h5/detail/";

    /**
     * 获取分享的基本数据，直播间的直播分享
     *
     * @param liveGetInfo
     */
    private static ShareEntity getShareCommonDataEntity(LiveGetInfo liveGetInfo) {
        // A null source gives a null entity, which showShareDialog turns into the failure toast
        // instead of a share.
        if (liveGetInfo != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(liveGetInfo.getName());

            // 设置分享信息的简介文字
            setNoticeText(shareEntity, liveGetInfo.getNotice());
            // The id is appended straight after the prefix's trailing slash, so an id of 123
            // yields the prefix followed by 123.
            shareEntity.setUrl(DEFAULT_SHARE_URL_PREFIX + liveGetInfo.getId());

            return shareEntity;
        }

        return null;
    }

    /**
     * 回放的分享
     *
     * @param liveGetInfo
     */
    private static ShareEntity getShareCommonDataEntity(VideoLivePlayBackEntity liveGetInfo) {
        if (liveGetInfo != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(liveGetInfo.getPlayVideoName());
            // 设置分享信息的简介文字
            setNoticeText(shareEntity, liveGetInfo.getGentlyNotice());
            // Playback links use the live id with the same prefix, so they share the live-room URL
            // format.
            shareEntity.setUrl(DEFAULT_SHARE_URL_PREFIX + liveGetInfo.getLiveId());

            return shareEntity;
        }

        return null;
    }

    /**
     * 设置分享信息的简介文字
     *
     * @param shareEntity
     * @param shareTip
     */
    private static void setNoticeText(ShareEntity shareEntity, String shareTip){
        // TextUtils.isEmpty treats both null and "" as empty, while a whitespace-only notice is
        // kept as is; the chosen text fills both tip and description.
        if(TextUtils.isEmpty(shareTip)){
            shareTip = "在线学习更有效";
        }
        shareEntity.setTip(shareTip);
        shareEntity.setDescription(shareTip);
    }

    /**
     * 为分享实体设置场景、类型、统计key和业务id
     *
     * @param shareEntity
     */
    private static ShareEntity getShareNewEntity(ShareEntity shareEntity) {
        // Mutates and returns the same entity it is given, so calling it again on a reused entity
        // just writes the same fixed values again.
        Log.d("ShareLog", "ShareUtils getShareEntity shareEntity: title=" + shareEntity.getTitle() +
                " url=" + shareEntity.getUrl() + " tip=" + shareEntity.getTip());

        shareEntity.setShareScene(31);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(4);

        return shareEntity;
    }

    /**
     * 获取分享的选择弹出框
     *
     * @param activity
     */
    private static NewCtSharePopWindowView getSharePopWindowView(final Activity activity,
                                                                 final LiveViewAction liveViewAction,
                                                                 final ShareEntity shareEntity) {
        // Each click hides, detaches and forgets the popup first, then replaces xesLivePublicShare, so
        // onActivityResult reaches only the latest share.
        sharePopWindowView = new NewCtSharePopWindowView(activity, null,
                new NewCtSharePopWindowView.ShareClickListener() {
                    @Override
                    public void click(ShareEntity clickedEntity, View mView, int type) {
                        Log.d("ShareLog", "NewCtSharePopWindowView getSharePopWindowView type=" + type);

                        // The static field is read at click time, so the check covers a popup that
                        // cleanData has already cleared.
                        if (sharePopWindowView != null) {
                            sharePopWindowView.hide();
                            liveViewAction.removeView(sharePopWindowView.getmView());
                        }
                        sharePopWindowView = null;
                        // 分享
                        xesLivePublicShare = new XesLivePublicShare();

                        // Shares the entity captured when this popup was built; type selects the
                        // matching channel inside XesLivePublicShare.share.
                        xesLivePublicShare.share(activity, getShareNewEntity(shareEntity), type);
                    }
                });

        return sharePopWindowView;
    }

    /**
     * 必须由具体的activity去调用这个方法，不然无法支持QQ的分享
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no landscape share has started, or after cleanData, the result is dropped here.
        if (xesLivePublicShare != null) {
            xesLivePublicShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static void cleanData() {
        sharePopWindowView = null;
        xesLivePublicShare = null;
    }

    /**
     * 竖屏的分享
     * @param activity
     * @param shareEntity
     */
    private static void showPortDialog(final Activity activity, final ShareEntity shareEntity) {
        // The share panel opens only when ClickUtils.isFastClick() returns true; this path never
        // touches xesLivePublicShare.
        if (ClickUtils.isFastClick()) {
            XesShare.openXesShare(activity, getShareNewEntity(shareEntity),
                    "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID", new XesShareListener() {
                        @Override
                        public void onSuccess(int type) {

                        }

                        @Override
                        public void onFailed(int type) {

                        }

                        @Override
                        public void onCancel(int type) {

                        }
                    });
        }
    }

    /**
     * 横屏的分享
     * @param activity
     * @param liveViewAction
     * @param shareEntity
     */
    private static void showLandDialog(Activity activity, final LiveViewAction liveViewAction,
                                       final ShareEntity shareEntity) {
        // Detaches the previous popup's view before building a new one, so repeated landscape
        // calls do not stack overlays.
        if (sharePopWindowView != null) {
            liveViewAction.removeView(sharePopWindowView.getmView());
        }
        sharePopWindowView = getSharePopWindowView(activity, liveViewAction, shareEntity);
        // A tap on the popup's root view closes it without sharing, clears both static fields and
        // reports the tap to Sensors analytics.
        sharePopWindowView.getmView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (sharePopWindowView != null) {
                    sharePopWindowView.hide();
                    liveViewAction.removeView(sharePopWindowView.getmView());
                }
                cleanData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // MATCH_PARENT in both directions makes the popup's root view span the whole share layer,
        // so it can receive the dismiss tap.
        liveViewAction.addView(LiveVideoLevel.LEVEL_SHARE, sharePopWindowView.getmView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示分享的弹框，分别支持竖屏和横屏
     *
     * @param activity
     * @param liveViewAction
     * @param isLand
     * @param shareEntity
     */
    private static void showShareDialog(Activity activity, LiveViewAction liveViewAction,
                                        boolean isLand, ShareEntity shareEntity) {
        if (shareEntity != null) {
            // Landscape goes through the in-layer popup and portrait through the library's own
            // share panel.
            if (isLand) {
                showLandDialog(activity, liveViewAction, shareEntity);
            } else {
                showPortDialog(activity, shareEntity);
            }
        } else {
            XESToastUtils.showToast("获取数据失败，不能分享");
        }
    }

    /**
     * 直播间的内容分享
     *
     * @param activity
     * @param liveViewAction
     * @param isLand
     * @param liveGetInfo
     */
    public static void showDialog(Activity activity, LiveViewAction liveViewAction,
                                  boolean isLand, LiveGetInfo liveGetInfo) {
        // 直播间的分享入口是liveGetInfo获取的
        showShareDialog(activity, liveViewAction, isLand, getShareCommonDataEntity(liveGetInfo));
    }

    /**
     * Playback counterpart of the live-room overload, taking its title, notice and id from
     * VideoLivePlayBackEntity.
     */
    public static void showDialog(Activity activity, LiveViewAction liveViewAction,
                                  boolean isLand, VideoLivePlayBackEntity liveGetInfo) {
        // 回放的分享数据由VideoLivePlayBackEntity获取
        showShareDialog(activity, liveViewAction, isLand, getShareCommonDataEntity(liveGetInfo));
    }
}
