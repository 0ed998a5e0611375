/*
 * Gives the app one shared Handler on the main looper, so runnables posted through it enter the
 * main message queue in posting order. It also lets several Printer objects share the main
 * looper's message logging by fanning each logged line out to every registered printer.
 */
package com.evrirex.lib.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Printer;

import java.util.ArrayList;

/**
 * 提供统一的MainHandler，这样在某些情况才能统一的控制消息在msgQueue中的一个顺序
 */
public class AppMainHandler {

    private static Handler mHandler = new Handler(Looper.getMainLooper());
    static ArrayList<Printer> printers = new ArrayList<>();
    /**
     * Installed as the main looper's logger; forwards each line to the printers in list order, so
     * an empty list silences output while mainPrinter stays installed.
     */
    static Printer mainPrinter = new Printer() {
        @Override
        public void println(String x) {
            for (int i = 0; i < printers.size(); i++) {
                printers.get(i).println(x);
            }
        }
    };

    /**
     * 尽可能使用整个应用通用的一个handler，形成一个MsgQueue
     * @return MainHandler
     */
    @Deprecated
    public static Handler getMainHandler(){
        // Returns a new Handler on every call rather than the shared mHandler.
        return new Handler(Looper.getMainLooper());
    }

    public static Handler createMainHandler(){
        return new Handler(Looper.getMainLooper());
    }

    public static boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static void addMessageLogging(Printer printer) {
        // Reinstalling mainPrinter on each call does no harm; adding the same printer twice makes
        // it receive each line twice.
        Looper.getMainLooper().setMessageLogging(mainPrinter);
        printers.add(printer);
    }

    public static void removeMessageLogging(Printer printer) {
        printers.remove(printer);
    }
}
