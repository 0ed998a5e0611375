/*
 * Fits app windows to tablet screens and rescales display density. adaptivePad and
 * adaptivePadWithRule check whether the device or page qualifies, then call handleDecorViewSize.
 * That method reads the window type from the decor view's WindowManager.LayoutParams. It then
 * narrows and horizontally centers the decor view's first child, or wraps that child in a
 * PadDecorView; makeViewCenter does a tagged, run-once variant. Separately, setDensity stores a
 * reference width and the original densities in static fields, and its lifecycle callback rescales
 * each created Activity's DisplayMetrics from them. setFullScreen and isRealLandscape share the
 * full-screen flag kept by PadAdaptionPage.
 */
package com.evrirex.common.pad;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.common.pad.widget.PadDecorView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;

/**
 *
 * 提示框屏幕适配
 */
public class WindowAdaptionUtil {


    /**
     * Log tag used only for the custom-Toast width warning.
     */
    private static final String TAG = WindowAdaptionUtil.class.getSimpleName();

    /**
     * Pad适配规则
     */
    private static PadAdaptionRules mPadAdapterRules;

    /**
     * Creates the rules object lazily on first call; every later caller then shares the same
     * instance.
     */
    public static PadAdaptionRules getPadAdapterRules() {
        if (mPadAdapterRules == null) {
            mPadAdapterRules = new PadAdaptionRules();
        }
        return mPadAdapterRules;
    }

