/*
 * Builds share content from live info, playback info or a ready entity, then shows one of two
 * share UIs: a full-screen overlay added through the live view action, or the share library's own
 * panel. Picking a target in the overlay removes the overlay and hands the entity to a new
 * XesLiveBusinessShare. That share object is held in a static field so onActivityResult can later
 * pass QQ results to it. Both static fields are shared by all calls, so at most one overlay and
 * one pending overlay share exist at a time. The host activity must forward its onActivityResult
 * here for QQ callbacks to arrive.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.play.ui.widget.NewCtSharePopWindowView;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

public class ShareUtils {
    /**
     * Current overlay, or null when none is showing; it is replaced on each landscape dialog and
     * cleared on a background tap or a target pick.
     */
    private static NewCtSharePopWindowView sharePopWindowView;
    /**
     * Share started from the overlay, kept so onActivityResult can reach it after the activity
     * returns.
     */
    private static XesLiveBusinessShare xesLivePublicShare;

    private static final String DEFAULT_SHARE_URL_PREFIX = "https://lecture.edu-portal.example/h5/detail/";

    /**
     * 获取分享数据 需要的基础信息
     */
    private static ShareEntity getShareCommonDataEntity(LiveGetInfo getInfo) {
        // Stays null for null info, and showShareDialog turns that into a failure toast.
        ShareEntity commonShareEntity = null;
        if (getInfo != null) {
            String stuCouId = getInfo.getId();
            String name = getInfo.getName();
            String notice = getInfo.getNotice();
            commonShareEntity = new ShareEntity();
            commonShareEntity.setTitle(name);
            setNoticeText(commonShareEntity, notice);
            // The id is appended as it is; a null id gives a URL ending in "null".
            String mUrl = DEFAULT_SHARE_URL_PREFIX + stuCouId;
            commonShareEntity.setUrl(mUrl);
        }
        return commonShareEntity;
    }

    /**
     * Same as the LiveGetInfo version, but reads the live id, video name and notice from the
     * playback entity.
     */
    private static ShareEntity getShareCommonDataEntity(VideoLivePlayBackEntity getInfo) {
        ShareEntity commonShareEntity = null;
        if (getInfo != null) {
            String stuCouId = getInfo.getLiveId();
            String name = getInfo.getPlayVideoName();
            String notice = getInfo.getGentlyNotice();
            commonShareEntity = new ShareEntity();
            commonShareEntity.setTitle(name);
            setNoticeText(commonShareEntity, notice);
            String mUrl = DEFAULT_SHARE_URL_PREFIX + stuCouId;
            commonShareEntity.setUrl(mUrl);
        }
        return commonShareEntity;
    }

    private static void setNoticeText(ShareEntity commonShareEntity, String notice) {
        if (TextUtils.isEmpty(notice)) {
            // A null or empty notice falls back to a fixed default text, and the same text is used
            // for both tip and description.
            notice = "在线学习更有效";
        }
        commonShareEntity.setTip(notice);
        commonShareEntity.setDescription(notice);
    }

    /**
     * Changes and returns the entity passed in, stamping fixed scene, type, agent key and business
     * id onto it before it reaches the share library.
     */
    private static ShareEntity getShareNewEntity(ShareEntity shareEntity) {
        Log.d("ZhaoMing", "ShareUtils getShareEntity shareEntity:" +
                " title=" + shareEntity.getTitle() +
                " url=" + shareEntity.getUrl() +
                " tip=" + shareEntity.getTip());
        int shareScene = 31;
        int businessId = 4;
        int shareType = 1;
        shareEntity.setShareScene(shareScene);
        shareEntity.setShareType(shareType);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(businessId);
        return shareEntity;
    }

    /**
     * 获取横屏分享弹窗
     */
    private static NewCtSharePopWindowView getSharePopWindowView(final Activity mActivity, final LiveViewAction liveViewAction, final ShareEntity commonShareEntity) {
        sharePopWindowView = new NewCtSharePopWindowView(mActivity, null,
                new NewCtSharePopWindowView.ShareClickListener() {
                    @Override
                    public void click(ShareEntity shareEntity, View view, int type) {
                        Log.d("ZhaoMing", "NewCtSharePopWindowView getSharePopWindowView type=" + type);
                        // Reads the static field, not a local, so it sees null if a background tap
                        // has already dismissed the overlay.
                        if (sharePopWindowView != null) {
                            sharePopWindowView.hide();
                            liveViewAction.removeView(sharePopWindowView.getmView());
                        }
                        sharePopWindowView = null;
                        xesLivePublicShare = new XesLiveBusinessShare();
                        // Shares the entity captured when the overlay was built, not the one
                        // passed to click, with the target type that was picked.
                        xesLivePublicShare.share(mActivity, getShareNewEntity(commonShareEntity), type);
                    }
                });
        return sharePopWindowView;
    }

    /**
     * Forwards only when an overlay share has been started; portrait shares through XesShare are
     * not tracked here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (xesLivePublicShare != null) {
            xesLivePublicShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 清理数据
     */
    private static void cleanData() {
        // Drops both references, so a later onActivityResult forwards nothing.
        sharePopWindowView = null;
        xesLivePublicShare = null;
    }

    /**
     * 竖屏模式使用的 xes 分享框
     *
     * @param mActivity         Activity
     * @param shareCommonEntity ShareEntity
     */
    private static void showPortDialog(final Activity mActivity, final ShareEntity shareCommonEntity) {
        // The panel opens only when ClickUtils.isFastClick returns true. The listener callbacks
        // are empty, so the share outcome is not acted on.
        if (ClickUtils.isFastClick()) {
            XesShare.openXesShare(mActivity, getShareNewEntity(shareCommonEntity),
                    "WECHAT_APP_ID", "QQ_APP_ID", new XesShareListener() {
                        @Override
                        public void onSuccess(int shareType) {

                        }

                        @Override
                        public void onCancel(int shareType) {

                        }

                        @Override
                        public void onFailed(int shareType) {

                        }
                    });
        }
    }

    private static void showLandDialog(final Activity mActivity, final LiveViewAction liveViewAction, ShareEntity shareCommonEntity) {
        // Removes any earlier overlay first so repeated calls do not stack views.
        if (sharePopWindowView != null) {
            liveViewAction.removeView(sharePopWindowView.getmView());
        }
        sharePopWindowView = getSharePopWindowView(mActivity, liveViewAction, shareCommonEntity);
        // Tapping the overlay's root hides and removes it and clears both static fields.
        sharePopWindowView.getmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopWindowView != null) {
                    sharePopWindowView.hide();
                    liveViewAction.removeView(sharePopWindowView.getmView());
                }
                cleanData();
            }
        });
        liveViewAction.addView(LiveVideoLevel.LEVEL_SHARE, sharePopWindowView.getmView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void showShareDialog(Activity mActivity, LiveViewAction liveViewAction, boolean togglePort, ShareEntity shareCommonEntity) {
        if (shareCommonEntity != null) {
            // togglePort true picks the overlay; false picks the library panel.
            if (togglePort) {
                showLandDialog(mActivity, liveViewAction, shareCommonEntity);
            } else {
                showPortDialog(mActivity, shareCommonEntity);
            }
        } else {
            // Reached when info was null and no entity could be built, or when a null entity was
            // passed in.
            XESToastUtils.showToast("获取数据失败，不能分享");
        }
    }

    public static void showDialog(final Activity mActivity, LiveViewAction liveViewAction, boolean togglePort, LiveGetInfo getInfo) {
        showShareDialog(mActivity, liveViewAction, togglePort, getShareCommonDataEntity(getInfo));
    }

    public static void showDialog(final Activity mActivity, LiveViewAction liveViewAction, boolean togglePort, VideoLivePlayBackEntity getInfo) {
        showShareDialog(mActivity, liveViewAction, togglePort, getShareCommonDataEntity(getInfo));
    }

    /**
     * The entity is used as given, and the fixed share fields are still stamped onto it before
     * sharing.
     */
    public static void showDialog(final Activity mActivity, LiveViewAction liveViewAction, boolean togglePort, ShareEntity shareEntity) {
        //显示分享对话框
        showShareDialog(mActivity, liveViewAction, togglePort, shareEntity);
    }
}
