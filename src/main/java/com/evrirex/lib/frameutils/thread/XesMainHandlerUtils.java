/*
 * Gives static access to the main thread's queue: post, postDelayed and removeCallbacks all use
 * one shared main-looper Handler. For message logging, one fan-out Printer is installed on the
 * main Looper, and it passes each line to every registered Printer.
 */
package com.evrirex.lib.frameutils.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Printer;

import java.util.ArrayList;

public class XesMainHandlerUtils
{
    /**
     * removeCallbacks only cancels Runnables posted through post or postDelayed here, because
     * Handlers from getMainHandler or createMainHandler are separate targets.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    static ArrayList<Printer> printers = new ArrayList<>();

    static Printer mainPrinter = new Printer()
    {
        @Override
        public void println(String x)
        {
            for (int i = 0; i < printers.size(); i++)
            {
                Printer printer = printers.get(i);
                if (printer != null)
                {
                    printer.println(x);
                }
            }
        }
    };

    /**
     * 推荐使用post、postDelayed、removeCallbacks
     */
    @Deprecated
    public static Handler getMainHandler()
    {
        return new Handler(Looper.getMainLooper());
    }

    public static Handler createMainHandler()
    {
        return new Handler(Looper.getMainLooper());
    }

    public static boolean post(Runnable runnable)
    {
        return mHandler.post(runnable);
    }

    public static boolean postDelayed(Runnable r, long delayMillis)
    {
        return mHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r)
    {
        mHandler.removeCallbacks(r);
    }

    /**
     * 设置一个监听来监听message的入队和出队处理
     */
    public static void addMessageLogging(Printer printer)
    {
        // Each call reinstalls the fan-out printer and replaces any printer set on the main Looper
        // elsewhere. A printer added twice gets every line twice, and a removal drops only one
        // entry.
        Looper.getMainLooper().setMessageLogging(mainPrinter);
        printers.add(printer);
    }

    public static void removeMessageLogging(Printer printer)
    {
        printers.remove(printer);
    }
}
