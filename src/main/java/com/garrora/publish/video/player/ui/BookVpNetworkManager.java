/*
 * Adds network watching to the player. initVideoView builds a NetWatchdog, registers two listeners
 * on it and reads whether the user accepted mobile-data playback today. One listener holds the
 * view weakly and sends Wi-Fi to 4G, 4G to Wi-Fi and disconnect events to protected hooks; only
 * the disconnect hook does anything here, showing a toast. The other logs connect and disconnect
 * events and passes them to a listener set through setNetConnectedListener. Watching starts only
 * after netWorkStartWatch, and netWorkDestroy detaches the listeners, stops watching and drops the
 * watchdog.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.NetWatchdog;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;

import java.lang.ref.WeakReference;

public abstract class BookVpNetworkManager extends BookVpPlayerManager {


    /**
     * Passed as the second key argument to MMKVUtil by both saveAgress4GTime and isAgress4G.
     */
    protected final String AGREE4G_CACHE_TIME = "_agree4G_cache_time";

    protected NetWatchdog mNetWatchdog;
    /**
     * 用户是否同意4g播放
     */
    public boolean isUserAgree4G = false;

    public BookVpNetworkManager(Context context) {
        super(context);

    }

    public BookVpNetworkManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpNetworkManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpNetworkManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initVideoView() {
        super.initVideoView();
        initNetWatchdog();
        // Read once here. A later saveAgress4GTime does not update isUserAgree4G, so the field has
        // to be set directly as well.
        isUserAgree4G = isAgress4G();
    }

    private void initNetWatchdog() {
        Context context = getContext();

        mNetWatchdog = new NetWatchdog(context);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener());
    }

    /**
     * Static with a weak reference, so the watchdog does not keep the view alive; once the view is
     * collected, its events are dropped.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<BookVpNetworkManager> viewWeakReference;

        public MyNetChangeListener(BookVpNetworkManager aliyunNetworkManager) {
            viewWeakReference = new WeakReference<>(aliyunNetworkManager);
        }

        @Override
        public void onWifiTo4G() {
            BookVpNetworkManager aliyunNetworkManager = viewWeakReference.get();
            if (aliyunNetworkManager != null) {
                aliyunNetworkManager.networkWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            BookVpNetworkManager aliyunNetworkManager = viewWeakReference.get();
            if (aliyunNetworkManager != null) {
                aliyunNetworkManager.network4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            BookVpNetworkManager aliyunNetworkManager = viewWeakReference.get();
            if (aliyunNetworkManager != null) {
                aliyunNetworkManager.networkDisconnected();
            }
        }
    }


    protected void networkWifiTo4G() {
    }

    protected void network4GToWifi() {

    }


    protected void networkDisconnected() {
        // Default reaction to losing the network; subclasses can override it.
        ToastUtils.show(getResources().getString(R.string.video_net_off_2));
    }


    /**
     * Release resource.
     */
    public void netWorkDestroy() {
        if (mNetWatchdog != null) {
            // The listeners are cleared before watching stops. Setting the field to null
            // afterwards turns later start, stop or destroy calls into no-ops.
            mNetWatchdog.setNetChangeListener(null);
            mNetWatchdog.setNetConnectedListener(null);
            netWorkStopWatch();
            mNetWatchdog = null;
        }
    }

    /**
     * Start watch net state.
     */
    public void netWorkStartWatch() {
        if (mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
    }

    /**
     * Stop watch net state.
     */
    public void netWorkStopWatch() {
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
    }

    /**
     * Judge whether 4g is connected with net.
     *
     * @return boolean
     */
    protected boolean is4GConnected() {
        // Uses the context from ContextManager, while hasNet uses this view's own context.
        return NetWatchdog.is4GConnected(ContextManager.getContext());
    }

    /**
     * Judge whether Wi-Fi is connected with net.
     *
     * @return
     */
    public boolean isWifiConnected() {
        return NetWatchdog.isWifi(ContextManager.getContext());
    }

    /**
     * Judge whether has net.
     *
     * @return boolean
     */
    protected boolean hasNet() {
        return NetWatchdog.hasNet(getContext());
    }


    public void saveAgress4GTime(){
        // Overwrites the saved value with today's date in yyyy-MM-dd form.
        MMKVUtil.putString("AGREE4G_CACHE_TIME",AGREE4G_CACHE_TIME,TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd"));
    }
    public boolean isAgress4G(){
        String timeNow = TimeUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        // True only when the saved string matches today's formatted date. An empty default means
        // nothing was saved and gives false, and an agreement saved on one day reads false once
        // the formatted day changes.
        return timeNow.equals(MMKVUtil.getString("AGREE4G_CACHE_TIME",AGREE4G_CACHE_TIME,""));
    }

    /**
     * 网络连接状态接口
     */
    public interface NetConnectedListener {

        /**
         * On net connected
         *
         */
        void onNetConnected();

        void onNetUnConnected();
    }

    /**
     * Null by default, so connection events are only logged until a listener is set.
     */
    private NetConnectedListener mNetConnectedListener = null;

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    /**
     * A non-static inner class that reads mNetConnectedListener when each event fires, so a
     * listener set at any time takes effect.
     */
    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        @Override
        public void onNetConnected() {
            BookLogger.d("网络监听","网络链接");
            if(mNetConnectedListener != null) {
                mNetConnectedListener.onNetConnected();
            }
        }

        @Override
        public void onNetUnConnected() {
            BookLogger.d("网络监听","网络断开");
            if(mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    }
}
