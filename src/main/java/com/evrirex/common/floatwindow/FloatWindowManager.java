/*
 * Manages one overlay window held in static fields, from creation to teardown. applyFloatWindow
 * checks the overlay permission and posts addView to the main thread. addView replaces any
 * previous FloatLayout, picks the window type and the bottom-right position, adds the window, and
 * registers a broadcast receiver and an activity-lifecycle watcher. A matching broadcast or the
 * close button leads to onCloseWin, which removes the window and releases the receiver and the
 * watcher. hide and show detach and reattach the same layout, and the status methods forward
 * player state to the current layout when one exists.
 */
package com.evrirex.common.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.XesPermission;

public class FloatWindowManager {
    private static Logger logger = LoggerFactory.getLogger("FloatWindowManager");
    // 定义浮动窗口布局
    private static FloatLayout mFloatLayout;
    /**
     * Shared by reference with the layout through setParams, so drags update this same object.
     */
    private static WindowManager.LayoutParams wmParams;
    private static WindowManager mWindowManager;
    /**
     * Set true by addView and show and cleared by hide, so show knows whether it must re-add the
     * layout.
     */
    private static boolean mHasShown;
    /**
     * Created anew by each addView; its back callback toggles the layout's visibility, and
     * onCloseWin stops it.
     */
    private static FloatActivityLifecycle crashActivityLifecycle;
    /**
     * Action sent by onOtherWind; the receiver registered in addView closes the window when it
     * arrives.
     */
    static private String OTHER_FLOAT_WINDOW = "com.evrirex.common.floatwindow.other_float_window";

