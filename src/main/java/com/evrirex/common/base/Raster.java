/*
 * Measures how long each main-thread message takes by installing a Printer for the main looper's
 * message logging. That logging prints a line starting with >>>>> before each dispatch and one
 * starting with <<<<< after it. The printer keeps a short linked list of recent messages with
 * their start, end and duration. onAnr logs that list, with each start time shown relative to the
 * oldest entry.
 */
package com.evrirex.common.base;

import android.content.Context;
import android.os.SystemClock;
import android.util.Printer;

import com.evrirex.common.anr.RasterMessage;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.XesLog;

/**
 * 计算消息耗时
 */
public class Raster {
    static Raster.RasterLog rasterLog;
    private static String TAG = "Raster";

    public static void init(Context context) {
        // Only the first call installs a printer; later calls do nothing.
        if (Raster.rasterLog == null) {
            Raster.rasterLog = new Raster.RasterLog();
            XesMainHandlerUtils.addMessageLogging(Raster.rasterLog);
        }
    }

    static class RasterLog implements Printer {
        private RasterMessage root;
        private RasterMessage curr;
        private RasterMessage recycle;
        /**
         * Set on a start line so that an end line is applied only to a message that was started.
         */
        private boolean mPrintingStarted;

        @Override
        public void println(String msg) {
            if (msg.startsWith(">>>>>")) {
                mPrintingStarted = true;
                RasterMessage last;
                // Reuses the node dropped on the previous start when there is one, so no new
                // object is allocated for that message.
                if (recycle == null) {
                    last = new RasterMessage();
                } else {
                    last = recycle;
                    recycle = null;
                }
                last.msg = msg;
                last.start = SystemClock.elapsedRealtime();
                if (root == null) {
                    root = last;
                    curr = root;
                } else {
                    // At most one old node is dropped per new message, and only if the oldest
                    // message ended more than 20 ms before this one starts. Example: if root ended
                    // at 100, a message starting at 125 drops it and one starting at 115 does not.
                    if (last.start - root.end > 20 && root.next != null) {
                        recycle = root;
                        root = root.next;
                        recycleMessage(recycle);
                    }
                    curr.next = last;
                    curr = curr.next;
                }
            } else if (msg.startsWith("<<<<<") && mPrintingStarted) {
                mPrintingStarted = false;
                curr.end = SystemClock.elapsedRealtime();
                curr.dur = curr.end - curr.start;
            }
        }
    }

    /**
     * Clears every field so the node can be relinked as a fresh message.
     */
    private static void recycleMessage(RasterMessage raster) {
        raster.next = null;
        raster.start = 0;
        raster.end = 0;
        raster.msg = null;
        raster.dur = 0;
    }

    private static boolean isAnnular(RasterMessage root) {
        RasterMessage first = root.next;
        if (first != null) {
            for (RasterMessage second = first.next; second != null; second = first.next) {
                if (first == second) {
                    return true;
                }
                first = first.next;
            }
        }
        return false;
    }

    /**
     * Walks from the oldest node until the list ends or leads back to the root, numbering entries
     * from 1.
     */
    public static void onAnr() {
        if (rasterLog != null) {
            RasterMessage raster = rasterLog.root;
            int index = 1;
            long start = raster.start;
            while (raster != null) {
                XesLog.dt(TAG, "onAnr:index=" + index + ",dur=" + raster.dur + ",t=" + (raster.start - start) + ",msg=" + raster.msg);
                index++;
                raster = raster.next;
                if (raster == rasterLog.root) {
                    break;
                }
            }
        }
    }
}
