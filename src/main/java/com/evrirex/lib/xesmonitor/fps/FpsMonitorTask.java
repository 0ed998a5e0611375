/*
 * Samples frame rate while the user scrolls and reports a summary when monitoring ends. start()
 * makes a handler on the monitor thread and registers a one-shot idle handler on the main queue.
 * At the main thread's first idle moment, that idle handler posts a walk of the root view tree to
 * the monitor thread, which wraps the scroll listener of each scroll container it finds. Each
 * scroll then schedules at most one pending sample of XesMonitor's latest frame rate. stop() posts
 * cleanup to the same thread, which restores the listeners and uploads the average, minimum and
 * maximum.
 */
package com.evrirex.lib.xesmonitor.fps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.View.OnScrollChangeListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesmonitor.BaseMonitorTask;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * fps监控任务
 */
public class FpsMonitorTask extends BaseMonitorTask {

    private Vector<Integer> listFps = new Vector<>();
    private Runnable mSearchRunnable;
    private Runnable runnableFps;
    /**
     * True while a sample is scheduled but not yet taken, so scroll events keep at most one sample
     * pending.
     */
    private volatile boolean monitoringFps = false;
    private View rootView;
    MessageQueue.IdleHandler mIdleHandler;
    /**
     * Maps each wrapped view to its proxy, so that stop can put back the listener the view had
     * before.
     */
    private Map<View, MyOnScrollListener> mapListeners = new HashMap<>();//监听的View
    private volatile boolean hasStop = false;

    public FpsMonitorTask(String scene, XesMonitorConfig config) {
        super(scene, config);
        rootView = config.getRootView();
        // Without a configured root view, the context comes from ContextManager, and
        // searchView(null) matches no branch, so nothing is wrapped.
        Context context = rootView != null ? rootView.getContext() : ContextManager.getContext();
        mContext = context;
        mScene = scene;
        mConfig = config;
    }

    @Override
    public void start() {
        hasStop = false;
        monitoringFps = false;
        mHandler = new Handler(XesMonitor.getMonitorThread().getLooper()); // 确保handler运行在监控子线程
        monitorFps();
    }

    @Override
    public void stop() {
        hasStop = true;
        if (mHandler != null) {
            // Cleanup is posted rather than run inline, so it runs on the monitor thread after any
            // tree walk already queued there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mSearchRunnable != null) {
                            mHandler.removeCallbacks(mSearchRunnable);
                        }
                        if (mIdleHandler != null) {
                            Looper.getMainLooper().getQueue().removeIdleHandler(mIdleHandler);
                        }
                        mHandler.removeCallbacks(runnableFps);
                        for (Map.Entry<View, MyOnScrollListener> entry : mapListeners.entrySet()) {
                            entry.getKey().setOnScrollChangeListener(entry.getValue().innerListener);
                        }
                        uploadFps();
                        mContext = null;
                        mHandler = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 监控帧率
     */
    private void monitorFps() {
        runnableFps = new Runnable() {
            @Override
            public void run() {
                int fps = XesMonitor.sLastMonitorData.lastFps;
                XesLog.it("XesMonitor", "getFps:" + fps);
                // A zero reading is skipped, so it neither counts toward the average nor lowers
                // the minimum.
                if (fps != 0) {
                    listFps.add(fps);
                }
                monitoringFps = false;
            }
        };
        mIdleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    if (mHandler != null) {
                        mSearchRunnable = new Runnable() {
                            @Override
                            public void run() {
                              searchView(rootView);
                            }
                        };
                        mHandler.post(mSearchRunnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false removes this idle handler after its first call, so the tree is
                // searched once per start.
                return false;
            }
        };
        Looper.getMainLooper().getQueue().addIdleHandler(mIdleHandler);
    }

    /**
     * 找View
     * @param view
     */
    private void searchView(View view) {
        if (hasStop) { //已停止
            return;
        }
        // Scroll containers are wrapped but not descended into, so a scroll container nested
        // inside another one is never wrapped.
        if (view instanceof ScrollView || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof HorizontalScrollView) {
            try {
                // The existing listener is read through reflection on View internals; if a lookup
                // throws, the exception is caught and the view stays unwrapped.
                Method m = View.class.getDeclaredMethod("getListenerInfo");
                m.setAccessible(true);
                Object listenerInfo = m.invoke(view);
                Class[] classes = View.class.getDeclaredClasses();
                OnScrollChangeListener existListener = null;
                for (Class innerClass : classes) {
                    if (innerClass.getSimpleName().equals("ListenerInfo")) {
                        Field field = innerClass.getDeclaredField("mOnScrollChangeListener");
                        field.setAccessible(true);
                        existListener = (OnScrollChangeListener) field.get(listenerInfo);
                        break;
                    }
                }
                //内部加一个listener，实现代理
                MyOnScrollListener listener = new MyOnScrollListener(existListener) {
                    @Override
                    public void proxyScroll() {
                        super.proxyScroll();
                        // Only the first scroll after a sample schedules the next one. For
                        // example, with an interval of 1000, a burst of scrolls within that second
                        // gives one reading, taken 1000 ms after the first scroll.
                        if (mHandler != null && !monitoringFps) {
                            monitoringFps = true;
                            mHandler.postDelayed(runnableFps, mConfig.getFpsInternal());
                        }
                    }
                };
                // Checked again after the reflective lookup, so no new proxy is installed once
                // stop has been called.
                if (hasStop) { //已停止
                    return;
                }
                mapListeners.put(view, listener);
                view.setOnScrollChangeListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                searchView(vg.getChildAt(i));
            }
        }
    }

    /**
     * 上传fps
     */
    private void uploadFps(){
        XesLog.it("XesMonitor", "fps" + JsonUtil.toJson(listFps));
        if (listFps.size() > 0) {
            // Samples are summed as floats: for 60, 50 and 58 the log gets "56.0", "50.0" and
            // "60.0". The minimum starts at Integer.MAX_VALUE, so the first sample always replaces
            // it.
            float min = Integer.MAX_VALUE, max = 0, sum = 0;
            for (int i = 0; i < listFps.size(); i++) {
                int value = listFps.get(i);
                sum += value;
                if (value < min) {
                    min = value;
                }
                if (value > max) {
                    max = value;
                }
            }
            writeLog("4",  sum / listFps.size() + "", min + "", max + "");
        }
        // With no samples, nothing is written; clearing the list stops a later start from
        // reporting the same samples again.
        listFps.clear();
    }

    /**
     * Forwards each scroll to the listener that was on the view, then calls proxyScroll, which is
     * empty here and is overridden in searchView to schedule a sample.
     */
    private static class MyOnScrollListener implements OnScrollChangeListener {
        OnScrollChangeListener innerListener;

        public MyOnScrollListener(OnScrollChangeListener listener) {
            innerListener = listener;
        }

        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (innerListener != null) {
                innerListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
            proxyScroll();
        }

        public void proxyScroll() {
        }
    }
}
