/*
 * Binds one download segment's progress and state callbacks to a row of views held in a
 * DownloadHolder. A CallbackWithView is registered with the DownLoadInstance singleton by
 * download() and removed by canceldownload(). Each callback posts its view changes to the main
 * thread through invalidate. invalidate runs a change only while haveView is true, that is, while
 * a holder is attached through setHolder. The callbacks read the current item for sizes, progress,
 * state and speed, and setItem on either class swaps the segment they read.
 */
package com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;

import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.IGetCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.OfflineCallback;
import com.evrirex.parentsmeeting.modules.downLoad.config.DownloadConfig;
import com.evrirex.parentsmeeting.modules.downLoad.entity.DownloadHolder;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;

/**
 * 下载界面
 */
public class DownLoadView {
    /**
     * Only dereferenced inside runnables passed to invalidate, which run only while haveView is
     * true, so a null holder is never touched there.
     */
    public DownloadHolder holder;
    /**
     * 是否显示了界面
     */
    public boolean haveView = false;
    public SegmentSet item;
    String TAG = "DownLoadView";
    /**
     * 用于在UI线程中运行代码段
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The context and the register and unregister calls all go through this one singleton.
     */
    DownLoadInstance instance = DownLoadInstance.getInstance();
    private Context context;
    /**
     * The same callback object is passed to both registCallback and unregistCallback, so a cancel
     * removes exactly what download added.
     */
    private CallbackWithView view = new CallbackWithView();
    Resources resources;

    /**
     * Context and Resources are taken once from the singleton instance and reused by every
     * callback for colors and size formatting.
     */
    public DownLoadView(SegmentSet item) {
        this.item = item;
        context = instance.getContext();
        resources = context.getResources();
    }

    public void setItem(SegmentSet item) {
        this.item = item;
    }

    /**
     * Passing null detaches the views; runnables already posted then see haveView false and skip
     * their UI work.
     */
    public void setHolder(DownloadHolder holder) {
        this.holder = holder;
        if (holder == null) {
            this.haveView = false;
        } else {
            this.haveView = true;
        }
    }

    public void download() {
        instance.registCallback(view);
    }

    public void canceldownload() {
        instance.unregistCallback(view);
    }

    /**
     * 相应回调
     */
    public class CallbackWithView extends OfflineCallback.Stub implements IGetCallback {

        /**
         * Callback methods are declared to throw RemoteException, so they can be called off the UI
         * thread; every view change therefore goes through invalidate.
         */
        CallbackWithView() {
        }

        @Override
        public void setItem(SegmentSet item) {
            // Replaces the outer item, so every later callback reads sizes, state and speed from
            // the new segment.
            DownLoadView.this.item = item;
        }

