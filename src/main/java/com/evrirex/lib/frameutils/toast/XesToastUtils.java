/*
 * Shows toasts for the app through one shared Toast in mToast, a throwaway Toast in toast2 for
 * custom layouts, and a PopupWindow. The public show methods pass a shared time window: a call
 * made while the previous accepted toast should still be visible is dropped, whatever its text.
 * Calls from other threads are posted to the main thread, and show() then builds the toast through
 * initToast, which inflates a layout by colour and position and sets gravity and duration. On API
 * 24 and 25, hook() swaps the toast's internal handler for SafelyHandlerWarpper, which logs and
 * reports exceptions instead of throwing them. showToastWhite uses mToast with its own one-second
 * repeat check and restores the gravity recorded from the first toast it built.
 */
package com.evrirex.lib.frameutils.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Printer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.R;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;

import java.lang.reflect.Field;

/**
 * Toast为单例。部分系统版本上对吐司进行hook，将吐司的handler替换掉，避免发生空指针异常。
 */
public class XesToastUtils {


  /**
   * Shared by showToastWhite, setToastText, cancelToast and initToast, so a view or gravity set by
   * one path is still on the toast when another path reuses it.
   */
  private static Toast mToast;
  private static int mDefaultGravity = -1;
  private static int mDefaultYOffset = -1;
  private static int mDefaultXOffset = -1;

  /**
   * Set once the first toast's gravity and offsets are recorded; later calls to
   * saveDefaultToastGravity leave the recorded values alone.
   */
  private static boolean saveDefaultGravity;

  /**
   * Records the gravity and offsets of the first toast made by showToastWhite, so later calls can
   * undo the gravity that initToast sets on the shared toast.
   */
  private static void saveDefaultToastGravity() {
    if (!saveDefaultGravity && mToast != null) {
      mDefaultGravity = mToast.getGravity();
      mDefaultXOffset = mToast.getXOffset();
      mDefaultYOffset = mToast.getYOffset();
      saveDefaultGravity = true;
    }
  }

  /**
   * Sets the text of mToast; if its view was replaced by initToast, a new makeText toast is used.
   */
  private static void setToastText(Context content, String text) {
    try {
      mToast.setText(text);
    } catch (RuntimeException e) {
      // With a null context the text is not changed and the old toast is shown with its previous
      // content.
      if (content != null) {
        mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
        hook(mToast);
      }
    }
  }

  @Deprecated
  public static void showToast(Context content, final String text) {
    showToast(text);
  }

  private static String last = "";

  static {
    // Each line handed to this Printer through XesMainHandlerUtils is kept in last; showToastWhite
    // compares it with showlast to spot repeat calls.
    XesMainHandlerUtils.addMessageLogging(new Printer() {
      @Override
      public void println(String x) {
        last = x;
      }
    });
  }

  private static String showlast = null;

