package com.evrirex.lib.framework.utils.sp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * 挂到 ActivityThread.mH 上（仅 API 26 以下）：在 Activity 暂停/停止、Service 命令/停止、休眠这些消息处理前，
 * 清空 QueuedWork 中待等待的 SharedPreferences apply 任务，避免主线程等待写盘造成 ANR。总是返回 false，消息照常处理。
 */
public class SharedPrefExtCallback implements Handler.Callback {

    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int SERVICE_ARGS = 115;
    private static final int STOP_SERVICE = 116;
    private static final int SLEEPING = 137;

    private static Collection<?> sPendingWorkFinishers;
    private static boolean sReflected;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
            case STOP_ACTIVITY_SHOW:
            case STOP_ACTIVITY_HIDE:
            case SERVICE_ARGS:
            case STOP_SERVICE:
            case SLEEPING:
                clearPendingWork(msg.what);
                break;
            default:
                break;
        }
        return false;
    }

    private static void clearPendingWork(int what) {
        Collection<?> finishers = getPendingWorkFinishers();
        if (finishers != null && !finishers.isEmpty()) {
            if (SharedPrefExtConstant.LOG_ENABLE) {
                Log.d("SpExt", "clear pending work " + finishers.size() + " on " + what);
            }
            finishers.clear();
        }
    }

    private static Collection<?> getPendingWorkFinishers() {
        if (!sReflected) {
            sReflected = true;
            try {
                Class<?> queuedWork = Class.forName("android.app.QueuedWork");
                Field field = queuedWork.getDeclaredField("sPendingWorkFinishers");
                field.setAccessible(true);
                sPendingWorkFinishers = (Collection<?>) field.get(null);
            } catch (Throwable th) {
                Log.e("SpExt", "SharedPrefExtCallback", th);
            }
        }
        return sPendingWorkFinishers;
    }
}