        @Override
        public void onSavekeyEnd() throws RemoteException {
            invalidate(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onDownloadStart(SegmentSet ritem) throws RemoteException {

        }

        @Override
        public void onDownloadSuccess(SegmentSet ritem) throws RemoteException {

        }

        @Override
        public void onDownloadProgress(int what, final long size, long totalsize, final long
                time, final String speed) throws RemoteException {
            invalidate(new Runnable() {
                @Override
                public void run() {

                    // Only the speed comes from the callback arguments; size and progress are read
                    // from the item itself.
                    holder.speedText.setText(speed);
                    // FLV segments report their size through getTotalSize(), while other segments
                    // use the totalsize field.
                    if (item instanceof SegmentSetFlv) {
                        holder.sizeText.setText(Formatter.formatFileSize(context, ((SegmentSetFlv) item).getTotalSize()));
                    } else {
                        holder.sizeText.setText(Formatter.formatFileSize(context, item.totalsize));
                    }

                    holder.bar.setProgress(item.getProgress());
                }
            });
        }

        @Override
        public void onPause(final int reason) throws RemoteException {

            invalidate(new Runnable() {
                @Override
                public void run() {
                    // The outer switch chooses the display by the item's download state, not by
                    // the reason argument; a state with no matching case leaves the views as they
                    // are.
                    int downstate = item.getDownstate();
                    switch (downstate) {
                        // Within this state, pauseType picks between the paused label, the waiting
                        // label and the network label; an unmatched pauseType changes nothing.
                        case 1:
                            switch (item.pauseType) {
                                case 1:
                                    if (holder.localstatusText != null) {
                                        holder.localstatusText.setVisibility(View.VISIBLE);
                                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                                        holder.localstatusText.setText("已暂停");
                                    }
                                    if (holder.statusText != null) {
                                        holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                                        holder.statusText.setText("已暂停");
                                    }
                                    holder.speedText.setVisibility(View.GONE);
                                    break;
                                case 3://等待
                                    if (holder.localstatusText != null) {
                                        holder.localstatusText.setVisibility(View.VISIBLE);
                                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_666666));
                                        holder.localstatusText.setText("等待下载");
                                    }
                                    if (holder.statusText != null) {
                                        holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                                        holder.statusText.setText("等待下载");
                                    }
                                    holder.speedText.setVisibility(View.GONE);
                                    break;
                                // The network label reuses the red color of the paused case, while
                                // waiting uses the grey colors.
                                case 2:
                                    if (holder.localstatusText != null) {
                                        holder.localstatusText.setVisibility(View.VISIBLE);
                                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                                        holder.localstatusText.setText("网络没连接");
                                    }
                                    if (holder.statusText != null) {
                                        holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                                        holder.statusText.setText("网络没连接");
                                    }
                                    holder.speedText.setVisibility(View.GONE);
                                    break;
                            }
                            break;
                        // In this state the row shows the downloading label and the item's bps
                        // text, and the speed view is made visible.
                        case 2:
                            if (holder.localstatusText != null) {
                                holder.localstatusText.setVisibility(View.GONE);
                                holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_666666));
                                // The speed color follows whichever status view exists; if both
                                // exist, statusText's grey is applied last and wins.
                                holder.speedText.setTextColor(resources.getColor(R.color.COLOR_666666));
                                holder.localstatusText.setText("正在下载");
                            }
                            if (holder.statusText != null) {
                                holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                                holder.statusText.setText("正在下载");
                                holder.speedText.setTextColor(resources.getColor(R.color.COLOR_999999));

                            }
                            holder.speedText.setVisibility(View.VISIBLE);
                            holder.speedText.setText(item.bps);
                            break;
                        // The completed state hides the speed view and leaves the label colors as
                        // they were.
                        case 4:
                            if (holder.localstatusText != null) {
                                holder.localstatusText.setVisibility(View.GONE);
                                holder.localstatusText.setText("下载完成");
                            }
                            if (holder.statusText != null) {
                                holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                                holder.statusText.setText("下载完成");
                            }
                            holder.speedText.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }


        @Override
        public void onRestart() throws RemoteException {

            invalidate(new Runnable() {
                @Override
                public void run() {
                    // Same display as the downloading branch of onPause, applied whatever the
                    // item's state is.
                    if (holder.localstatusText != null) {
                        holder.localstatusText.setVisibility(View.GONE);
                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_666666));
                        holder.speedText.setTextColor(resources.getColor(R.color.COLOR_666666));
                        holder.localstatusText.setText("正在下载");

                    }
                    if (holder.statusText != null) {
                        holder.statusText.setTextColor(resources.getColor(R.color.COLOR_999999));
                        holder.statusText.setText("正在下载");
                        holder.speedText.setTextColor(resources.getColor(R.color.COLOR_999999));
                    }
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(item.bps);
                }
            });
        }

        @Override
        public void onError(final int action, String e) throws RemoteException {

            invalidate(new Runnable() {
                @Override
                public void run() {
                    // localstatusText always shows the failure, while statusText is updated only
                    // for other actions.
                    if (holder.localstatusText != null) {
                        holder.localstatusText.setVisibility(View.VISIBLE);
                        holder.localstatusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                        holder.localstatusText.setText("连接失败");
                    }
                    // 限权时statusText不显示连接失败
                    if (holder.statusText != null && action != DownloadConfig.ERROR_CODE_FORBIDDEN) {
                        holder.statusText.setTextColor(resources.getColor(R.color.COLOR_F13232));
                        holder.statusText.setText("连接失败");
                    }
                    // Size and progress are refreshed from the item so the row shows how far the
                    // download got before the error.
                    if (item instanceof SegmentSetFlv) {
                        holder.sizeText.setText(Formatter.formatFileSize(context, ((SegmentSetFlv) item).getTotalSize()));
                    } else {
                        holder.sizeText.setText(Formatter.formatFileSize(context, item.totalsize));
                    }

                    holder.bar.setProgress(item.getProgress());
                    holder.speedText.setVisibility(View.GONE);
                }
            });
        }


        @Override
        public String getUnique() {
            // Each call reads the current item, so after setItem the identifier reported is that
            // of the new segment.
            return item.uniqueIdentify;
        }

        @Override
        public Stub getStub() {
            // Returns the callback itself as the binder stub, since this class is both the
            // IGetCallback and the stub.
            return this;
        }

    }

    /**
     * 运行重绘
     */
    void invalidate(final Runnable runnable) {
        // haveView is checked when the posted task runs, not when it is posted, so a holder
        // detached in between is never drawn.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //保证在UI线程中运行，并且如果界面已经销毁了，则不会调用进行重绘
                if (haveView) {
                    runnable.run();
                }
            }
        });

    }

    /**
     * 按时长选择显示模板格式化时间
     */
    private CharSequence getTime(long time) {
        String template;
        // Example: 90000 ms is at least 60000 and below 3600000, so the minutes-and-seconds
        // template is chosen.
        if (time < 60 * 1000) {// 小于一分钟
            template = "s秒";
        } else if (time < 60 * 60 * 1000) {// 小于1小时
            template = "m分s秒";
        } else {
            template = "h时m分s秒";
        }

        // DateFormat treats the long as a moment in milliseconds and fills h, m and s from it
        // using the chosen template.
        return DateFormat.format(template, time);
    }
}
