/*
 * Scales media-control layouts relative to a 1024dp-wide reference screen. getRadio computes two
 * static factors once from the activity's display: sRadio for sizes, padding and margins, and
 * sTextRadio for text. Each is clamped to a floor and reduced on tablets. adjust returns early
 * while sRadio is unset, so getRadio must run first. adjust walks the tree synchronously and
 * multiplies current values, so running it twice on one tree compounds the scaling.
 */
package com.evrirex.base.live.framework.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.ArrayList;
import java.util.List;

public class MediaControlPadAdaptUtil {

    /**
     * 以平板为基准，UI_WIDTH标准是1024dp
     */
    private static final int UI_WIDTH = 1024;

    /**
     * 以576dp作为自适应基准高度
     */
    private static final int UI_HEIGHT = 576;//平板的1024-16:9
    //0<sRatio<1 ,表示比1024dp或576dp小
    public static float sRadio;

    /**
     * Text factor; its floor is higher than sRadio's, so text shrinks less on small screens.
     */
    public static float sTextRadio;

    /**
     * 文字缩放最小
     */
    private static final float MIN_TEXT_RADIO = 0.76f;
    /**
     * 缩放最小
     */
    private static final float MIN_DEFAULT_RADIO = 0.67f;
    /**
     * 缩放最大
     */
    private static final float MAX_DEFAULT_RADIO = 1.8f;

    private static final String TAG = "MediaControlPadAdaptUtil";

    /**
     * 系数
     */
    private static final float flotation_coefficient = 1.15f;

    /**
     * Views carrying one of these String tags are skipped by adjust, together with their whole
     * subtree.
     */
    private static final List<String> tags = new ArrayList<>();

    public static final String TAG_VIEW_DIVIDER = "view_divider";


    static {
        tags.add(TAG_VIEW_DIVIDER);
    }

