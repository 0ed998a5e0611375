/*
 * Adds network awareness to the audio player. A NetWatchdog reports connectivity changes through
 * two inner listeners, and each report is relayed to one optional NetConnectedListener supplied by
 * the owner. The class also stores, in MMKV, the date on which the user agreed to mobile-data
 * playback; that agreement counts only on the same calendar date. Watching begins only when
 * netWorkStartWatch is called, and release stops it and detaches the listeners.
 */
package com.garrora.publish.video.exo.audio;

import android.content.Context;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.framework.utils.NetWatchdog;
import com.garrora.publish.framework.utils.TimeUtil;

import java.lang.ref.WeakReference;

public class BkExoAuNetWorkManager extends BKExoAudioPlayer {
    /**
     * Created in the constructor and set to null by netWorkDestroy, which is why every use checks
     * for null.
     */
    protected NetWatchdog mNetWatchdog;
    private final static String MMKV_KEY="AGREE4G_CACHE_TIME";
    protected final String AGREE4G_CACHE_TIME="_agree4G_cache_time"+"_test1";
    /**
     * Read once at construction; saveAgress4GTime does not update it.
     */
    public boolean isUserAgree4G = false;
    public BkExoAuNetWorkManager(Context context) {
        super(context);
        initNetWatchdog();
        isUserAgree4G=isAgress4G();
    }

    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(context);
        // Each listener finds the manager through a WeakReference and does nothing once that
        // reference has been cleared.
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * These four relay points are no-ops while no NetConnectedListener is set.
     */
    protected void networkWifiTo4G() {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.networkWifiTo4G();
        }
    }

    protected void network4GToWifi() {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.network4GToWifi();
        }
    }

    protected void networkNetConnected() {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.onNetConnected();
        }
    }

    protected void networkNetUnConnected() {
        if (mNetConnectedListener != null) {
            mNetConnectedListener.onNetUnConnected();
        }
    }

    @Override
    public void release() {
        super.release();
        // Runs after the player teardown, so the watchdog stops once the player is released.
        netWorkDestroy();
    }

    /**
     * Detaches both listeners, stops watching and drops the watchdog, so a second call, or a later
     * start or stop, does nothing.
     */
    public void netWorkDestroy() {
        if (mNetWatchdog != null) {
            mNetWatchdog.setNetChangeListener(null);
            mNetWatchdog.setNetConnectedListener(null);
            netWorkStopWatch();
            mNetWatchdog = null;
        }
    }

    public void netWorkStartWatch() {
        if (mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
    }

    public void netWorkStopWatch() {
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
    }

    public boolean is4GConnected() {
        // Uses the global ContextManager context, while hasNet uses the player's own context.
        return NetWatchdog.is4GConnected(ContextManager.getContext());
    }

    public boolean hasNet() {
        return NetWatchdog.hasNet(context);
    }

    public void saveAgress4GTime(){
        // Stores today's date as yyyy-MM-dd and overwrites any date saved earlier.
        String time= TimeUtil.longToString(System.currentTimeMillis(),"yyyy-MM-dd");
        MMKVUtil.putString(MMKV_KEY, AGREE4G_CACHE_TIME,time);
    }
    public boolean isAgress4G(){// whether the user agreed to mobile-data playback today
        String time= TimeUtil.longToString(System.currentTimeMillis(),"yyyy-MM-dd");
        String cacheTime=MMKVUtil.getString(MMKV_KEY, AGREE4G_CACHE_TIME,"");
        // Compares date strings, so consent saved one day reads false from the next day on; with
        // nothing stored, the default value matches no formatted date and the result is false.
        return time.equals(cacheTime);
    }

    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<BkExoAuNetWorkManager> viewWeakReference;

        public MyNetChangeListener(BkExoAuNetWorkManager player) {
            this.viewWeakReference = new WeakReference<BkExoAuNetWorkManager>(player);
        }

        @Override
        public void onWifiTo4G() {
            BkExoAuNetWorkManager player = viewWeakReference.get();
            if (player != null) {
                player.networkWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            BkExoAuNetWorkManager player = viewWeakReference.get();
            if (player != null) {
                player.network4GToWifi();
            }

        }

        @Override
        public void onNetDisconnected() {
            BkExoAuNetWorkManager player = viewWeakReference.get();
        }
    }

    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private WeakReference<BkExoAuNetWorkManager> viewWeakReference;

        public MyNetConnectedListener(BkExoAuNetWorkManager player) {
            this.viewWeakReference = new WeakReference<BkExoAuNetWorkManager>(player);
        }

        @Override
        public void onNetConnected() {
            BookLogger.d("网络监听", "网络链接");
            BkExoAuNetWorkManager player = viewWeakReference.get();
            if (player != null) {
                player.networkNetConnected();
            }

        }

        @Override
        public void onNetUnConnected() {
            BookLogger.d("网络监听", "网络断开");
            BkExoAuNetWorkManager player = viewWeakReference.get();
            if (player != null) {
                player.networkNetUnConnected();
            }
        }
    }

    /**
     * Only one owner listener is held; setting a new one replaces the old one, and null turns
     * relaying off.
     */
    private NetConnectedListener mNetConnectedListener = null;

    public void setNetConnectedListener(NetConnectedListener mNetConnectedListener) {
        this.mNetConnectedListener = mNetConnectedListener;
    }

    /**
     * Receives connect and disconnect reports and transitions between Wi-Fi and mobile data, each
     * relayed from the watchdog.
     */
    public interface NetConnectedListener {

        void onNetConnected();

        void onNetUnConnected();

        void networkWifiTo4G();

        void network4GToWifi();
    }
}
