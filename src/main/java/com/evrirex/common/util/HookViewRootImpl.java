/*
 * Climbs from the activity's decor view to the framework ViewRootImpl, reads its private mHandler
 * by reflection and passes it to LooperHook.hookCall with an error callback. The callback logs
 * each error and returns true only when, on Android N or later, the exception's cause is a
 * DeadSystemException, and false otherwise. Before the window is attached the decor view has no
 * parent, so the loop finds nothing.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.os.Build;
import android.os.DeadSystemException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewParent;

import com.evrirex.lib.framework.utils.LooperHook;

import java.lang.reflect.Field;

public class HookViewRootImpl {
    public static String TAG = "HookViewRootImpl";

    public static void hookViewRootImpl(Activity activity) {
        ViewParent parent = activity.getWindow().getDecorView().getParent();
        while (parent != null) {
            String name = parent.getClass().getSimpleName();
            // Compared by simple class name because ViewRootImpl is a hidden framework class that
            // cannot be referenced directly.
            if ("ViewRootImpl".equals(name)) {
                try {
                    Field field = parent.getClass().getDeclaredField("mHandler");
                    field.setAccessible(true);
                    Handler handler = (Handler) field.get(parent);

                    LooperHook.hookCall(handler, new LooperHook.OnHookError() {
                        @Override
                        public boolean handleError(Message msg, Exception e, Handler.Callback callback) {
                            Log.d(TAG, "handleError:msg=" + msg, e);
                            // DeadSystemException exists only from API 24, so the cause check is
                            // skipped on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Throwable cause = e.getCause();
                                if (cause instanceof DeadSystemException) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    }, true);
                    Log.d(TAG, "hookViewRootImpl");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "hookViewRootImpl", e);
                }
                // Stops at the first ViewRootImpl whether or not hooking succeeded; reflection
                // failures are only logged.
                break;
            }
            parent = parent.getParent();
        }
    }
}
