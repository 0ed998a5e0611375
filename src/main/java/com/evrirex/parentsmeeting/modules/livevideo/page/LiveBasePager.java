package com.evrirex.parentsmeeting.modules.livevideo.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;

/**
 * Base of the pagers (views with their own logic) of the live room.
 */
public class LiveBasePager<T> extends BasePager<T> {
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    protected LogToFile mLogtf;
    protected OnPagerClose onPagerClose;
    protected LivePagerBack livePagerBack;

    public LiveBasePager(Context context) {
        super(context);
        mLogtf = new LogToFile(context, TAG);
    }

    public LiveBasePager(Context context, boolean isNewView) {
        super(context, isNewView);
        mLogtf = new LogToFile(context, TAG);
    }

    public LiveBasePager(Context context, T entity, boolean isNewView) {
        super(context, entity, isNewView);
        mLogtf = new LogToFile(context, TAG);
    }

    @Override
    public View initView() {
        return mView;
    }

    @Override
    public void initData() {
    }

    /** Whether the pager's view is added to a parent now. */
    public boolean isAttach() {
        return mView != null && mView.getParent() != null;
    }

    /** The debug log of the room this pager is in. */
    public LiveAndBackDebug getLiveAndBackDebug() {
        return new ContextLiveAndBackDebug(mContext);
    }

    public void setOnPagerClose(OnPagerClose onPagerClose) {
        this.onPagerClose = onPagerClose;
    }

    public OnPagerClose getOnPagerClose() {
        return onPagerClose;
    }

    public void setLivePagerBack(LivePagerBack livePagerBack) {
        this.livePagerBack = livePagerBack;
    }

    /** The back key: handed to the pager's {@link LivePagerBack} when it has one. */
    public void onBack() {
        if (livePagerBack != null) {
            livePagerBack.onBack(this);
        }
    }

    public void onModeChange(String mode) {
    }

    public void onModeChange(String oldMode, String mode, boolean modeChange) {
    }

    /** The back key; true when this pager took it. */
    public boolean onUserBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public interface OnPagerClose {
        void onClose(LiveBasePager basePager);
    }
}
