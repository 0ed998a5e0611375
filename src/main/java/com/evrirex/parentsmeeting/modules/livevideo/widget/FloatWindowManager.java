/*
 * Keeps one floating overlay window in static state shared by all methods. addView wraps a
 * caller's view in a FloatLayout, picks a window type by platform level and permission, and
 * attaches it through the system WindowManager. hide and show detach and reattach that same layout
 * with the saved params. removeFloatWindowManager detaches it only if it is still attached. The
 * layout, params, manager and shown flag are all set up by addView, so addView must run before
 * show, hide or removal.
 */
package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * 悬浮窗
 */
public class FloatWindowManager {

	private static FloatLayout mFloatLayout;
	private static LayoutParams wmParams;
	private static WindowManager mWindowManager;
	/**
	 * Records whether the layout is currently added, so that the add and remove methods do not add
	 * or remove the view twice.
	 */
	private static boolean mHasShown = false;

    public static void removeFloatWindowManager(){
        boolean attachedToWindow=true;
        // isAttachedToWindow exists only from KitKat onward, so older devices assume the layout is
        // attached and rely on mHasShown alone.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            attachedToWindow = mFloatLayout.isAttachedToWindow();
        }
        if (mHasShown&&attachedToWindow&&(mWindowManager != null)) {
            mWindowManager.removeView(mFloatLayout);
        }
        // The flag is cleared even when nothing was removed, so a later show adds the layout
        // again.
        mHasShown = false;
    }

	private static WindowManager getWindowManager(Context context){
        // The manager is fetched from the first context passed in and cached; contexts passed in
        // later do not replace it.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获取WindowManager
        }
		return mWindowManager;
	}

	public static void hide(){
		if (mHasShown){
			mWindowManager.removeViewImmediate(mFloatLayout);
		}
		mHasShown=false;
	}
	public static void show(){
		if (!mHasShown){
			mWindowManager.addView(mFloatLayout, wmParams);
		}
		mHasShown=true;
	}

	public static void checkRedDot(Context context){
		if(mFloatLayout==null){
			return;
		}
	}

	public static void addView(Context context, View centerView, int resCenterId) {
		wmParams = new WindowManager.LayoutParams();
		WindowManager windowManager = getWindowManager(context);
		// A layout from an earlier call is removed before it is replaced, so at most one overlay
		// built here stays on screen.
		if (mFloatLayout != null && mHasShown) {
			windowManager.removeView(mFloatLayout);
		}
		mFloatLayout = new FloatLayout(context, resCenterId);
		//设置type，系统提示型窗口，一般都在应用程序窗口之上.
		//总是出现在应用程序窗口之上
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Oreo and later use TYPE_APPLICATION_OVERLAY and Nougat uses TYPE_PHONE. Older
			// devices use TYPE_PHONE only when SYSTEM_ALERT_WINDOW is granted and fall back to
			// TYPE_TOAST otherwise.
			wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			wmParams.type = LayoutParams.TYPE_PHONE;
		}else {
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName));
			if (permission) {
				wmParams.type = LayoutParams.TYPE_PHONE;
			} else {
				wmParams.type = LayoutParams.TYPE_TOAST;//设置window type
			}
		}
		wmParams.format = PixelFormat.RGBA_8888;   //设置图片格式，效果为背景透明
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.START | Gravity.TOP;   //调整悬浮窗口至左上角
		// 以屏幕左上角为原点，设置x、y初始值
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// With START|TOP gravity, x and y place the window's top-left corner. On a 1080 by 1920
		// display it starts at (540, 960), the screen centre.
		wmParams.x = screenWidth / 2;
		wmParams.y = screenHeight / 2;
		wmParams.width = LayoutParams.WRAP_CONTENT;
		wmParams.height = LayoutParams.WRAP_CONTENT;
		// The centre view gets a fixed 480 by 270 pixel size inside the layout, while the window
		// itself wraps that content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(480, 270);

		mFloatLayout.addView(centerView, params);
		mFloatLayout.setParams(wmParams);
		//显示悬浮窗
		windowManager.addView(mFloatLayout, wmParams);
		mHasShown =true;
		checkRedDot(context);
	}
}
