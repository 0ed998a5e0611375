/*
 * Guards video playback with the device's network state. Each instance registers with AppBll in
 * its constructor and unregisters in onDestroy, so onEvent receives NetWorkChangeEvent on the main
 * thread. Without a connection, playNewVideo keeps the URI and shows a cover whose click starts
 * the old video. On mobile data, a Wi-Fi-only setting pauses playback and opens a dialog, and a
 * first-time mobile alert pauses and waits for a tap. checkCanPlayDirect applies the same rules
 * before a caller's action and reports whether the action may run now. The static flags make that
 * alert appear at most once across all instances.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.module.play.entity.NetConstant;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基于UIHandlerVideoView提供网络切换时候的处理
 */

public abstract class NetVideoView extends UIHandlerVideoView {
    /**
     * Static, so it is shared by every NetVideoView; once set, later mobile-data cases show only
     * the middle notice. Nothing in this class clears it.
     */
    public static boolean hasShowNetWorkTip = false;
    public static boolean hasShowNetWorkToastTip = false;
    /**
     * The last network state that was handled; -1 makes sure the first event is processed.
     */
    int netWorkType = -1;

    public NetVideoView(Context context) {
        super(context);
        // Registration lets onEvent receive network changes; onDestroy removes it.
        AppBll.getInstance().registerAppEvent(this);
    }