    /**
     * Runs only while sRadio is unset and an activity is given; otherwise it returns the cached,
     * or still zero, sRadio.
     */
    public static float getRadio(Activity activity) {
        if (sRadio <= 0 && activity != null) {
            float density = activity.getResources().getDisplayMetrics().density;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int currentScreenWidth = metrics.widthPixels;
            int currentScreenHeight = metrics.heightPixels;
            // Orientation does not matter: the short side serves as height and the long side as
            // width. The width is capped at 16:9 of the height, so very long screens scale like
            // 16:9 ones.
            float minScreenSide = Math.min(currentScreenWidth, currentScreenHeight);
            currentScreenWidth = Math.max(currentScreenWidth, currentScreenHeight);
            // 超过16:9时按16:9的宽度计算
            int standarScreenHiegh = (int) (minScreenSide * (16f / 9));
            if (currentScreenWidth * 1f / minScreenSide > 16f / 9) {
                currentScreenWidth = standarScreenHiegh;
            }
            // Example: 2400x1080 px at density 2.75 caps the width to 1920 px, about 698dp, giving
            // 0.68. The upper clamp limits large screens to 1.8.
            float radio = currentScreenWidth * 1f / density / UI_WIDTH;
            if (radio > MAX_DEFAULT_RADIO) {
                radio = MAX_DEFAULT_RADIO;
            }
            sRadio = radio;
            // The floor check uses the unreduced radio. Tablets get 85% of it and are floored
            // again afterwards, e.g. 1.25 becomes about 1.06.
            if (radio <= MIN_DEFAULT_RADIO) {
                sRadio = MIN_DEFAULT_RADIO;
            } else if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                sRadio = sRadio * 0.85f;
                if (sRadio < MIN_DEFAULT_RADIO) {
                    sRadio = MIN_DEFAULT_RADIO;
                }
            }
            // sTextRadio follows the same rules with its own floor, so a phone at 0.68 still
            // renders text at 0.76.
            if (radio <= MIN_TEXT_RADIO) {
                sTextRadio = MIN_TEXT_RADIO;
            } else if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                sTextRadio = radio * 0.85f;
                if (sTextRadio < MIN_TEXT_RADIO) {
                    sTextRadio = MIN_TEXT_RADIO;
                }
            } else {
                sTextRadio = radio;
            }
        }
        return sRadio;
    }

    public static void adjust(View mBucket) {
        // A factor of exactly 1 changes nothing, so the walk is skipped.
        if (!(mBucket instanceof ViewGroup) || sRadio <= 0 || sRadio == 1) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) mBucket;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // RecyclerView contents are not walked; the RecyclerView's own padding, size and
            // margins are still scaled below.
            if (!(view instanceof RecyclerView)) {
                // 带过滤tag的View整体跳过
                if (view.getTag() != null && (view.getTag() instanceof String) && tags.contains(view.getTag())) {
                    continue;
                }
                adjust(view);
            }
            boolean isTextView = view instanceof TextView;
            if (isTextView) {
                TextView textView = (TextView) view;
                float pxSize = textView.getTextSize() * sTextRadio;
                // The size is set in pixels directly, with no sp conversion, e.g. 30px at 0.76
                // becomes 22.8px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
                if (textView.getMinWidth() > 0) {
                    textView.setMinWidth((int) (textView.getMinWidth() * sTextRadio));
                }
                if (textView.getMinHeight() > 0) {
                    textView.setMinHeight((int) (textView.getMinHeight() * sTextRadio));
                }
                if (textView.getMaxWidth() > 0) {
                    textView.setMaxWidth((int) (textView.getMaxWidth() * sTextRadio));
                }
                if (textView.getMaxHeight() > 0) {
                    textView.setMaxHeight((int) (textView.getMaxHeight() * sTextRadio));
                }
            }
            // ProgressBar's min/max size accessors need Android Q, so older versions skip this
            // block.
            if (view instanceof ProgressBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ProgressBar progressBar = (ProgressBar) view;
                if (progressBar.getMinWidth() > 0) {
                    progressBar.setMinWidth((int) (progressBar.getMinWidth() * sRadio));
                }
                if (progressBar.getMinHeight() > 0) {
                    progressBar.setMinHeight((int) (progressBar.getMinHeight() * sRadio));
                }
                if (progressBar.getMaxWidth() > 0) {
                    progressBar.setMaxWidth((int) (progressBar.getMaxWidth() * sRadio));
                }
                if (progressBar.getMaxHeight() > 0) {
                    progressBar.setMaxHeight((int) (progressBar.getMaxHeight() * sRadio));
                }
            }
            if (view.getScrollBarSize() > 0) {
                // 滚动条尺寸同比缩放
                view.setScrollBarSize((int) (view.getScrollBarSize() * sRadio));
            }
            // Padding, margins and scroll bars always use sRadio, even on text views.
            view.setPadding((int) (view.getPaddingLeft() * sRadio),//
                    (int) (view.getPaddingTop() * sRadio),//
                    (int) (view.getPaddingRight() * sRadio),//
                    (int) (view.getPaddingBottom() * sRadio)//
            );
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // MATCH_PARENT and WRAP_CONTENT are left to the layout pass; only fixed sizes are
                // scaled.
                if (marginLayoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && marginLayoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Button extends TextView, so this keeps buttons on sRadio while plain text
                    // views size their box with sTextRadio to keep pace with their text.
                    if (!(view instanceof Button) && isTextView) {
                        marginLayoutParams.width = (int) (marginLayoutParams.width * sTextRadio);
                    } else {
                        marginLayoutParams.width = (int) (marginLayoutParams.width * sRadio);
                    }
                }
                if (marginLayoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && marginLayoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    if (!(view instanceof Button) && isTextView) {
                        marginLayoutParams.height = (int) (marginLayoutParams.height * sTextRadio);
                    } else {
                        marginLayoutParams.height = (int) (marginLayoutParams.height * sRadio);
                    }
                }
                marginLayoutParams.leftMargin = (int) (marginLayoutParams.leftMargin * sRadio);
                marginLayoutParams.rightMargin = (int) (marginLayoutParams.rightMargin * sRadio);
                marginLayoutParams.topMargin = (int) (marginLayoutParams.topMargin * sRadio);
                marginLayoutParams.bottomMargin = (int) (marginLayoutParams.bottomMargin * sRadio);
                // Reassigning the params requests a new layout with the scaled values.
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Rounds to the nearest dp using the app context's density, e.g. 100px at density 2.75 is
     * 36.4, plus 0.5, truncated to 36.
     */
    public static int px2dp(final float pxValue) {
        final float scale = ContextManager.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
