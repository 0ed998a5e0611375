/*
 * Rescales views while layouts are inflated, so phone and pad layouts can be written against
 * reference sizes. init derives global scale factors from the screen height. It then installs an
 * instance as both factories of the inflater by reflection, keeping any earlier factory to
 * delegate to. For every view created, setViewPhoto reads the custom phone_* and pad_* attributes.
 * setView multiplies them by the view's own scale attribute or by the global factor. It applies
 * text at once, and applies layout params and padding when the view attaches or after a delay.
 * onInit logs the computed values.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.LayoutInflaterCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.base.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 统一转换手机、Pad布局
 */
public class PhoneFactory2 implements LayoutInflater.Factory2 {
    private static String TAG = "PhoneFactory2";
    private static String eventid = "phone_scale_event_v2";

    /**
     * Holds 2/3 until init replaces it with the height-based factor. setViewPhoto falls back to it
     * when a view gives no phone_scale.
     */
    public static float scale = 2.0f / 3.0f;
    /**
     * Replaced by init. It is the fallback factor when a view gives no pad_scale.
     */
    public static float scalePad = 1.5f;

    private static boolean isPad;
    /**
     * Set by init and reported by onInit. It stays 0 if onInit runs before any init.
     */
    private static long initTime;

    /**
     * Returns the static factor; the context is not consulted.
     */
    public static float getPhoneScale(Context context) {
        return scale;
    }


    /**
     * Returns the static pad factor; the context is not consulted.
     */
    public static float getPadScale(Context context) {
        return scalePad;
    }

    /**
     * Sends the values as a flat string map to the unified log. logtype is onIniterr only when the
     * two heights differ. init passes the same height for both, so its call always logs onInitok.
     */
    public static void onInit(String clazz, float scael, float scalePad, int heigow, int heigow2, float density) {
        HashMap<String, String> data = new HashMap<>();
        data.put("eventid", eventid);
        data.put("clazz", "" + clazz);
        data.put("scalePhone", "" + scael);
        data.put("scalePad", "" + scalePad);
        data.put("screenHeight", "" + heigow);
        data.put("screenHeight1", "" + heigow2);
        data.put("density", "" + density);
        data.put("initTime", "" + (initTime));
        if (heigow2 != heigow) {
            data.put("logtype", "onIniterr");
        } else {
            data.put("logtype", "onInitok");
        }
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
    }

    /**
     * Must run before layouts are inflated from this context's inflater, since only inflations
     * made after forceSetFactory2 get scaled.
     */
    public static void init(Context context) {
        isPad = XesScreenUtils.isTablet(context);
        XesScreenUtils.getRealScreenWidth(context);
        int w2 = XesScreenUtils.getScreenWidth();
        int h = XesScreenUtils.getScreenHeight();
        float density = XesDensityUtils.getDensity();
        // The phone factor is the screen height over 812 density-scaled units in pixels. With
        // density 3 and height 2436, fhigh is 2436 and f is 1.0; height 1800 gives about 0.74.
        float fhigh = 812 * density;
        float now = h;
        float f = now / fhigh;
        XesLog.dt(TAG, "init:isPad=" + isPad + ",s=[" + w2 + "_" + h + "],[" + w2 + "_" + h + "],f=" + f);
        scale = f;
        initTime = System.currentTimeMillis();
        forceSetFactory2(LayoutInflater.from(context));
        // The pad factor uses 768 units instead. With density 2 and height 1536, f is 1.0.
        float fpadHeight = 768 * density;
        f = now / fpadHeight;
        XesLog.dt(TAG, "init:fpadHeight=" + f);
        scalePad = f;
        onInit(context.getClass().getSimpleName(), scale, scalePad, h, h, density);
    }

