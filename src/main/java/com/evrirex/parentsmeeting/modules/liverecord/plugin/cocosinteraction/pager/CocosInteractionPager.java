/*
 * Hosts the game interaction screen. On construction it finds its container, skip bar and loading
 * views, wires the back and skip buttons, and binds a CocosInteractionView into the container.
 * After that, most public calls forward to that view, while the pager itself owns the skip bar,
 * the loading overlay, the back-confirmation dialog and a delayed load-fail check. The skip bar
 * appears through that check or showSkipButton, and hideSkipButton removes it only once the
 * interaction reports itself ready. onDestroy releases the timer helper and then the view.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.pager;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.entity.CocosPaginationBean;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.ICocosInteraction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.constant.CocosInteractionLogConst;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view.CocosInteractionView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CocosInteractionPager extends BaseLivePluginView {
    private ViewGroup webviewContainer;
    private ConstraintLayout skipContainer;
    private View loadingViewBg;
    private View loadingViewAnim;

    private final ILiveRoomProvider liveRoomProvider;
    private final DLLoggerToDebug loggerToDebug;
    private final ICocosInteraction iCocosInteraction;

    private CocosInteractionView interactionView;

    private final RxUtil rxUtil = RxUtil.newInstance();
    private Disposable loadFailDispose;
    /**
     * True while the back-confirmation dialog is up, so repeated back presses don't stack dialogs;
     * only the cancel button resets it.
     */
    private boolean dialogShow = false;
    public CocosInteractionPager(Context context, ILiveRoomProvider liveRoomProvider, ICocosInteraction iCocosInteraction) {
        super(context);
        this.liveRoomProvider = liveRoomProvider;
        this.iCocosInteraction = iCocosInteraction;
        loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), CocosInteractionLogConst.TYPE);
        // prepare() runs from the constructor, so the views and the interaction view exist before
        // any other public method is called.
        prepare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_cocos_interaction_layout;
    }

    public void prepare() {
        webviewContainer = (ViewGroup) getInflateView().findViewById(R.id.webview_container);
        skipContainer = (ConstraintLayout) getInflateView().findViewById(R.id.skip_container);
        loadingViewBg = getInflateView().findViewById(R.id.loading_view_bg);
        loadingViewAnim = getInflateView().findViewById(R.id.loading_view_anim);

        getInflateView().findViewById(R.id.btn_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showBackConfirmDialog();
            }
        });

        getInflateView().findViewById(R.id.skip_button).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onSkipClick();
            }
        });

        // The null check reuses an existing interaction view if prepare() runs again, but the view
        // is bound to the container again each time.
        if (interactionView == null) {
            interactionView = new CocosInteractionView(liveRoomProvider, iCocosInteraction);
        }
        interactionView.bindContainer(webviewContainer);
    }

    public void loadCocos(){
        if(null != interactionView) {
            interactionView.loadCocos();
        }
    }

    private void onSkipClick() {
        if(null != iCocosInteraction) {
            // Order: the finish event, with BUTTON as its source, goes out before the view is told
            // to skip its part.
            iCocosInteraction.onEventFinish(ICocosInteraction.SkipCocosFrom.BUTTON);
        }
        if(null != interactionView) {
            interactionView.skipCocosPart();
        }
    }

    public void pendingLoadFail(long delay) {
        // Disposing any earlier timer first means only the latest call counts. For example,
        // pendingLoadFail(5000) at 0 ms and again at 2000 ms shows the skip bar at most once, at
        // 7000 ms, and only if the game is still not ready then.
        rxUtil.dispose(loadFailDispose);
        loadFailDispose = rxUtil.timerOnMain(delay, TimeUnit.MILLISECONDS, new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the timer fires, not when it is armed, so a game that
                // becomes ready during the delay never shows the skip bar.
                if(null != iCocosInteraction && !iCocosInteraction.isGameReady()) {
                    showSkipButton();
                }
            }
        });
    }

    public void showSkipButton() {
        skipContainer.setVisibility(View.VISIBLE);
    }

    public void hideSkipButton() {
        // The bar stays visible unless the interaction reports Cocos ready, so a call made before
        // then leaves it showing.
        if (null != iCocosInteraction && iCocosInteraction.isCocosReady()) {
            skipContainer.setVisibility(View.GONE);
        }
    }

    private void showBackConfirmDialog() {
        // A new dialog is built on each call; the back-press path relies on dialogShow to avoid
        // building a second one.
        ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 6);
        alertDialog.initInfo("", "互动还未结束，是否离开教室");
        alertDialog.setVerifyShowText("确认");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveRoomProvider != null) {
                    loggerToDebug.d("用户点击返回键");
                    // Confirming logs the tap and leaves the live room through the provider.
                    liveRoomProvider.backLiveRoom();
                }
            }
        });

        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CocosInteractionPager.this.dialogShow = false;
                alertDialog.cancelDialog();
            }
        });
        // Set after showDialog has run.
        dialogShow = true;
    }

    public void onBackPressed() {
        if(!dialogShow) {
            showBackConfirmDialog();
        }
    }

    public void showLoading() {
        loadingViewBg.setVisibility(View.VISIBLE);
        loadingViewAnim.setVisibility(View.VISIBLE);
        // Debug-only log, so visibility changes can be traced without adding output to release
        // builds.
        if (AppConfig.DEBUG) {
            XesLog.i("998Interaction showLoading");
        }
    }

    public void hideLoading() {
        loadingViewBg.setVisibility(View.GONE);
        loadingViewAnim.setVisibility(View.GONE);
        if (AppConfig.DEBUG) {
            XesLog.i("998Interaction hideLoading");
        }
    }

    public void evokeCocos(CocosPaginationBean paginationBean) {
        if(null != interactionView) {
            interactionView.evokeCocos(paginationBean);
        }
    }

    /**
     * 切换题目
     */
    public void switchQuestion(String interactionId, String openId) {
        if(null != interactionView) {
            interactionView.switchQuestion(interactionId, openId);
        }
    }

    public void onResume() {
        if (null != interactionView) {
            interactionView.onResume();
        }
    }

    public void onPause() {
        if (null != interactionView) {
            interactionView.onPause();
        }
    }

    public void onDestroy() {
        // Order: the pager's timer helper is torn down first, then the interaction view.
        rxUtil.onDestroy();
        if(null != interactionView) {
            interactionView.onDestroy();
        }
    }
}
