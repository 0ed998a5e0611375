/*
 * Wires a tips view into the player. During video view initialization the view is looked up by id,
 * and its click callbacks are routed into protected tips* hooks that subclasses override. Public
 * tips* methods let player code show or hide the network, loading, quality, error and fingerprint
 * prompts, and TCP speed reported by the parent class is forwarded into the buffering prompt. The
 * tips view reference is the only shared state; every method checks it for null, so calls made
 * before initialization, without a matching view, or after tipsDestroy have no effect.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpTipsView;

/**
 * 描述：这里是提示流程管理，提示为播放前或播放过程中提示，比如：继续播放、重试播放、正在加载图标、网络图标等
 */
public abstract class BookVpTipsManager extends BookVpNetworkManager {

    /**
     * Null until initTipsView finds the view and again after tipsDestroy; the show and hide
     * methods below rely on that null check rather than on call order.
     */
    protected BookVpTipsView monKeyVpTipsView;
    /**
     * Stays null unless set, and while it is null an STS refresh click from the tips view has no
     * effect.
     */
    private OnTimeExpiredErrorListener mOutTimeExpiredErrorListener = null;

    public BookVpTipsManager(Context context) {
        super(context);
    }

    public BookVpTipsManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpTipsManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpTipsManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initVideoView() {
        // The parent's initialization runs first and the tips lookup after it; a subclass
        // overriding initVideoView has to call super to keep the tips view and its click routing
        // in place.
        super.initVideoView();
        initTipsView();
    }

    /**
     * 初始化提示视图
     */
    protected void initTipsView() {
        // If no view in the current hierarchy carries this id, the field stays null and no click
        // listener is installed.
        monKeyVpTipsView = findViewById(R.id.tipsview);
        if (monKeyVpTipsView != null) {
            // Every callback only delegates to the matching protected hook, so subclasses change
            // behaviour by overriding the hooks; only the STS hook has a default action.
            monKeyVpTipsView.setOnTipClickListener(new BookVpTipsView.OnTipClickListener() {
                @Override
                public void onContinuePlay() {
                    tipsContinuePlay();
                }

                @Override
                public void onStopPlay() {
                    tipsStopPlay();
                }

                @Override
                public void onRetryPlay() {
                    tipsRetryPlay();
                }

                @Override
                public void onReplay() {
                    tipsReplay();
                }

                @Override
                public void onRefreshSts() {
                    tipsRefreshSts();
                }

                @Override
                public void onAgress4G(boolean isContinue) {
                    tipsAgress4G(isContinue);
                }

                @Override
                public void onErrorClick() {
                    tipsErrorClick();
                }
            });
        }
    }

    //刷新sts
    protected void tipsRefreshSts() {
        // The refresh is handed to the outside listener, and this class does nothing else with it.
        if (mOutTimeExpiredErrorListener != null) {
            mOutTimeExpiredErrorListener.onTimeExpiredError();
        }
    }

    /**
     * 继续播放
     */
    protected void tipsContinuePlay() {

    }

    /**
     * 停止播放
     */
    protected void tipsStopPlay() {

    }

    /**
     * 重新播放
     */
    protected void tipsReplay() {
    }

    /**
     * 重试播放
     */
    protected void tipsRetryPlay() {
    }

    /**
     * Receives the flag from the tips view unchanged; the default implementation ignores it.
     */
    protected void tipsAgress4G(boolean isContinue) {
    }

    protected void tipsErrorClick() {

    }

    public void tipsDestroy() {
        if (null != monKeyVpTipsView) {
            // The view is released and then dropped, so later tip calls are no-ops until
            // initTipsView assigns it again.
            monKeyVpTipsView.release();
            monKeyVpTipsView = null;
        }
    }

    //关闭已打开的视图
    public void tipsHideAll() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideAll();
        }
    }

    //显示网络异常提示
    public void tipsShowNetErrorTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showNetErrorTipView();
        }
    }

    //显示网络切换提示
    public void tipsShowNetChangeTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showNetChangeTipView();
        }
    }

    public void tipsHideNetChangeTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideNetChangeTipView();
        }
    }

    //显示正在切清晰度提示
    public void tipsShowChangeQuality() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showChangeQuality();
        }
    }

    public void tipsShowChangeQuality(String content) {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showChangeQuality(content);
        }
    }

    //显示网络加载中提示
    public void tipsShowNetLoadingTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showNetLoadingTipView();
        }
    }

    //隐藏网络加载中提示
    public void tipsHideNetLoadingTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideNetLoadingTipView();
        }
    }

    //显示播放错误提示
    public void tipsShowErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showErrorTipView(errorCode, errorEvent, errorMsg);
        }
    }


    //显示指纹解锁提示
    public void showErrorTipViewForFinger() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.showErrorTipViewForFinger();
        }
    }

    //刷新加载中百分比
    public void tipsUpdateLoadingPercent(int percentage) {
        if (monKeyVpTipsView != null) {
            // The percentage is passed on as is, with no range check in this class.
            monKeyVpTipsView.updateLoadingPercent(percentage);
        }
    }

    //隐藏指纹解锁提示
    public void tipsHideTipViewForFinger() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideFingerTipView();
        }
    }

    public void tipsHideBufferLoadingTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideBufferLoadingTipView();
        }
    }

    //隐藏错误提示
    public void tipsHideErrorTipView() {
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.hideErrorTipView();
        }
    }

    /**
     * 接收tcp速度并显示在提示视图上
     *
     * @param netSpeed 网络速度
     */
    @Override
    protected void receiveTcpSpeed(String netSpeed) {
        // The parent class gets the speed first, and the same string is then shown on the
        // buffering prompt.
        super.receiveTcpSpeed(netSpeed);
        if (monKeyVpTipsView != null) {
            monKeyVpTipsView.setBufferLoadingSpeed(netSpeed);
        }
    }

    /**
     * 播放过程中sts过期监听
     *
     * @param listener sts过期回调
     */
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        // Replaces any earlier listener; passing null turns STS refresh clicks into no-ops.
        mOutTimeExpiredErrorListener = listener;
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }


}