    public NetVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppBll.getInstance().registerAppEvent(this);
    }

    /**
     * 将网络变更配置放在这里
     *
     * @param uri
     * @param title
     * @param headers
     */
    @Override
    public void playNewVideo(Uri uri, String title, HashMap<String, String> headers) {
        // State 0 is treated as no network. When a cover exists, only the URI is kept (title and
        // headers are not), so the cover's click can start it through playOldVideo; when there is
        // no cover, the call does nothing.
        if (NetWorkHelper.getNetWorkState(this.getContext()) == 0) {
            //此时无网络提醒
            if (playerCoverView != null) {
                mUri = uri;
                detachedMediaController();
                playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_NO_NET, new IPlayerCoverView.ClickListener() {
                    @Override
                    public void click(View v) {
                        if (playerCoverView != null) {
                            playerCoverView.onPlayNewVideo();
                        }
                        attachMediaController();
                        playOldVideo();
                    }
                });
            }
        } else {
            super.playNewVideo(uri, title, headers);
            if (playerCoverView != null) {
                playerCoverView.onPlayNewVideo();
            }
        }
    }

    /**
     * Same no-network handling as the overload above; the channel reaches the player only on the
     * connected path and is not kept for the cover's click.
     */
    @Override
    public void playNewVideo(Uri uri, String title, HashMap<String, String> headers, int channel) {
        if (NetWorkHelper.getNetWorkState(this.getContext()) == 0) {
            //此时无网络提醒
            if (playerCoverView != null) {
                mUri = uri;
                detachedMediaController();
                playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_NO_NET, new IPlayerCoverView.ClickListener() {
                    @Override
                    public void click(View v) {
                        if (playerCoverView != null) {
                            playerCoverView.onPlayNewVideo();
                        }
                        attachMediaController();
                        playOldVideo();
                    }
                });
            }
        } else {
            super.playNewVideo(uri, title, headers, channel);
            if (playerCoverView != null) {
                playerCoverView.onPlayNewVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBll.getInstance().unRegisterAppEvent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        // Repeats of the same state are ignored. A null mUri returns before netWorkType is
        // recorded, so a type-2 event that arrives before any video is loaded is seen again as new
        // after loading.
        if (netWorkType == event.netWorkType) {
            return;
        }
        if (mUri == null) {
            return;
        }
        netWorkType = event.netWorkType;
        // State 0 only records the type; the no-network cover comes from playNewVideo or
        // checkCanPlayDirect.
        if (event.netWorkType == 0) {

        } else if (event.netWorkType == 1) {
            // Back on Wi-Fi the toast flag is cleared, and the cover's click starts the old video
            // again.
            hasShowNetWorkToastTip = false;
            if (playerCoverView != null) {
                playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_WIFI, new IPlayerCoverView.ClickListener() {
                    @Override
                    public void click(View view) {
                        onUsedWifiClick();
                    }
                });
            }
        } else if (event.netWorkType == 2) {

            if (judgeOnlyUseInWifiButInMobileNet()) {
                handOnlyUseInWifi();
                if (playerCoverView != null) {
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_NOWIFI, new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                            // The click checks the network again: if playback is now allowed the
                            // video starts right away; otherwise the check installs a new cover
                            // whose click runs the same Runnable.
                            if (checkCanPlayDirect(new Runnable() {
                                @Override
                                public void run() {
                                    playOldVideo();
                                }
                            })) {
                                playOldVideo();
                            }
                        }
                    });
                }
            } else {
                // When the user has turned off the mobile alert, the tip counts as shown, so the
                // code below shows only the middle notice.
                if (!isNotificationMobileAlert()) {
                    hasShowNetWorkTip = true;
                }
                // On the first mobile-data case, playback pauses until the cover is tapped;
                // onMobileClick(null) then resumes with start().
                if (!hasShowNetWorkTip) {
                    hasShowNetWorkTip = true;
                    hasShowNetWorkToastTip = true;
                    pause();
                    if (playerCoverView != null) {
                        playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_START, new IPlayerCoverView.ClickListener() {
                            @Override
                            public void click(View view) {
                                onMobileClick(null);
                            }
                        });
                    }
                } else if (playerCoverView != null) {
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_MIDDLE, null);
                }
            }
        }
    }

    protected void onNoWifiClick() {
        attachMediaController();
        playOldVideo();
    }

    protected void onUsedWifiClick() {
        attachMediaController();
        playOldVideo();
    }

    /**
     * playerCoverView must be non-null here. A null runnable resumes with start(); otherwise the
     * caller's action runs in its place.
     */
    protected void onMobileClick(Runnable runnable) {
        hasShowNetWorkTip = true;
        attachMediaController();
        playerCoverView.uiOpenSuccess();
        if (runnable == null) {
            start();
        } else {
            runnable.run();
        }
    }

    public boolean judgeOnlyUseInWifiButInMobileNet() {
        return AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
    }

    public boolean isNotificationMobileAlert() {
        return AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
    }

    private boolean showWifi = false;

    /**
     * showWifi stops dialogs from stacking: it is set after the first dialog and cleared only by
     * the dialog's verify button, while playback is paused on every call. Always returns true.
     */
    private boolean handOnlyUseInWifi() {
        pause();
        if (!showWifi) {
            VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(getContext(), (Application) getContext().getApplicationContext(), false, 3);
            verifyCancelAlertDialog.initInfo("当前没有可用的Wi-Fi,请检查网络").setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWifi = false;
                }
            });
            verifyCancelAlertDialog.showDialog();
        }
        showWifi = true;
        return true;
    }

    /**
     * Returns true when the caller may act now: states other than 0 and 2, or mobile data after
     * the tip was already shown (the middle notice is shown too). Otherwise it pauses or sets a
     * cover and returns false. With mobile data, the Wi-Fi-only setting off, the alert on and the
     * tip not yet shown, it pauses, shows the start cover and returns false, and a tap then runs
     * the runnable through onMobileClick. playerCoverView must be non-null.
     */
    public boolean checkCanPlayDirect(final Runnable runnable) {
        int netWorkState = NetWorkHelper.getNetWorkState(getContext());

        if (netWorkState == 0) {
            playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_NO_NET, new IPlayerCoverView.ClickListener() {
                @Override
                public void click(View view) {
                    // The check runs before the null test, so a tap re-applies the cover logic
                    // even when there is no Runnable.
                    if (checkCanPlayDirect(runnable) && runnable != null) {
                        runnable.run();
                    }
                }
            });
            return false;
        } else if (netWorkState == 2) {
            if (judgeOnlyUseInWifiButInMobileNet()) {
                handOnlyUseInWifi();
                if (runnable != null) {
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_NOWIFI, new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                            if (checkCanPlayDirect(runnable)) {
                                runnable.run();
                            }
                        }
                    });
                } else {
                    // With no Runnable the cover gets no click action.
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_NOWIFI, null);
                }
                return false;
            } else {
                if (!isNotificationMobileAlert()) {
                    hasShowNetWorkTip = true;
                }
                if (!hasShowNetWorkTip) {
                    hasShowNetWorkTip = true;
                    hasShowNetWorkToastTip = true;
                    pause();
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_START, new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                            onMobileClick(runnable);
                        }
                    });
                    return false;
                } else {
                    // The tip has already been shown, so only the notice appears and the caller
                    // goes ahead with the true below.
                    playerCoverView.netChange(NetConstant.VIDEO_PLAYER_NET_MOBILE | NetConstant.VIDEO_PLAYER_NET_MIDDLE, null);
                }
            }
        }
        return true;
    }
}
