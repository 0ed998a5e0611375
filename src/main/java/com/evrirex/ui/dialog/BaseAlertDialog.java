/*
 * Base for app dialogs: a subclass supplies its view through initDialogLayout, and either the
 * constructor or a later createDialog/createFullScreenDialog call wraps that view in a BaseDialog.
 * The dialog window's width is a fraction of the host page width. showDialog and cancelDialog
 * drive that dialog. When none has been built, they fall back to a Toast-backed overlay that
 * createSystemAlertDialog prepares and that show/hide control by reflecting into the Toast's
 * internal TN object. Every build call goes through setAlertDialog, which first dismisses a dialog
 * that is still showing. Sizing fields must be set before the create call they should affect.
 */
package com.evrirex.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.ui.component.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseAlertDialog {
    /**
     * Used as milliseconds. showDialog auto-cancels after 1000 ms, and the toast path multiplies
     * mDuration by it, so LENGTH_LONG (4) hides after 4000 ms.
     */
    protected static final int AUTO_HIDE_DIALOG_SECOND = 1000;

    protected Context mContext;
    protected Application mBaseApplication;

    /**
     * 对话框窗体宽度
     */
    protected float mDialogWidth = 0.85f;

    /**
     * Height as a multiple of the dialog width; 0 leaves the height to the other rules. Only
     * createDialog(View, boolean, boolean) reads it: a 1080 px page gives a width of 1080 * 0.85 =
     * 918, and a value of 0.5 then gives a height of 459.
     */
    protected float mWidthConstrainedHeight = 0;
    /**
     * 是否全屏高
     */
    protected boolean mIsFillHeight = false;

    /**
     * Built from the resolved mContext, so it inflates with the activity that replaced a
     * non-Activity argument.
     */
    protected LayoutInflater mInflater;
    /**
     * 是否用系统dialog
     */
    protected boolean mIsSystem;
    /**
     * Null until a create method runs; while it is null, showDialog and cancelDialog use the toast
     * path instead.
     */
    protected Dialog mAlertDialog;
    /**
     * The content view most recently handed to a create method, returned by getvDialog.
     */
    protected View vDialog;

    /**
     * Leaves every field at its default, so mContext and mAlertDialog stay null until a subclass
     * assigns them.
     */
    protected BaseAlertDialog() {
    }

    /**
     * 创建一个基础对话框
     *
     * @param isSystem 是否用系统dialog
     */
    public BaseAlertDialog(Context context, Application baseApplication, boolean isSystem, int layerType) {
        this(context, baseApplication, isSystem, layerType, true);
    }

    public BaseAlertDialog(Context context, Application baseApplication, boolean isSystem) {
        // layerType 0 is passed unchanged to initDialogLayout; its meaning belongs to the
        // subclass.
        this(context, baseApplication, isSystem, 0);
    }

    /**
     * @param context         context 上下文
     * @param baseApplication baseApplication
     * @param isSystem        isSystem 是否用系统dialog
     * @param layerType       layerType
     * @param init            是否初始化dialog
     */
    public BaseAlertDialog(Context context, Application baseApplication, boolean isSystem, int layerType, boolean init) {
        this.mContext = context;
        // 如果context不是Activity，找到当前的Activity
        if (context == null || !(context instanceof Activity)) {
            // runActivity is preferred over getTopActivity; when both are null, mContext keeps the
            // argument, which may itself be null.
            if (ActivityUtils.runActivity != null) {
                this.mContext = ActivityUtils.runActivity;
            } else if (ActivityUtils.getTopActivity() != null) {
                this.mContext = ActivityUtils.getTopActivity();
            }

        }
        this.mBaseApplication = baseApplication;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mIsSystem = isSystem;

        View view = null;
        // initDialogLayout is called from this constructor, before the subclass's own field
        // initializers and constructor body run, so it cannot rely on them. mDialogWidth and the
        // other sizing fields still hold their defaults here; pass init=false and call a create
        // method later to size with subclass values.
        if (init) {
            // 获取对话框布局
            view = initDialogLayout(layerType);
            // 创建对话框
            createDialog(view, isSystem);
        }
    }

    /**
     * 创建对象框
     */
    protected void createDialog(View alertView, boolean isSystem) {
        createDialog(alertView, isSystem, false);
    }

    protected void createDialog(View alertView, boolean isSystem, boolean ispad) {
        this.vDialog = alertView;
        int versionInt = android.os.Build.VERSION.SDK_INT;
        String manufacturerString = Build.MANUFACTURER;
        // 创建对象框
        int width;
        // Pad mode fills the window width. Otherwise the width is the host page width times
        // mDialogWidth, e.g. 1200 px * 0.85 = 1020.
        if (ispad) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            width = (int) (getHostPageContentWidth(alertView.getContext()) * mDialogWidth);
        }
        // Going through setAlertDialog ensures an earlier dialog that is still showing is
        // dismissed before the field is replaced.
        setAlertDialog(new BaseDialog(mContext, R.style.Translucent_NoTitle));
        Window window = mAlertDialog.getWindow();

        // 隐藏标题栏
        getAlertDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);

        // 设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        // lp.height is forced only when a ratio is set; otherwise the window keeps the theme's
        // height.
        if (mWidthConstrainedHeight > 0) {
            lp.height = (int) (lp.width * mWidthConstrainedHeight);
        }

        // 类型很重要
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.alpha = 1.0f; // 这个属性设置窗体的透明度
        lp.dimAmount = 0; // 背景不变暗
        window.setAttributes(lp);
        // 设置窗体打开和消失的动画
        window.setWindowAnimations(
                android.R.style.Animation_Dialog);
        // 设置窗体内容的宽高
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The ratio takes precedence over mIsFillHeight; with neither set, the content wraps.
        if (mWidthConstrainedHeight > 0) {
            height = (int) (getHostPageContentWidth(mContext) * mDialogWidth * mWidthConstrainedHeight);
        } else if (mIsFillHeight) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The content width is recomputed from mContext rather than from alertView's context, and
        // it keeps the fractional width even in pad mode, so it can differ from lp.width.
        mAlertDialog.setContentView(alertView, new ViewGroup.LayoutParams((int) (getHostPageContentWidth(mContext) * mDialogWidth), height));
    }

    protected void createDialog(View alertView, boolean isSystem, int gravity) {
        createDialog(alertView, isSystem, gravity, false);
    }

    /**
     * Unlike the boolean-pad overload, this one ignores mWidthConstrainedHeight and uses one width
     * for both the window and the content. In pad mode it takes the raw screen width instead of
     * MATCH_PARENT.
     */
    protected void createDialog(View alertView, boolean isSystem, int gravity, boolean isPad) {
        this.vDialog = alertView;
        int versionInt = android.os.Build.VERSION.SDK_INT;
        String manufacturerString = Build.MANUFACTURER;
        int width = (int) (getHostPageContentWidth(alertView.getContext()) * mDialogWidth);
        if (isPad) {
            width =  XesScreenUtils.getScreenWidth();
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mIsFillHeight) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 创建对象框
        setAlertDialog(new BaseDialog(mContext, R.style.Translucent_NoTitle));
        Window window = mAlertDialog.getWindow();

        // 隐藏标题栏
        getAlertDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(gravity);

        // 设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;

        // 类型很重要
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.alpha = 1.0f; // 这个属性设置窗体的透明度
        lp.dimAmount = 0; // 背景不变暗
        window.setAttributes(lp);
        // 设置窗体打开和消失的动画
        window.setWindowAnimations(
                android.R.style.Animation_Dialog);
        // 设置窗体内容的宽高
        mAlertDialog.setContentView(alertView,
                new ViewGroup.LayoutParams(width, height));
    }

    protected void createFullScreenDialog(Activity activity, final View alertView) {
        createFullScreenDialog(activity, alertView, Gravity.CENTER);
    }

    protected void createFullScreenDialog(Activity activity, final View alertView, int gravity) {
        createFullScreenDialog(activity, alertView, gravity, false);
    }

    protected void createFullScreenDialog(Activity activity, final View alertView, int gravity, boolean isPd) {
        this.vDialog = alertView;
        int width = getHostPageContentWidth(activity);
        if (isPd) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // The real display height includes system decoration areas, so the posted runnable below
        // pads the content back into the visible part.
        final int height = XesScreenUtils.getRealScreenDisplayMetrics(activity).heightPixels;
        setAlertDialog(new BaseDialog(mContext, R.style.Translucent_NoTitle_FullScreen));
        final Window window = mAlertDialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.alpha = 1.0f; // 这个属性设置窗体的透明度
        layoutParams.dimAmount = 0; // 背景不变暗
        window.setAttributes(layoutParams);
        window
                .setWindowAnimations(
                        android.R.style.Animation_Dialog);
        // Posted so it runs once the view is laid out. The gap between the full height and the
        // bottom of the visible frame becomes bottom padding, e.g. 2400 - 2270 = 130 px, clamped
        // at 0; the existing left, top and right padding are kept.
        alertView.post(new Runnable() {
            @Override
            public void run() {
                if (window != null && alertView != null) {
                    final View decorview = window.getDecorView();
                    Rect r = new Rect();
                    decorview.getWindowVisibleDisplayFrame(r);
                    alertView.setPadding(alertView.getPaddingLeft(), alertView.getPaddingTop(), alertView.getPaddingRight(), Math.max(0, height - r.bottom));
                }
            }
        });
        mAlertDialog.setContentView(alertView, new ViewGroup.LayoutParams(width, height));
    }

    /**
     * Both listener setters write to mAlertDialog directly, so a create method must have run
     * first.
     */
    public BaseAlertDialog setDialogCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mAlertDialog.setOnCancelListener(onCancelListener);
        return this;
    }

    public BaseAlertDialog setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mAlertDialog.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * Does nothing while the host Activity is finishing. Both flags apply only to the BaseDialog;
     * the toast fallback ignores them.
     */
    public void showDialog(boolean isCancel, boolean isAutoHide) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (mAlertDialog != null) {
            mAlertDialog.setCancelable(isCancel);
            // 时间内自动隐藏对话框
            if (isAutoHide) {
                // new Handler() binds to the calling thread's Looper. The dialog is looked up
                // again when the runnable fires, so whichever dialog is current 1000 ms later is
                // cancelled; BaseDialog itself delays its real show by 100 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getAlertDialog().cancel();
                    }
                }, AUTO_HIDE_DIALOG_SECOND);
            }

            // 打开对话框
            mAlertDialog.show();
        } else {
            show();
        }
    }

    /**
     * Reflects only the BaseDialog, never the toast path's isShow; BaseDialog also reports not
     * showing during its 100 ms show delay.
     */
    public boolean isDialogShow() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    public void showDialog() {
        showDialog(false, false);
    }

    /**
     * Cancels the BaseDialog when one exists, otherwise hides the toast overlay.
     */
    public void cancelDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
        } else {
            hide();
        }
    }

    public Dialog getAlertDialog() {
        return mAlertDialog;
    }

    private void setAlertDialog(Dialog dialog) {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = dialog;
    }

    /**
     * 初始化界面布局
     */
    protected abstract View initDialogLayout(int layerType);

    /**
     * toast is only created in createSystemAlertDialog, so show, setView, getView, setGravity and
     * getGravity need that call first.
     */
    private Toast toast;
    private View mView;

    private WindowManager mWM;
    private WindowManager.LayoutParams params;
    /**
     * Durations count units of AUTO_HIDE_DIALOG_SECOND; LENGTH_ALWAYS (0) schedules no automatic
     * hide.
     */
    public static final int LENGTH_ALWAYS = 0;
    public static final int LENGTH_SHORT = 1;
    public static final int LENGTH_LONG = 4;
    private int mDuration = LENGTH_SHORT;
    /**
     * Guards show and hide so each only acts on a change of state.
     */
    private boolean isShow;
    private final int animations = -1;
    private final Handler handler = new Handler();

    private Object mTN;
    private Method show;
    private Method hide;
    /**
     * A single instance, so removeCallbacks in show can drop a hide still pending from an earlier
     * show.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Sets the duration to LENGTH_ALWAYS so the overlay stays up until hidden. An existing Toast
     * is reused; only the view for the next show changes.
     */
    public void createSystemAlertDialog(View view) {
        setDuration(LENGTH_ALWAYS);
        if (toast == null) {
            toast = new Toast(mContext);
        }
        mView = view;
    }

    public void show() {
        if (isShow) return;
        // When the view contains the ll_tv_vc_dialog_root layout, that layout gets the
        // half-transparent background before the view is attached.
        RelativeLayout rlayout = mView.findViewById(R.id.ll_tv_vc_dialog_root);
        if (null != rlayout) {
            rlayout.setBackgroundColor(mContext.getResources().getColor(R.color.HALF_TRANSPARENT));
        }
        toast.setView(mView);
        // TN is read again on every show, so its params and next view match the view just set.
        initTN();
        try {
            show.invoke(mTN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShow = true;
        // A pending hide is dropped before a new one is scheduled; with mDuration 0, none is
        // scheduled.
        handler.removeCallbacks(hideRunnable);
        if (mDuration > 0) {
            handler.postDelayed(hideRunnable, mDuration * AUTO_HIDE_DIALOG_SECOND);
        }
    }

    private void hide() {
        if (!isShow) return;
        try {
            hide.invoke(mTN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShow = false;
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public View getView() {
        return toast.getView();
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public int getGravity() {
        return toast.getGravity();
    }

    // 通过反射取得Toast内部的TN及其show/hide方法和窗口参数
    private void initTN() {
        try {
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mTN = tnField.get(toast);
            show = mTN.getClass().getMethod("show");
            hide = mTN.getClass().getMethod("hide");

            Field tnParamsField = mTN.getClass().getDeclaredField("mParams");
            tnParamsField.setAccessible(true);
            params = (WindowManager.LayoutParams) tnParamsField.get(mTN);
            // The overlay takes no focus, lets touches outside it pass to windows behind, lays out
            // over the whole screen, and fills it in both directions.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Setting mNextView directly makes TN's show display the toast's current view.
            Field tnNextViewField = mTN.getClass().getDeclaredField("mNextView");
            tnNextViewField.setAccessible(true);
            tnNextViewField.set(mTN, toast.getView());

            mWM = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears any gravity and offsets through the Toast once the reflection step has run.
        setGravity(Gravity.NO_GRAVITY, 0, 0);
    }

    public View getvDialog() {
        return vDialog;
    }

    /**
     * A context implementing IPageSize supplies its content area width; any other context falls
     * back to the full screen width.
     */
    protected int getHostPageContentWidth(Context context) {
        if (context instanceof IPageSize) {
            return ((IPageSize) context).getContentAreaWidth();
        }
        return XesScreenUtils.getScreenWidth();
    }
}