    /**
     * Detaches the layout only if it was shown and, on KitKat and later, is still attached; before
     * KitKat it is assumed to be attached. mFloatLayout must be non-null, so callers check it
     * first. mHasShown is not changed here.
     */
    public static void removeFloatWindowManager() {
        boolean attachedToWindow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            attachedToWindow = mFloatLayout.isAttachedToWindow();
        }
        if (mHasShown && attachedToWindow) {
            if (mWindowManager != null) {
                mWindowManager.removeView(mFloatLayout);
            }
        }
    }

    /**
     * Caches the WindowManager from the application context on the first call; later calls ignore
     * their context argument.
     */
    private static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public static void checkRedDot(final Context context) {
        if (mFloatLayout == null) {
            return;
        }
    }

    /**
     * Removes the window synchronously but keeps mFloatLayout and wmParams, so show can re-add the
     * same view. mHasShown becomes false even when nothing was removed.
     */
    public static void hide() {
        if (mHasShown) {
            if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                mWindowManager.removeViewImmediate(mFloatLayout);
            }
        }
        mHasShown = false;
    }

    /**
     * Needs a prior addView, which sets mWindowManager, wmParams and mFloatLayout; calls while the
     * layout is already shown do nothing.
     */
    public static void show() {
        if (!mHasShown) {
            mWindowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;
    }

    public static boolean applyFloatWindow(final Context context, final View view, final OnWinClick onWinClick,
                                           boolean isPlay, boolean showprog, FloatPermissionManager.OnBusinessConfirmResult result) {
        return applyFloatWindow(context, view, onWinClick, isPlay, showprog, true, result);
    }

    /**
     * Returns false only when the permission request fails on Android N or later. Before N it
     * continues without the permission, and addView then picks TYPE_PHONE or TYPE_TOAST by its own
     * manifest check. A true result means addView has been queued on the main looper, not that the
     * window already exists.
     */
    public static boolean applyFloatWindow(final Context context, final View view, final OnWinClick onWinClick,
                                           final boolean isPlay, final boolean showprog, boolean isLand, FloatPermissionManager.OnBusinessConfirmResult result) {
        boolean isXPermission = XesPermission.applyFloatWindow(context, result);
        XrsCrashReport.d("FloatWindowManager", "applyFloatWindow:isPermission=" + isXPermission);
        if (!isXPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return false;
            }
        }

        final boolean finalIsLand = isLand;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                addView(context, view, onWinClick, isPlay, showprog, finalIsLand);
            }
        });
        return true;
    }

    /**
     * Defaults to playing, no progress bar and landscape sizing.
     */
    public static void addView(final Context context, final View view, final OnWinClick onWinClick) {
        addView(context, view, onWinClick, true, false);
    }

    /**
     * Uses landscape sizing by default.
     */
    public static void addView(final Context context, final View video, final OnWinClick onWinClick, boolean isPlay, boolean showprog) {
        addView(context, video, onWinClick, isPlay, showprog, true);
    }

    /**
     * Must run on the main thread, which applyFloatWindow ensures by posting. A video that already
     * has a parent is rejected: the parent is logged, a fresh exception is reported, and no window
     * is created.
     */
    public static void addView(final Context context, final View video, final OnWinClick onWinClick, boolean isPlay, boolean showprog, boolean isLand) {
        ViewParent parent = video.getParent();
        if (parent != null) {
            XrsCrashReport.d("FloatWindowManager", "addView:parent=" + parent);
            Exception exception = new Exception();
            XrsCrashReport.postCatchedException(exception);
            return;
        }
        // A new params object each time, so drag offsets from an earlier window do not carry over.
        wmParams = new WindowManager.LayoutParams();
        //获取的是Application context
        WindowManager windowManager = getWindowManager(context);
        // Any earlier layout is detached before being replaced; its receiver and watcher are
        // replaced further down.
        if (mFloatLayout != null) {
            removeFloatWindowManager();
        }
        mFloatLayout = new FloatLayout(context, isPlay, showprog, isLand);
        // Wraps the caller's listener so the close button tears down the window, receiver and
        // watcher before the caller hears onClose; the caller's listener may be null.
        mFloatLayout.setOnWinClick(new OnWinClick() {
            @Override
            public void onShow() {
                if (onWinClick != null) {
                    onWinClick.onShow();
                }
            }

            @Override
            public void onClick() {
                if (onWinClick != null) {
                    onWinClick.onClick();
                }
            }

            @Override
            public void onClose() {
                onCloseWin();
                if (onWinClick != null) {
                    onWinClick.onClose();
                }
            }
        });
        // Window type by API level: O and later use TYPE_APPLICATION_OVERLAY and N uses
        // TYPE_PHONE. Older releases use TYPE_PHONE only when SYSTEM_ALERT_WINDOW is granted, and
        // TYPE_TOAST otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String pkgName = context.getPackageName();
            boolean isHave = PackageManager.PERMISSION_GRANTED == context.getPackageManager()
                    .checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkgName);
            if (isHave) {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        wmParams.format = PixelFormat.RGBA_8888;
        //窗口不获取焦点
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-start gravity makes x and y offsets from the top-left corner, which both the
        // positioning below and FloatLayout's drag code assume.
        wmParams.gravity = Gravity.TOP | Gravity.START;
        final DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics); //分辨率
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int height;
        int width;
        // In landscape mode the window's right edge sits 8 density units from the screen edge and
        // its bottom 56 units up. For a 1920x1080 screen at density 3 with dp2px(8) = 24, height
        // is 294, x = 1920 - 480 - 24 = 1416 and y = 1080 - 294 - 168 = 618.
        if (isLand) {
            height = XesDensityUtils.dp2px(8) + 270;
            width = 480;
            wmParams.x = (int) (screenWidth - 480 - 8 * XesScreenUtils.getScreenDensity());
            wmParams.y = (int) (screenHeight - height - 7 * 8 * XesScreenUtils.getScreenDensity());
            //设置窗口初始宽高
            wmParams.width = -2;
            // Together with the width, -2 is WRAP_CONTENT, so the window takes its size from the
            // FloatLayout root, which its constructor has already sized.
            wmParams.height = -2;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            mFloatLayout.addViewFL(video, layoutParams);
            mFloatLayout.setParams(wmParams);
            windowManager.addView(mFloatLayout, wmParams);
        } else {
            // In portrait mode the window is a quarter of the screen, 8 density units from the
            // right and 88 from the bottom. For 1080x2340 at density 3, width is 270, height 585 +
            // 24 = 609, x = 1080 - 270 - 24 = 786 and y = 2340 - 609 - 264 = 1467.
            height = (screenHeight / 4);
            height += XesDensityUtils.dp2px(8);
            width = screenWidth / 4;
            wmParams.x = (int) (screenWidth - width - 8 * XesScreenUtils.getScreenDensity());
            wmParams.y = (int) (screenHeight - height - 11 * 8 * XesScreenUtils.getScreenDensity());
            //设置窗口初始宽高
            wmParams.width = -2;
            wmParams.height = -2;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            mFloatLayout.addViewFL(video, layoutParams);
            mFloatLayout.setParams(wmParams);
            windowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;
        checkRedDot(context);
        // A receiver left over from a previous addView is unregistered through the context it was
        // registered with. Any exception, such as from an already-unregistered receiver, is
        // ignored.
        if (floatWindowReceiver != null) {
            logger.d("addView:unregisterReceiver");
            try {
                floatWindowReceiver.context.unregisterReceiver(floatWindowReceiver);
            } catch (Exception e) {
            }
            floatWindowReceiver = null;
        }
        // Either the OTHER_FLOAT_WINDOW action or the home-entry action closes the window through
        // FloatWindowReceiver.
        IntentFilter filter = new IntentFilter(FloatWindowManager.OTHER_FLOAT_WINDOW);
        filter.addAction("XRS_ENTER_HOME_BRODCAST_ACTION");
        floatWindowReceiver = new FloatWindowReceiver(context, onWinClick);
        context.registerReceiver(floatWindowReceiver, filter);
        // The watcher sets the layout to GONE when it reports isBack and back to VISIBLE
        // otherwise; the window itself stays attached either way.
        crashActivityLifecycle = new FloatActivityLifecycle(ContextManager.getApplication(), BaseApplication.getCurProcessName(context));
        crashActivityLifecycle.setBackListener(new FloatActivityLifecycle.BackListener() {
            @Override
            public void onBack(boolean isBack) {
                logger.d("onBack:back=" + isBack);
                if (isBack) {
                    if (mFloatLayout != null) {
                        mFloatLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mFloatLayout != null) {
                        mFloatLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        int sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * Each resource is released only if present and then nulled, so a second call does nothing.
     */
    public static void onCloseWin() {
        if (mFloatLayout != null) {
            removeFloatWindowManager();
            mFloatLayout = null;
        }
        if (crashActivityLifecycle != null) {
            crashActivityLifecycle.stop();
            crashActivityLifecycle = null;
        }
        if (floatWindowReceiver != null) {
            logger.d("unregisterReceiver_onCloseWin");
            floatWindowReceiver.unregisterReceiver();
            floatWindowReceiver = null;
        }
    }

    /**
     * This and the following forwarders do nothing when no layout exists, for example after
     * onCloseWin.
     */
    public static void onOpenStart() {
        if (mFloatLayout != null) {
            mFloatLayout.onOpenStart();
        }
    }

    public static void onOpenSuccess() {
        if (mFloatLayout != null) {
            mFloatLayout.onOpenSuccess();
        }
    }

    public static void onOpenFailed() {
        if (mFloatLayout != null) {
            mFloatLayout.onOpenFailed();
        }
    }

    public static void onPlaybackComplete() {
        if (mFloatLayout != null) {
            mFloatLayout.onPlaybackComplete();
        }
    }

    public static void onPlaying(long position, long duration) {
        if (mFloatLayout != null) {
            mFloatLayout.onPlaying(position, duration);
        }
    }

    /**
     * Sends the close action; FloatWindowReceiver does not read the where extra.
     */
    public static void onOtherWind(Context context, String where) {
        Intent intent = new Intent(OTHER_FLOAT_WINDOW);
        intent.putExtra("where", where);
        context.sendBroadcast(intent);
    }

    /**
     * The receiver currently registered by addView; onReceive compares itself with it to avoid a
     * second unregister.
     */
    private static FloatWindowReceiver floatWindowReceiver;

    private static class FloatWindowReceiver extends BroadcastReceiver {
        Context context;
        OnWinClick onWinClick;

        public FloatWindowReceiver(Context context, OnWinClick onWinClick) {
            this.context = context;
            this.onWinClick = onWinClick;
        }

        @Override
        public void onReceive(Context receiveContext, Intent intent) {
            // Only the current receiver clears the static field and unregisters itself here, so a
            // stale instance cannot clear a newer registration. Clearing the field first means
            // onCloseWin finds it null and does not unregister again.
            if (floatWindowReceiver == this) {
                floatWindowReceiver = null;
                logger.d("unregisterReceiver_onReceive");
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                }
            }
            // Every delivery, current or stale, closes the window and then notifies the listener
            // that was given to addView.
            onCloseWin();
            if (onWinClick != null) {
                onWinClick.onClose();
            }
        }

        /**
         * Exceptions from unregistering, for example when the receiver is already unregistered,
         * are ignored.
         */
        public void unregisterReceiver() {
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
            }
        }
    }
}