  /**
   * Bypasses the time window used by the other show methods. Off the main thread it always shows
   * after posting. On the main thread it skips the show when last still equals the value recorded
   * at the previous show and no more than 1000 ms have passed since before.
   */
  public static void showToastWhite(final String text) {
    final Context content = FrameUtilsContext.getContext();
    boolean sameLast = last.equals(showlast);
    Log.d("XESToastUtils", "showToast:last=" + last + "," + sameLast);
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          if (mToast == null) {
            if (content != null) {
              mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
              XesToastUtils.hook(mToast);
              saveDefaultToastGravity();
            }
          } else {
            setToastText(content, text);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // Restores the recorded default gravity, because initToast may have left a centre, top
            // or bottom gravity on the shared toast.
            if (saveDefaultGravity) {
              mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
            }
          }
          if (null != mToast) {
            mToast.show();
          }
        }
      });
    } else {
      if (mToast == null) {
        if (content != null) {
          mToast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
          XesToastUtils.hook(mToast);
          saveDefaultToastGravity();
        }
      } else {
        setToastText(content, text);
        mToast.setDuration(Toast.LENGTH_SHORT);
        if (saveDefaultGravity) {
          mToast.setGravity(mDefaultGravity, mDefaultXOffset, mDefaultYOffset);
        }
      }

      if (sameLast && (SystemClock.elapsedRealtime() - before) <= 1000) {
        Log.d("XESToastUtils", "showToast:mToast2=" + mToast);
      } else {
        showlast = last;
        if (null != mToast) {
          try {
            mToast.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
          Log.d("XESToastUtils", "showToast:mToast1=" + mToast);
          // On API 26 and above the shown toast is dropped, so the next call builds a new one with
          // makeText instead of reusing it.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mToast = null;
          }
        }
        // Starts the 1000 ms window checked above; it is updated only when a toast is actually
        // shown on the main thread.
        before = SystemClock.elapsedRealtime();
      }
    }
  }

  public static void showToastLong(Context content, String text) {
    showToastLong(text);
  }

  public static void showToastAtCenter(String text) {
    showToast(text);
  }

  public static void showToastCustomDuration(String text, int duration) {
    // Builds a new toast each time, with no time window, no hook and the caller's duration.
    Toast.makeText(FrameUtilsContext.getContext(), text, duration).show();
  }

  /**
   * Cancels only mToast; a toast showing from toast2 or the popup window stays up.
   */
  public static void onBackPressed() {
    cancelToast();
  }

  /**
   * void cancel() : 关闭吐司显示
   */
  private static void cancelToast() {
    if (mToast != null) {
      mToast.cancel();
    }
  }

  /**
   * Holds the most recent custom-view toast; reInitToast2 cancels and replaces it on every call,
   * so only one custom toast is shown at a time.
   */
  protected static volatile Toast toast2;

  /**
   * 获取Toast对象
   */
  public static Toast showToastCenter(final String tvStr, final int resId, int strId) {
    reInitToast2();
    View view = LayoutInflater.from(FrameUtilsContext.getContext()).inflate(resId, null);
    View tv = view.findViewById(strId);
    // The text is set only if strId finds a TextView; otherwise the inflated layout is shown as it
    // is.
    if (tv instanceof TextView) {
      ((TextView) tv).setText(tvStr);
    }
    toast2.setView(view);
    toast2.setGravity(Gravity.CENTER, 0, 0);
    toast2.show();
    return toast2;
  }

  public static Toast showToastCenterWithDuration(final String tvStr, int bgResId, int duration) {
    reInitToast2();
    View view = LayoutInflater.from(FrameUtilsContext.getContext())
        .inflate(R.layout.custom_black_bg_toast, null);
    FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_toast);
    TextView tv = (TextView) view.findViewById(R.id.tv_toast);
    // The frame is set to four fifths of the screen width, for example 864 px on a 1080 px wide
    // screen.
    fl.getLayoutParams().width = XesScreenUtils.getScreenWidth() * 4 / 5;
    // A bgResId of -1 keeps the background defined in the layout.
    if (bgResId != -1) {
      fl.setBackgroundResource(bgResId);
    }
    tv.setText(tvStr);
    toast2.setView(view);
    toast2.setGravity(Gravity.CENTER, 0, 0);
    toast2.setDuration(duration);
    toast2.show();
    return toast2;
  }

  /**
   * The lock covers only the cancel of the old toast; the new Toast is made outside it, so two
   * threads calling at once can each create one.
   */
  private static Toast reInitToast2() {
    if (toast2 != null) {
      synchronized (XesToastUtils.class) {
        if (toast2 != null) {
          try {
            toast2.cancel();
          } catch (Exception e) {
            // 不加try,cancel可能有空指针
          }
        }
      }
    }
    toast2 = new Toast(FrameUtilsContext.getContext());
    return toast2;
  }

  private static long before;
  /**
   * Together with lastToastDuration this forms the time window shared by every throttled show
   * method.
   */
  private static long lastShowToastTime = 0;// 记录上次展示Toast的时间戳
  private static long lastToastDuration = 0;// 记录上次展示Toast的时长

  /**
   * 显示长时间的Toast，若上次Toast仍在展示时长内则不重复弹出
   *
   * @param text 提示文字
   */
  public static void showToastLong(final String text) {
    // For example, after showToastLong at t=0 sets 3500 ms, a showToast call at t=3000 returns
    // here with nothing shown, while one at t=3600 goes through.
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    // 3500 and 2000 are the window lengths used for long and short toasts; they are set before the
    // post, so a second call arriving before the posted show runs is still dropped.
    lastToastDuration = 3500;

    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_LONG, false);
        }
      });
    } else {
      show(text, Toast.LENGTH_LONG, false);
    }
  }

  // 重载showToastLong
  public static void showToastLong(final String text, boolean showWhite) {
    // 默认false走老逻辑
    if (!showWhite) {
      showToastLong(text);
      return;
    }
    // 重载showToast规避对原来调用的影响
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 3500;

    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_LONG, true);
        }
      });
    } else {
      show(text, Toast.LENGTH_LONG, true);
    }
  }

  public static void showToast(final String text) {

    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 2000;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_SHORT, false);
        }
      });
    } else {
      show(text, Toast.LENGTH_SHORT, false);
    }
  }

  /**
   * With showWhite false this is the plain showToast; otherwise it runs the same window check but
   * inflates the white centre layout.
   */
  public static void showToast(final String text, boolean showWhite) {
    if (!showWhite) {
      showToast(text);
      return;
    }
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 2000;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_SHORT, true);
        }
      });
    } else {
      show(text, Toast.LENGTH_SHORT, true);
    }
  }

  private static final int POSITION_TYPE_CENTER = 0;
  private static final int POSITION_TYPE_TOP_CENTER = 1;
  private static final int POSITION_TYPE_BOTTOM_CENTER = 2;

  /**
   * -1 means not yet computed; getTopMargin stores its first result here and reuses it on later
   * calls, whatever ratio or orientation they bring.
   */
  private static int topMargin = -1;

  public static void showTopToast(final String text, boolean showWhite) {
    // The offset is 6% of the app's height below the top, less the status bar height, as worked
    // out in getTopMargin.
    showTopToast(text, showWhite, getTopMargin(FrameUtilsContext.getContext(), 0.06f));
  }

  public static void showTopToast(final String text, final boolean showWhite, final int yOffset) {
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 2000;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_SHORT, showWhite, POSITION_TYPE_TOP_CENTER, 0, yOffset);
        }
      });
    } else {
      show(text, Toast.LENGTH_SHORT, showWhite, POSITION_TYPE_TOP_CENTER, 0, yOffset);
    }
  }

  public static void showTopToastLong(final String text, boolean showWhite) {
    showTopToastLong(text, showWhite, getTopMargin(FrameUtilsContext.getContext(), 0.06f));
  }

  public static void showTopToastLong(final String text, final boolean showWhite, final int yOffset) {
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 3500;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_LONG, showWhite, POSITION_TYPE_TOP_CENTER, 0, yOffset);
        }
      });
    } else {
      show(text, Toast.LENGTH_LONG, showWhite, POSITION_TYPE_TOP_CENTER, 0, yOffset);
    }
  }

  /**
   * Starts at 0, which makes getBottomMargin compute a value on its first call.
   */
  private static int bottomMargin;

  public static void showBottomToast(final String text, boolean showWhite) {
    showBottomToast(text, showWhite, getBottomMargin(FrameUtilsContext.getContext(), 0.06f));
  }

  public static void showBottomToast(final String text, final boolean showWhite, final int yOffset) {
    if ((System.currentTimeMillis() - lastShowToastTime) < lastToastDuration) // 若上次展示Toast还在展示时间内，则本次不做重复弹出
    {
      return;
    }

    lastShowToastTime = System.currentTimeMillis();
    lastToastDuration = 2000;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      XesMainHandlerUtils.post(new Runnable() {
        @Override
        public void run() {
          show(text, Toast.LENGTH_SHORT, showWhite, POSITION_TYPE_BOTTOM_CENTER, 0, yOffset);
        }
      });
    } else {
      show(text, Toast.LENGTH_SHORT, showWhite, POSITION_TYPE_BOTTOM_CENTER, 0, yOffset);
    }
  }

  private static void show(String text, int duration, boolean showWhite) {
    // Position type 0 is the centre, so initToast clears both offsets.
    show(text, duration, showWhite, 0, 0, 0);
  }

  private static void show(String text, int duration, boolean showWhite, int positionType,
      int xOffset, int yOffset) {

    Toast toast = initToast(FrameUtilsContext.getContext(), text, duration, showWhite,
        positionType, xOffset, yOffset);

    // The hook runs before the null check; hook catches every exception, so a null toast does no
    // harm there.
    hook(toast);
    if (toast != null) {
      toast.show();
    }
  }

  /**
   * Wraps the toast's own handler: super.dispatchMessage runs posted callbacks and calls the
   * overridden handleMessage, which passes the message to impl. Any exception from either step is
   * logged and sent to XesCrashReport rather than thrown.
   */
  public static class SafelyHandlerWarpper extends Handler {

    private Handler impl;

    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * calls hook.
     */
    public SafelyHandlerWarpper(Handler impl) {
      this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
      try {
        super.dispatchMessage(msg);
      } catch (Exception e) {
        Log.d("XESToastUtils", "dispatchMessage", e);
        XesCrashReport.postCatchedException(e);
      }
    }

    @Override
    public void handleMessage(Message msg) {
      try {
        impl.handleMessage(msg);
      } catch (Exception e) {
        Log.d("XESToastUtils", "handleMessage", e);
        XesCrashReport.postCatchedException(e);
      }
    }
  }

  public static void hook(Toast toast) {
    try {
      Field tnField = null;
      Field mHandlerField = null;
      // Limits the hook to API 24 and 25, the levels strictly between M and O.
      boolean canHook = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M
          && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;

      if (canHook) {
        tnField = Toast.class.getDeclaredField("mTN");
        if (tnField != null) {
          tnField.setAccessible(true);
          // The field is looked up on the declared type of mTN. If a field is missing,
          // getDeclaredField throws, and the empty catch below leaves the toast unchanged.
          mHandlerField = tnField.getType().getDeclaredField("mHandler");
          if (mHandlerField != null) {
            mHandlerField.setAccessible(true);
            Object tn = tnField.get(toast);
            Handler originHandler = (Handler) mHandlerField.get(tn);
            mHandlerField.set(tn, new SafelyHandlerWarpper(originHandler));
          }
        }
      }
    } catch (Exception e) {
    }
  }

  private static Toast initToast(Context context, CharSequence message, int duration,
      boolean showWhite,
      int positionType, int xOffset, int yOffset) {
    // The shared toast is made once with makeText and then reused; each call replaces its view, so
    // the text view created by makeText is no longer attached.
    if (mToast == null && context != null) {
      mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout;
    // A white toast uses the top layout only for the top position; bottom and centre both use the
    // white centre layout, and a toast that is not white always uses the dark centre layout
    // whatever the position.
    if (showWhite) {
      if (positionType == POSITION_TYPE_TOP_CENTER) {
        layout = inflater.inflate(R.layout.common_top_center_white_toast_layout, null);
      } else {
        layout = inflater.inflate(R.layout.common_center_white_toast_layout, null);
      }
    } else {
      layout = inflater.inflate(R.layout.common_center_toast_layout, null);
    }
    TextView toast_text_iv = (TextView) layout.findViewById(R.id.tv_common_toast);
    toast_text_iv.setText(message);

    mToast.setView(layout);
    int gravity = Gravity.CENTER;
    // Type 0 ignores the passed offsets, type 1 pins to the top and type 2 pins to the bottom,
    // both centred horizontally; any other value keeps CENTER with the given offsets.
    if (positionType == 0) {
      gravity = Gravity.CENTER;
      // 居中显示时不使用偏移量
      xOffset = 0;
      yOffset = 0;
    } else if (positionType == 1) {
      gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    } else if (positionType == 2) {
      gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
    mToast.setGravity(gravity, xOffset, yOffset);
    // Any duration other than LENGTH_SHORT is shown as LENGTH_LONG.
    mToast.setDuration(duration != Toast.LENGTH_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    return mToast;
  }

  private static PopupWindow toastWindow;

  /**
   * Shows the message in a PopupWindow centred on the screen and closes it after the same 2000 or
   * 3500 ms used by the toasts. The context must be an Activity, because its decor view anchors
   * the window.
   */
  private static PopupWindow initShowPopupWindow(Context context, CharSequence message,
      int duration,
      boolean showWhite) {
    // Removes any pending close first, so the timer from an earlier popup cannot dismiss this one
    // early.
    XesMainHandlerUtils.removeCallbacks(diamissRunnable);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout;
    if (showWhite) {
      layout = inflater.inflate(R.layout.common_center_white_toast_layout, null);
    } else {
      layout = inflater.inflate(R.layout.common_center_toast_layout, null);
    }
    TextView toast_text_iv = (TextView) layout.findViewById(R.id.tv_common_toast);
    toast_text_iv.setText(message);
    // The PopupWindow is created once and reused; only its content view is swapped on later calls.
    if (toastWindow == null) {
      toastWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      toastWindow.setBackgroundDrawable(new ColorDrawable(0));
      toastWindow.setOutsideTouchable(false);
    }
    if (toastWindow.isShowing()) {
      toastWindow.dismiss();
    }
    toastWindow.setContentView(layout);

    // Measuring with 0 specs (UNSPECIFIED) gives the layout's natural size, used to centre it. For
    // example, a 400x120 layout on a 1080x2340 screen is placed at x=340, y=1110.
    layout.measure(0, 0);
    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    int sWidth = dm.widthPixels;
    int sHeight = dm.heightPixels;
    int width = layout.getMeasuredWidth();
    int height = layout.getMeasuredHeight();
    int xPos = sWidth / 2 - width / 2;
    int yPos = sHeight / 2 - height / 2;
    toastWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY,
        xPos, yPos);
    int delayTime = duration == Toast.LENGTH_SHORT ? 2000 : 3500;
    XesMainHandlerUtils.postDelayed(diamissRunnable, delayTime);
    return toastWindow;
  }

  private static Runnable diamissRunnable = new Runnable() {
    @Override
    public void run() {
      if (toastWindow != null && toastWindow.isShowing()) {
        toastWindow.dismiss();
      }
    }
  };

  /**
   * Worked through for a 1920x1200 landscape screen at ratio 0.06: 1920/1200 is 1.6, not above
   * 16/9, so appHeight is 1920/(16/9)=1080 and blackTop is (1200-1080)/2=60. topMargin is then
   * 60+64.8 minus the status bar height, cut to an int and raised to 0 if negative.
   */
  private static int getTopMargin(final Context context, float topRatio) {
    if (topMargin <= -1) {
      Point screenMetrics = XesScreenUtils.getScreenMetrics(context);
      int screenWidth = screenMetrics.x;
      int screenHeight = screenMetrics.y;
      boolean isLand = screenWidth > screenHeight;
      int appHeight = 0;
      if (isLand) {
        float screenRatio = 16f / 9f;
        float appRatio = 1f * screenWidth / screenHeight;
        // A screen wider than 16:9 uses its full height; a narrower landscape screen gets a 16:9
        // band with equal space above and below it.
        if (appRatio > screenRatio) {
          appHeight = screenHeight;//填充全屏
        } else {//上下有空余
          appHeight = (int) (screenWidth / screenRatio);
        }
      } else {
        appHeight = screenHeight;//竖屏填充整个高度
      }
      int blackTop = (screenHeight - appHeight) / 2;
      topMargin = (int) ((blackTop + appHeight * topRatio) - XesBarUtils
          .getStatusBarHeight(context));
      if (topMargin < 0) {
        topMargin = 0;
      }
    }
    return topMargin;
  }

  private static int getBottomMargin(final Context context, float bottomRatio) {
    // The value is worked out again on each call while the stored result is zero or positive; once
    // it is negative, it is returned unchanged.
    if (bottomMargin >= 0) {
      Point screenMetrics = XesScreenUtils.getScreenMetrics(context);
      int screenWidth = screenMetrics.x;
      int screenHeight = screenMetrics.y;
      boolean isLand = screenWidth > screenHeight;
      int appHeight = 0;
      if (isLand) {
        float screenRatio = 16f / 9f;
        float appRatio = 1f * screenWidth / screenHeight;
        if (appRatio > screenRatio) {
          appHeight = screenHeight;//填充全屏
        } else {//上下有空余
          appHeight = (int) (screenWidth / screenRatio);
        }
      } else {
        appHeight = screenHeight;//竖屏填充整个高度
      }
      int blackTop = (screenHeight - appHeight) / 2;
      // The result is negated. For a 1080x2340 portrait screen at ratio 0.06 with a navigation
      // height of 126, the inner value is 0+140.4-126=14.4, which is cut to 14, so bottomMargin
      // becomes -14.
      bottomMargin = -(int) ((blackTop + appHeight * bottomRatio)
          - XesBarUtils.getNavigationHeight(context));
      Log.e("aaaa",
          "getBottomMargin:bottomTemp=" + blackTop + ",targetHeight=" + appHeight + ",marginRatio="
              + bottomRatio + " ,navigationHeight=" + XesBarUtils.getNavigationHeight(context)
              + " ,bottomMargin=" + bottomMargin);
    }
    return bottomMargin;
  }
}