    /**
     * Writes the inflater's private mFactory and mFactory2 directly instead of calling
     * setFactory2, which throws once a factory is already set. The earlier factory is wrapped so
     * its views are still produced. A missing field ends the method before either factory field is
     * written, with only a printed stack trace.
     */
    private static void forceSetFactory2(LayoutInflater inflater) {
        try {
            Field sCheckedField = LayoutInflaterCompat.class.getDeclaredField("sCheckedField");
            sCheckedField.setAccessible(true);
            sCheckedField.setBoolean(inflater, false);

            //获取mFactory属性
            Field mFactoryField = LayoutInflater.class.getDeclaredField("mFactory");
            mFactoryField.setAccessible(true);

            Field mFactory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
            //可以修改所有访问权限
            mFactory2Field.setAccessible(true);

            PhoneFactory2 factory = new PhoneFactory2();
            XesLog.dt(TAG, "init:oldFactory=" + inflater.getFactory2());
            // Factory2 is preferred, and at most one earlier factory is kept.
            if (inflater.getFactory2() != null) {
                factory.setInterceptFactory2(inflater.getFactory2());
            } else if (inflater.getFactory() != null) {
                factory.setInterceptFactory(inflater.getFactory());
            }
            // Both fields point to the same instance, so the three-argument and four-argument
            // creation paths both reach this class.
            mFactory2Field.set(inflater, factory);
            mFactoryField.set(inflater, factory);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attributes are resolved against this context, taken from ContextManager when the instance is
     * built, not against the context passed to onCreateView.
     */
    private Context context;

    {
        context = ContextManager.getContext();
    }

    /**
     * Set only when no earlier Factory2 existed; at most one of the two delegates is non-null.
     */
    private LayoutInflater.Factory factory;//系统默认Factory
    private LayoutInflater.Factory2 mFactory;//系统默认Factory2

    private void setInterceptFactory(LayoutInflater.Factory mFactory) {
        this.factory = mFactory;
    }

    private void setInterceptFactory2(LayoutInflater.Factory2 mFactory) {
        this.mFactory = mFactory;
    }

    /**
     * Asks the previous factory first and builds the view itself only when that returns null.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        View view = null;

        if (mFactory != null) {

            //通知系统视图创建，这样能自己处理，不然就会视图不对
            view = mFactory.onCreateView(parent, name, context, attrs);
        } else if (factory != null) {
            view = factory.onCreateView(name, context, attrs);
        }
        // Views made by the earlier factory are scaled too, so both creation routes get the same
        // attributes applied.
        if (view != null) {//如果系统已经初始化了直接处理
            setViewPhoto(name, view, attrs);
        } else {
            try {
                // Bare tag names are given their framework package: "View" and "ViewStub" become
                // android.view.*, and any undotted name such as "TextView" becomes
                // android.widget.TextView. Dotted custom view names are used as written.
                if ("View".equals(name)) {
                    name = "android.view." + name;
                } else if ("ViewStub".equals(name)) {
                    name = "android.view." + name;
                } else if (!name.contains(".")) {
                    name = "android.widget." + name;
                }

                // Needs a public (Context, AttributeSet) constructor. Any failure is printed and
                // null is returned, which lets LayoutInflater create the view by its own route,
                // unscaled.
                Class clazz = Class.forName(name);
                Constructor con = clazz.getConstructor(new Class[]{Context.class, AttributeSet.class});
                view = (View) con.newInstance(context, attrs);

                //自己初始化处理处理
                setViewPhoto(name, view, attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Only delegates; with no previous factory it returns null and never scales.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // With an earlier factory, views it creates here are scaled the same way as in the
        // four-argument path.
        View view = null;
        if (mFactory != null) {
            view = mFactory.onCreateView(name, context, attrs);
        } else if (factory != null) {
            view = factory.onCreateView(name, context, attrs);
        }
        if (view != null) {//如果系统已经初始化了直接处理
            setViewPhoto(name, view, attrs);
        }
        return view;
    }


    /**
     * The phone attributes are handled first, then the pad ones. A view carrying both gets two
     * setView calls, each with its own deferred update.
     */
    private void setViewPhoto(String name, View view, AttributeSet attrs) {


        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.PhoneLayout);
        if (null != attribute) {
            // A phone_scale of 0 (absent) means the global factor is used. Dimensions are read
            // already converted to pixels.
            float scale = attribute.getFloat(R.styleable.PhoneLayout_phone_scale, 0);
            float phone_width = attribute.getDimension(R.styleable.PhoneLayout_phone_width, 0);
            float phone_height = attribute.getDimension(R.styleable.PhoneLayout_phone_height, 0);

            float phone_layout_marginTop = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_marginTop, 0);
            float phone_layout_marginLeft = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_marginLeft, 0);
            float phone_layout_marginRight = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_marginRight, 0);
            float phone_layout_marginBottom = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_marginBottom, 0);

            float phone_paddingStart = attribute.getDimension(R.styleable.PhoneLayout_phone_paddingStart, 0);
            float phone_paddingTop = attribute.getDimension(R.styleable.PhoneLayout_phone_paddingTop, 0);
            float phone_paddingBottom = attribute.getDimension(R.styleable.PhoneLayout_phone_paddingBottom, 0);
            float phone_paddingEnd = attribute.getDimension(R.styleable.PhoneLayout_phone_paddingEnd, 0);

            float phone_textSize = attribute.getDimension(R.styleable.PhoneLayout_phone_textSize, 0);
            float phone_lineSpacingExtra = attribute.getDimension(R.styleable.PhoneLayout_phone_lineSpacingExtra, 0);

            float phone_layout_constraintGuide_begin = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_constraintGuide_begin, 0);
            float phone_layout_constraintGuide_end = attribute.getDimension(R.styleable.PhoneLayout_phone_layout_constraintGuide_end, 0);
            // Only these fields decide whether to act. A view that sets only paddingTop,
            // paddingBottom, paddingEnd or lineSpacingExtra never reaches setView.
            if (phone_width == 0 && phone_height == 0 && phone_layout_marginTop == 0
                    && phone_layout_marginLeft == 0 && phone_layout_marginBottom == 0
                    && phone_paddingStart == 0 && phone_textSize == 0
                    && phone_layout_constraintGuide_begin == 0 && phone_layout_constraintGuide_end == 0 && phone_layout_marginRight == 0) {
                //属性都为空就不修改了
            } else {
                // These layout params are read only for the log line below.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                XesLog.dt(TAG, "setViewPhoto:name=" + name + ",view=" + view + ",parent=" + view.getParent() + ",lp=" + lp);
                XesLog.dt(TAG, "setViewPhoto:phone_width=" + phone_width + ""
                        + ",phone_height=" + phone_height
                        + ",phone_layout_marginTop=" + phone_layout_marginTop
                        + ",phone_layout_marginLeft=" + phone_layout_marginLeft
                        + ",phone_layout_marginBottom=" + phone_layout_marginBottom
                        + ",phone_textSize=" + phone_textSize
                        + ",phone_scale=" + scale
                        + ",phone_layout_marginRight=" + phone_layout_marginRight
                );
                XesLog.dt(TAG, "setViewPhoto:phone_paddingTop=" + phone_paddingTop
                        + ",phone_paddingBottom=" + phone_paddingBottom
                        + ",phone_paddingEnd=" + phone_paddingEnd
                );
                // PhoneFactory2.scale is qualified because the local scale shadows the static
                // field. For example, with no phone_scale and init's 0.74, every phone value is
                // multiplied by 0.74.
                float scaleT = scale > 0 ? scale : PhoneFactory2.scale;
                AttributeEntity entity = new AttributeEntity();
                entity.target_scale = scale;
                entity.target_width = phone_width;
                entity.target_height = phone_height;
                entity.target_layout_marginTop = phone_layout_marginTop;
                entity.target_layout_marginLeft = phone_layout_marginLeft;
                entity.target_layout_marginRight = phone_layout_marginRight;
                entity.target_layout_marginBottom = phone_layout_marginBottom;
                entity.target_paddingStart = phone_paddingStart;
                entity.target_paddingTop = phone_paddingTop;
                entity.target_paddingBottom = phone_paddingBottom;
                entity.target_paddingEnd = phone_paddingEnd;
                entity.target_textSize = phone_textSize;
                entity.target_lineSpacingExtra = phone_lineSpacingExtra;
                entity.target_layout_constraintGuide_begin = phone_layout_constraintGuide_begin;
                entity.target_layout_constraintGuide_end = phone_layout_constraintGuide_end;
                setView(view, scaleT, entity);
            }
            // The TypedArray is recycled once all values are read, as Android requires after
            // obtainStyledAttributes.
            attribute.recycle();

        }
        // Mirrors the phone block against the PadLayout styleable, with the same skip test and
        // fallback rule.
        TypedArray attributePad = context.obtainStyledAttributes(attrs, R.styleable.PadLayout);
        if (null != attributePad) {
            float scale = attributePad.getFloat(R.styleable.PadLayout_pad_scale, 0);
            float pad_width = attributePad.getDimension(R.styleable.PadLayout_pad_width, 0);
            float pad_height = attributePad.getDimension(R.styleable.PadLayout_pad_height, 0);

            float pad_layout_marginTop = attributePad.getDimension(R.styleable.PadLayout_pad_layout_marginTop, 0);
            float pad_layout_marginLeft = attributePad.getDimension(R.styleable.PadLayout_pad_layout_marginLeft, 0);
            float pad_layout_marginRight = attributePad.getDimension(R.styleable.PadLayout_pad_layout_marginRight, 0);
            float pad_layout_marginBottom = attributePad.getDimension(R.styleable.PadLayout_pad_layout_marginBottom, 0);

            float pad_paddingStart = attributePad.getDimension(R.styleable.PadLayout_pad_paddingStart, 0);
            float pad_paddingTop = attributePad.getDimension(R.styleable.PadLayout_pad_paddingTop, 0);
            float pad_paddingBottom = attributePad.getDimension(R.styleable.PadLayout_pad_paddingBottom, 0);
            float pad_paddingEnd = attributePad.getDimension(R.styleable.PadLayout_pad_paddingEnd, 0);

            float pad_textSize = attributePad.getDimension(R.styleable.PadLayout_pad_textSize, 0);
            float pad_lineSpacingExtra = attributePad.getDimension(R.styleable.PadLayout_pad_lineSpacingExtra, 0);

            float pad_layout_constraintGuide_begin = attributePad.getDimension(R.styleable.PadLayout_pad_layout_constraintGuide_begin, 0);
            float pad_layout_constraintGuide_end = attributePad.getDimension(R.styleable.PadLayout_pad_layout_constraintGuide_end, 0);
            if (pad_width == 0 && pad_height == 0 && pad_layout_marginTop == 0
                    && pad_layout_marginLeft == 0 && pad_layout_marginBottom == 0
                    && pad_paddingStart == 0 && pad_textSize == 0
                    && pad_layout_constraintGuide_begin == 0 && pad_layout_constraintGuide_end == 0 && pad_layout_marginRight == 0) {
                //属性都为空就不修改了
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                XesLog.dt(TAG, "setViewPhoto:name=" + name + ",view=" + view + ",parent=" + view.getParent() + ",lp=" + lp);
                XesLog.dt(TAG, "setViewPhoto:pad_width=" + pad_width + ""
                        + ",pad_height=" + pad_height
                        + ",pad_layout_marginTop=" + pad_layout_marginTop
                        + ",pad_layout_marginLeft=" + pad_layout_marginLeft
                        + ",pad_layout_marginBottom=" + pad_layout_marginBottom
                        + ",pad_textSize=" + pad_textSize
                        + ",phone_scale=" + scale
                        + ",pad_layout_marginRight=" + pad_layout_marginRight);
                XesLog.dt(TAG, "setViewPhoto:pad_paddingTop=" + pad_paddingTop
                        + ",pad_paddingBottom=" + pad_paddingBottom
                        + ",pad_paddingEnd=" + pad_paddingEnd
                );
                // scalePad is not shadowed here, so the unqualified name is the static pad factor.
                float scaleT = scale > 0 ? scale : scalePad;
                AttributeEntity entity = new AttributeEntity();
                entity.target_scale = scale;
                entity.target_width = pad_width;
                entity.target_height = pad_height;
                entity.target_layout_marginTop = pad_layout_marginTop;
                entity.target_layout_marginLeft = pad_layout_marginLeft;
                entity.target_layout_marginRight = pad_layout_marginRight;
                entity.target_layout_marginBottom = pad_layout_marginBottom;
                entity.target_paddingStart = pad_paddingStart;
                entity.target_paddingTop = pad_paddingTop;
                entity.target_paddingBottom = pad_paddingBottom;
                entity.target_paddingEnd = pad_paddingEnd;
                entity.target_textSize = pad_textSize;
                entity.target_lineSpacingExtra = pad_lineSpacingExtra;
                entity.target_layout_constraintGuide_begin = pad_layout_constraintGuide_begin;
                entity.target_layout_constraintGuide_end = pad_layout_constraintGuide_end;
                setView(view, scaleT, entity);
            }
            // Recycled for the same reason as the phone array.
            attributePad.recycle();
        }
    }

    /**
     * Carries one block's pixel values into setView. target_scale is stored, but setView receives
     * the resolved factor separately.
     */
    private class AttributeEntity {
        float target_scale;
        float target_width;
        float target_height;
        float target_layout_marginTop;
        float target_layout_marginLeft;
        float target_layout_marginRight;
        float target_layout_marginBottom;
        float target_paddingStart;
        float target_paddingTop;
        float target_paddingBottom;
        float target_paddingEnd;
        float target_textSize;
        float target_lineSpacingExtra;
        float target_layout_constraintGuide_begin;
        float target_layout_constraintGuide_end;
    }

    /**
     * Text changes apply at once. Layout params are edited later because the parent assigns them
     * only after the factory returns the view.
     */
    private void setView(View view, float scale, AttributeEntity entity) {

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The size is scaled, truncated and floored at 11 px. For example, 30 px × 0.33 gives
            // 9, which is raised to 11.
            if (entity.target_textSize > 0) {
                int s = (int) (entity.target_textSize * scale);
                if (s < 11) {
                    s = 11;
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
            }
            if (entity.target_lineSpacingExtra > 0) {
                // Only the extra spacing is scaled; the multiplier stays 1.0.
                textView.setLineSpacing(entity.target_lineSpacingExtra * scale, 1.0f);
            }

        }
        Runnable setLayoutParams = new Runnable() {
            @Override
            public void run() {
                // If the params are missing or are not MarginLayoutParams, the method returns.
                // That skips padding as well.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                ViewGroup.MarginLayoutParams lp = params instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) params : null;
                if (lp == null) {
                    XesLog.dt(TAG, "setViewPhoto:lp=null");
                    return;
                }
                boolean change = false;
                // A zero attribute leaves the current value. Otherwise the value is scaled and
                // truncated, for example 100 px × 0.74 gives 74.
                if (entity.target_width != 0) {
                    int target_width = (int) (entity.target_width * scale);
                    if (target_width != lp.width) {
                        change = true;
                        lp.width = target_width;
                    }
                }
                if (entity.target_height != 0) {
                    int target_height = (int) (entity.target_height * scale);
                    if (target_height != lp.height) {
                        change = true;
                        lp.height = target_height;
                    }
                }
                if (entity.target_layout_marginTop != 0) {
                    int target_marginTop = (int) (entity.target_layout_marginTop * scale);
                    if (target_marginTop != lp.topMargin) {
                        change = true;
                        lp.topMargin = target_marginTop;
                    }
                }
                if (entity.target_layout_marginLeft != 0) {
                    int target_marginLeft = (int) (entity.target_layout_marginLeft * scale);
                    if (target_marginLeft != lp.leftMargin) {
                        change = true;
                        lp.leftMargin = target_marginLeft;
                    }
                }
                if (entity.target_layout_marginRight != 0) {
                    int target_marginRight = (int) (entity.target_layout_marginRight * scale);
                    if (target_marginRight != lp.rightMargin) {
                        change = true;
                        lp.rightMargin = target_marginRight;
                    }
                }
                if (entity.target_layout_marginBottom != 0) {
                    int target_marginBottom = (int) (entity.target_layout_marginBottom * scale);
                    if (target_marginBottom != lp.bottomMargin) {
                        change = true;
                        lp.bottomMargin = target_marginBottom;
                    }
                }
                if (entity.target_layout_constraintGuide_begin != 0) {
                    int target_layout_constraintGuide_begin = (int) (entity.target_layout_constraintGuide_begin * scale);
                    // Nonzero guide values assume the params are ConstraintLayout.LayoutParams, as
                    // they are for a view inside a ConstraintLayout.
                    ConstraintLayout.LayoutParams plp = (ConstraintLayout.LayoutParams) lp;
                    if (target_layout_constraintGuide_begin != plp.guideBegin) {
                        change = true;
                        plp.guideBegin = target_layout_constraintGuide_begin;
                    }
                }
                if (entity.target_layout_constraintGuide_end != 0) {
                    int target_layout_constraintGuide_end = (int) (entity.target_layout_constraintGuide_end * scale);
                    ConstraintLayout.LayoutParams plp = (ConstraintLayout.LayoutParams) lp;
                    if (target_layout_constraintGuide_end != plp.guideEnd) {
                        change = true;
                        plp.guideEnd = target_layout_constraintGuide_end;
                    }
                }
                XesLog.dt(TAG, "setViewPhoto:setLayoutParams:change=" + change);
                // setLayoutParams is called only when a field differed, so an unchanged pass
                // requests no new layout.
                if (change) {
                    view.setLayoutParams(lp);
                }
                // Any nonzero padding sets all four sides, so sides left unset become 0. Start and
                // end go into the left and right slots of setPadding.
                if (entity.target_paddingStart != 0 || entity.target_paddingTop != 0 || entity.target_paddingBottom != 0 || entity.target_paddingEnd != 0) {
                    int paddingStart = (int) (entity.target_paddingStart * scale);
                    int paddingTop = (int) (entity.target_paddingTop * scale);
                    int paddingBottom = (int) (entity.target_paddingBottom * scale);
                    int paddingEnd = (int) (entity.target_paddingEnd * scale);
                    view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
                }
            }
        };
        // There are two triggers: a 500 ms delayed post and the attach listener. Attaching first
        // cancels the post and runs the update at once. If the delay fires first, the listener
        // still runs the update again on attach, where the change checks keep params from being
        // set twice.
        Handler handler = AppMainHandler.createMainHandler();
        handler.postDelayed(setLayoutParams, 500);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                XesLog.dt(TAG, "onViewAttachedToWindow:v=" + v);
                // The listener removes itself, so the update runs only on the first attach.
                view.removeOnAttachStateChangeListener(this);
                handler.removeCallbacks(setLayoutParams);
                setLayoutParams.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching only logs; nothing is undone.
                XesLog.dt(TAG, "onViewDetachedFromWindow:v=" + v);
            }
        });
    }
}