    /**
     * 适配PAD页面
     *
     * @param decorView Activity getDecorView()
     * @deprecated
     */
    @Deprecated
    public static void adaptivePad(View decorView) {
        // No pad rules are consulted here. Passing 1 as the range means the "activity only" early
        // return in handleDecorViewSize never applies, so dialogs and other windows are resized
        // too.
        if (DeviceUtils.isTablet(decorView.getContext())) {
            try {
                // Exceptions are swallowed, including a ClassCastException when decorView is not a
                // ViewGroup.
                handleDecorViewSize(decorView, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 适配Pad
     *
     * @param decorView
     */
    public static void adaptivePadWithRule(View decorView) {
        // May be null, in which case the result depends on how isSupportPad treats null.
        Activity mActivity = getActivityNameFromView(decorView);
        if (getPadAdapterRules().isSupportPad(mActivity)) {
            // Pages that declare themselves always full screen keep their layout untouched.
            if (mActivity instanceof PadAdaptionPage && ((PadAdaptionPage) mActivity).isPadAlwaysFullScreen()) {
                return;
            }
            try {
                // The range from the rules becomes the type argument. A value of 2 limits resizing
                // to windows whose type is below 2.
                int windowRange = getPadAdapterRules().getResizeWindowRange(mActivity);
                handleDecorViewSize(decorView, windowRange);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取View所在的Activity
     *
     * @param view
     * @return
     */
    public static Activity getActivityNameFromView(View view) {
        // Returns null when no Activity is found within the unwrap limit, or when the context is
        // not a ContextWrapper.
        if (view == null) {
            return null;
        }
        Activity mActivity = null;
        Context context = null;
        // For a decor view, the first child's context is preferred, falling back to the view's own
        // context when there are no children.
        if (view instanceof FrameLayout) {
            //这里取第一个元素，为最外层的元素
            View child = ((FrameLayout) view).getChildAt(0);
            if (child != null) {
                context = child.getContext();
            } else {
                context = view.getContext();
            }
        } else {
            context = view.getContext();
        }
        // Caps the getBaseContext chain at 20 steps, so a wrapper whose base points back into the
        // chain cannot loop forever.
        int i = 20;
        //这里有一定的防止死循环的机制
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                //找到mActivity的引用
                mActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
            i--;
            if (i <= 0) {
                break;
            }
        }
        return mActivity;
    }

    /**
     * 适配Pad
     *
     * @param window
     */
    public static void adaptivePad(Window window) {
        // Same as the deprecated View overload, but takes the decor view from the window.
        if (DeviceUtils.isTablet(window.getContext())) {
            try {
                handleDecorViewSize(window.getDecorView(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Marker stored under R.id.pad_window_modified_tag on the decor view. Once it is set,
     * makeViewCenter does nothing for that decor view.
     */
    private static final String MODIFIED_TAG_CONTENT = "MODIFIED";

    /**
     * Assumes childAt's layout params are FrameLayout.LayoutParams; the cast throws otherwise. It
     * only changes width and gravity, and relies on the parent to re-lay out.
     */
    private static void makeViewCenter(View decorView, FrameLayout childAt, int type, int suggestWidth) {
        ViewGroup parent = (ViewGroup) childAt.getParent();
        //无需重复调整
        if (TextUtils.equals((String) decorView.getTag(R.id.pad_window_modified_tag), MODIFIED_TAG_CONTENT)) {
            return;
        }
        //顶层布局元素保证是FrameLayout
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            // A MATCH_PARENT child is narrowed only for window types from 2 up to 999. Other types
            // keep the full width, but the decor view is still tagged as modified below.
            if (type < 1000 && type >= 2) {
                layoutParams.width = suggestWidth;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            }
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {//如果是wrap_content
            // A WRAP_CONTENT child is not resized itself. The parent's first view is moved into a
            // PadDecorView that has the suggested width, keeping its original params.
            View realContent = parent.getChildAt(0);
            if (!(realContent instanceof PadDecorView)) {//无需再次margin
                PadDecorView padDecorView = new PadDecorView(parent.getContext());
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams2.width = suggestWidth;
                layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                padDecorView.setLayoutParams(layoutParams2);
                // The view is removed from the parent before being added to padDecorView, because
                // Android rejects adding a view that still has a parent.
                parent.removeViewAt(0);
                padDecorView.addView(realContent, 0, layoutParams);
                parent.addView(padDecorView, 0, layoutParams2);
            }
        } else if (layoutParams.width <= 0) {
            layoutParams.width = suggestWidth;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            // Scales a fixed width by the ratio of the suggested width to the screen width. For
            // example, 800 * 1200 / 1600 = 600. Multiplication happens before the integer
            // division, so precision is kept until the final truncation.
            int realSuggestWidth = layoutParams.width * suggestWidth / XesScreenUtils.getScreenWidth();
            layoutParams.width = realSuggestWidth;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        //标记已调整，避免重复处理
        decorView.setTag(R.id.pad_window_modified_tag, MODIFIED_TAG_CONTENT);
    }

    // 动态调整dpi   为了调整全局的dpi适配
    private static float WIDTH;
    /**
     * Target dp size of the screen's short side after adjustment. Dividing the short side's pixels
     * by this gives the new density.
     */
    private static final float NORMAL_HEIGHT_DPI = 666.6667f;

    // 如果dpi在640-764范围内，则使用原来默认的的dpi返回，不做调整
    private static final float MIN_HEIGHT_DPI = 640;
    /**
     * Short sides already between 640 and 764.44446 dp, inclusive, keep the system density.
     */
    private static final float MAX_HEIGHT_DPI = 764.44446f;

    /**
     * Original system density, captured once by setDensity. A value of 0 means setDensity has not
     * run yet.
     */
    private static float appDensity;
    private static float appScaledDensity;
    /**
     * Metrics last fetched by either setDensity or handleWindowDensityBeforeOnCreate.
     * setAppOrientation reads widthPixels from whichever set it last.
     */
    private static DisplayMetrics appDisplayMetrics;

    /**
     * 动态调整dpi和字体，在Activity onCreate之前调用
     *
     * @param utilContext
     */
    public static void handleWindowDensityBeforeOnCreate(Activity utilContext) {
        if (utilContext == null) {
            return;
        }
        appDisplayMetrics = utilContext.getResources().getDisplayMetrics();
        int width_height = appDisplayMetrics.widthPixels;
        int height_width = appDisplayMetrics.heightPixels;
        // Uses the shorter side so the result is the same in portrait and landscape.
        int width2 = Math.min(width_height, height_width);
        // Short side in dp. For example, 1536 px at density 2.0 gives 768 dp, which is above the
        // max, so the density is adjusted.
        float dpi = width2 / appDisplayMetrics.density;
        Loger.d("handleWindowDensityBeforeOnCreate:" + width2 + " " + dpi + " " + appDisplayMetrics.toString());
        // 如果dpi在640-764范围内，则使用原来默认的的dpi返回，不做调整
        if (dpi < MIN_HEIGHT_DPI || dpi > MAX_HEIGHT_DPI) {
            // Continuing the example: density = 1536 / 666.6667 ≈ 2.304, scaledDensity is
            // multiplied by 768 / 666.6667 ≈ 1.152, and densityDpi = (int)(160 * 2.304) = 368.
            appDisplayMetrics.density = width2 / NORMAL_HEIGHT_DPI;
            // Scaled by the same factor as density, so the user's font scale relative to density
            // is preserved.
            appDisplayMetrics.scaledDensity = appDisplayMetrics.scaledDensity * dpi / NORMAL_HEIGHT_DPI;
            appDisplayMetrics.densityDpi = (int) (160 * appDisplayMetrics.density);
            Loger.d("handleWindowDensityBeforeOnCreate End :" + utilContext.getResources().getDisplayMetrics().toString());
        }

    }

    /**
     * 动态调整dpi   为了调整全局的dpi适配
     *
     * @param application
     * @param w           参考宽度
     */
    public static void setDensity(final Application application, float w) {
        // 获取当前屏幕
        appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Reference width in dp that the screen width is mapped to for every Activity created
        // after this call.
        WIDTH = w;
        // 通过Application的ActivityLifecycleCallbacks来监听Activity状态
        registerActivityLifecycleCallbacks(application);
        // The zero check means the original densities and the font listener are recorded only on
        // the first call, before any Activity metrics have been rescaled.
        if (appDensity == 0) {
            // 初始化的时候赋值
            appDensity = appDisplayMetrics.density;
            appScaledDensity = appDisplayMetrics.scaledDensity;
            // 添加字体变化的监听
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // 字体改变后,将appScaledDensity重新赋值
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Refreshes the font baseline so later activities pick up the new system
                        // font size.
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    /**
     * Runs from onActivityCreated for every Activity once setDensity has registered the callbacks.
     */
    private static void setDefault(Activity activity) {
        // 按参考宽度调整Activity的density
        setAppOrientation(activity);
    }

    /**
     * 按参考宽度调整Activity的density
     *
     * @param activity
     */
    private static void setAppOrientation(Activity activity) {
        float targetDensity = 0f;
        try {
            // 目标density的计算方式= 屏幕宽度/参考宽度  WIDTH
            targetDensity = appDisplayMetrics.widthPixels / WIDTH;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Keeps the font-to-density ratio. For example, originals of 3.025 and 2.75 give a scale
        // of 1.1, so a target of 3.0 yields a scaledDensity of 3.3.
        float scale = appScaledDensity / appDensity;
        // 目标字体缩放scaledDensity = 目标density * （原来字体缩放scaledDensity / 原来density）
        float targetScaledDensity = targetDensity * scale;
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // Writes straight into the Activity's resource metrics, so later dp conversions in that
        // Activity use the new values.
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = (int) (160 * targetDensity);
    }

    private static void registerActivityLifecycleCallbacks(Application application) {
        // A new callback set is registered on each setDensity call. Only onActivityCreated does
        // any work.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setDefault(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }
        });
    }

    /**
     * 调整decorView为居中显示
     *
     * @param decorView
     * @param type      可调整的窗口范围
     */
    private static void handleDecorViewSize(View decorView, int type) {
        // The caller must pass a ViewGroup; otherwise the cast throws, and the public callers
        // catch it.
        ViewGroup decorGroup = (ViewGroup) decorView;
        // Does nothing unless the decor view has children and window-level layout params that
        // carry a window type.
        if (decorGroup.getChildCount() > 0 && decorView.getLayoutParams() instanceof WindowManager.LayoutParams) {
            //获得当前View的真实层级，这个属性只有在WindowManager.LayoutParams中才存在
            int viewLevel = ((WindowManager.LayoutParams) decorView.getLayoutParams()).type;
            //页面只支持修改Activity尺寸时，别的窗口不给与改动
            if (type == 2 && viewLevel >= 2) {
                Loger.i("当前页面只支持修改Activity尺寸.");
                return;
            }
            //如果是自定义的Toast,长度由其自定义布局的子元素决定
            if (viewLevel == 2005) {
                if (decorGroup.getChildCount() == 1) {
                    View toastView = decorGroup.getChildAt(0);
                    if (toastView instanceof TextView) {
                        ((TextView) toastView).setMaxWidth(XesScreenUtils.getSuggestWidth(decorView.getContext(), true) - XesDensityUtils.dp2px(64));
                    } else {//防意外弹了个自定义的Toast
                        toastView.getLayoutParams().width = XesScreenUtils.getSuggestWidth(decorView.getContext(), true) - decorView.getResources().getDimensionPixelOffset(R.dimen.xes_dp_value_24);
                        Loger.w(TAG,"自定义Toast设置的宽度可能错误");
                    }
                }
            } else {
                if (viewLevel >= 2) {
                    //二级或者二级以上弹窗
                    ViewGroup.LayoutParams originalParams = decorGroup.getLayoutParams();
                    int suggestWidth = XesScreenUtils.getSuggestWidth(decorView.getContext(), true);
                    View childAt = decorGroup.getChildAt(0);
                    // A window narrower than the suggested width is left alone if its width is a
                    // positive number of pixels. Only negative, non-MATCH_PARENT widths are
                    // handled here.
                    if (originalParams.width <= suggestWidth && originalParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        if (originalParams.width < 0) {
                            // Wraps the child in a PadDecorView unless it already is one. A
                            // WRAP_CONTENT window whose child is not yet wrapped goes to
                            // makeViewCenter instead.
                            if (originalParams.width != ViewGroup.LayoutParams.WRAP_CONTENT || childAt instanceof PadDecorView) {
                                ViewGroup.LayoutParams layoutParams = decorGroup.getLayoutParams();
                                //顶层保证是FrameLayout布局(主流程)，则重设边距居中
                                if (!(childAt instanceof PadDecorView)) {
                                    PadDecorView padDecorView = new PadDecorView(decorGroup.getContext());
                                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    layoutParams2.width = suggestWidth;
                                    layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                                    padDecorView.setLayoutParams(layoutParams2);
                                    // The child is detached before re-adding, because a view may
                                    // have only one parent.
                                    decorGroup.removeViewAt(0);
                                    padDecorView.addView(childAt, 0, layoutParams);
                                    decorGroup.addView(padDecorView, 0, layoutParams2);
                                }
                            } else {
                                //最外层宽度跟随内容且未修改过,重设居中
                                makeViewCenter(decorView, (FrameLayout) childAt, viewLevel, suggestWidth);
                            }
                        }
                    } else {
                        // Wide or MATCH_PARENT windows keep their child width; only horizontal
                        // centering is applied.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    }
                } else {
                    View childAt = decorGroup.getChildAt(0);
                    // Windows below type 2 are treated as the page itself: the first child is
                    // forced to the suggested width.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    int suggestWidth = XesScreenUtils.getSuggestWidth(decorView.getContext(), true);
                    // setLayoutParams is called only on a real change, which avoids a needless
                    // relayout when this runs repeatedly.
                    if (layoutParams.width != suggestWidth) {
                        layoutParams.width = suggestWidth;
                        childAt.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * 设置全屏
     * 需要主动调动并且restore
     * 全屏必须调用这个方法，别的地方获取是否全屏以isRealLandscape为准
     *
     * @param activity
     * @param b
     */
    public static void setFullScreen(Activity activity, boolean b) {
        //记得每次进行恢复处理
        if (getPadAdapterRules().isSupportPad(activity)) {
            if (activity != null) {
                try {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    View decorViewRoot = decorView.getChildAt(0);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) decorViewRoot.getLayoutParams();
                    // true stretches the content to the full screen width; false restores the
                    // suggested pad width.
                    int width = b ? XesScreenUtils.getScreenWidth() : XesScreenUtils.getSuggestWidth(decorView.getContext(), true);
                    // No change and no callback when the width already matches. setPadFullScreen
                    // therefore fires only on an actual switch.
                    if (layoutParams.width != width) {
                        layoutParams.width = width;
                        //切换页面全屏
                        if (activity instanceof PadAdaptionPage) {
                            PadAdaptionPage padAdaptionPage = (PadAdaptionPage) activity;
                            padAdaptionPage.setPadFullScreen(b);
                        }
                        // Called after gravity or width changes so the new width triggers a
                        // relayout.
                        decorViewRoot.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获得真实横竖屏状态
     *
     * @param activity
     * @return
     */
    public static boolean isRealLandscape(Activity activity) {
        // Returns false for a null, finishing or destroyed Activity.
        if (activity != null && !(activity.isFinishing() || activity.isDestroyed())) {
            Configuration configuration = activity.getResources().getConfiguration();
            //默认拿手机方向作为最终决策标准
            boolean isSystemLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (getPadAdapterRules().isSupportPad(activity)) {
                // On pad-supported pages, the page's full-screen flag replaces the system
                // orientation, so callers see "landscape" after setFullScreen(activity, true).
                isSystemLandscape = ((PadAdaptionPage) activity).isPadFullScreen();
                //如果是pad，横竖以单独设置的值为准
            }
            return isSystemLandscape;
        } else {
            return false;
        }
    }
}
