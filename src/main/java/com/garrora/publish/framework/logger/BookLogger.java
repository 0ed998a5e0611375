package com.garrora.publish.framework.logger;

import android.util.Log;

import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog;

/**
 * 日志工具：有注册的 IPBStageLog 时交给宿主输出，否则输出到 android Log。
 * 消息中的 "{}" 依次替换为参数。
 */
public class BookLogger {
    private static final String DEFAULT_TAG = "BookLogger";
    private static final int V = 0, D = 1, I = 2, W = 3, E = 4;

    public static void v(String msg) {
        log(V, DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg, Object... args) {
        log(V, tag, format(msg, args));
    }

    public static void d(String msg) {
        log(D, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        log(D, tag, format(msg, args));
    }

    public static void i(String msg) {
        log(I, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg, Object... args) {
        log(I, tag, format(msg, args));
    }

    public static void w(String msg) {
        log(W, DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg, Object... args) {
        log(W, tag, format(msg, args));
    }

    public static void e(String msg) {
        log(E, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg, Object... args) {
        log(E, tag, format(msg, args));
    }

    public static void e(String tag, Throwable tr) {
        printErrStackTrace(tag, tr, String.valueOf(tr));
    }

    public static void printErrStackTrace(String tag, Throwable tr, String msg, Object... args) {
        String text = format(msg, args);
        IPBStageLog stage = stage();
        if (stage != null) {
            stage.printErrStackTrace(String.valueOf(tag), tr, text);
        } else {
            Log.e(String.valueOf(tag), text, tr);
        }
    }

    private static IPBStageLog stage() {
        if (!BookStageManager.INSTANCE.hasRegisterStage(IPBStageLog.class)) {
            return null;
        }
        return BookStageManager.INSTANCE.getStage(IPBStageLog.class);
    }

    private static void log(int level, String tag, String msg) {
        String t = String.valueOf(tag);
        String m = String.valueOf(msg);
        IPBStageLog stage = stage();
        if (stage != null) {
            switch (level) {
                case V: stage.v(t, m); break;
                case D: stage.d(t, m); break;
                case I: stage.i(t, m); break;
                case W: stage.w(t, m); break;
                default: stage.e(t, m); break;
            }
            return;
        }
        switch (level) {
            case V: Log.v(t, m); break;
            case D: Log.d(t, m); break;
            case I: Log.i(t, m); break;
            case W: Log.w(t, m); break;
            default: Log.e(t, m); break;
        }
    }

    /**
     * 把 msg 中的 "{}" 依次替换为 args
     */
    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            int pos = msg.indexOf("{}", start);
            if (pos < 0) {
                break;
            }
            sb.append(msg, start, pos).append(args[argIndex++]);
            start = pos + 2;
        }
        sb.append(msg.substring(start));
        return sb.toString();
    }
}
