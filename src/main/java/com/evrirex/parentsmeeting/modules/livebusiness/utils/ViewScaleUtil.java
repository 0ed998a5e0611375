/*
 * Rescales a whole view tree, in place, from its design-time sizes to the current screen. getScale
 * derives a factor by comparing a screen dimension with 360 dp converted to pixels, and stores
 * that factor in the static mScale. adaptWithPercent walks the tree depth-first, parent before
 * children, and calls adaptJust on each view. adaptJust multiplies positive layout sizes, margins
 * for four LayoutParams types and positive padding. For a TextView it also scales the text size,
 * max sizes and compound drawables; for an ImageView, the max sizes and the image drawable. Views
 * are changed rather than re-inflated, so adapting the same tree twice scales it twice.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.VoiceImageView;

/**
 * 终端适配工具
 */
public class ViewScaleUtil {

    /**
     * The design canvas in dp; only DESIGN_HEIGHT enters the scale calculation.
     */
    static final float DESIGN_WIDTH = 640f, DESIGN_HEIGHT = 360f;
    /**
     * Width divided by height for a 16:9 screen (16 / 9 ≈ 1.7777778).
     */
    static final float RATIO_16_9 = 1.7777778f;
    /**
     * Holds the last computed factor; each getScale call overwrites it, and it is shared by every
     * caller.
     */
    static float mScale;

    public static float getScale(boolean isWidthAdapt) {
        float screenWidth = XesScreenUtils.getScreenWidth();
        float screenHeight = XesScreenUtils.getScreenHeight();
        if (isWidthAdapt) {
            // Width mode divides the longer screen side by the pixel value of 360 dp. For example,
            // 2340 / 1080 ≈ 2.17 if dp2px returns 1080.
            float max = Math.max(screenHeight, screenWidth);
            mScale = max / XesDensityUtils.dp2px(DESIGN_HEIGHT);//宽度适配
        } else {
            float needHeight;
            // On a screen narrower than 16:9, such as 2048x1536 (ratio 1.33), the usable height is
            // capped at width / 1.7778 = 1152. A wider screen uses its full height.
            if (screenWidth / screenHeight < RATIO_16_9) {
                needHeight = screenWidth / RATIO_16_9;
            } else {
                needHeight = screenHeight;
            }
            float min2 = Math.min(needHeight, screenWidth);
            mScale = min2 / XesDensityUtils.dp2px(DESIGN_HEIGHT);//高度适配
        }
        return mScale;
    }

    /**
     * 基于高度适配
     *
     * @param rootView
     */
    public static void adaptHeight(Context context, View rootView) {
        if (context == null || rootView == null) {
            return;
        }
        // A factor of exactly 1 means nothing would change, so the tree walk is skipped.
        if (getScale(false) == 1.0f) {
            return;
        }
        adaptWithPercent(context, getScale(false), rootView);
    }

    /**
     * Uses the caller's factor as given; adaptWithPercent still returns early when it equals 1.
     */
    public static void adapterHeightWithScale(Context context, View rootView, float device_scale) {
        if (context == null || rootView == null) {
            return;
        }
        adaptWithPercent(context, device_scale, rootView);
    }

    /**
     * 基于宽度适配
     *
     * @param rootView
     */
    public static void adaptWidth(Context context, View rootView) {
        if (context == null || rootView == null) {
            return;
        }
        if (getScale(true) == 1.0f) {
            return;
        }
        adaptWithPercent(context, getScale(true), rootView);
    }

    /**
     * Recurses over every descendant with the same factor. Each view is scaled once per call, so a
     * caller must not run it again on a tree it has already adapted.
     */
    public static void adaptWithPercent(Context context, float percent, View rootView) {
        if (percent == 1.0f) {
            return;
        }
        adaptJust(context, percent, rootView);
        if (rootView instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) rootView;
            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                adaptWithPercent(context, percent, parentViewGroup.getChildAt(i));
            }
        }
    }

    private static void adaptJust(Context context, float percent, View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            //如果设置的空间大小
            if (layoutParams.width > 0) {
                layoutParams.width = (int) (layoutParams.width * percent);
            }
            if (layoutParams.height > 0) {
                layoutParams.height = (int) (layoutParams.height * percent);
            }
            // adaptViewWithWrap edits and returns the same LayoutParams object, possibly replacing
            // a wrapped side with a size taken from the background.
            if (layoutParams.width == (ViewGroup.LayoutParams.WRAP_CONTENT) || layoutParams.height == (ViewGroup.LayoutParams.WRAP_CONTENT)) {
                layoutParams = adaptViewWithWrap(percent, rootView);
            }
            // Margins are scaled only for these four LayoutParams classes; any other type keeps
            // its margins. Negative margins are scaled too, unlike padding below.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
                lp.leftMargin = (int) (lp.leftMargin * percent);
                lp.topMargin = (int) (lp.topMargin * percent);
                lp.rightMargin = (int) (lp.rightMargin * percent);
                lp.bottomMargin = (int) (lp.bottomMargin * percent);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                lp.leftMargin = (int) (lp.leftMargin * percent);
                lp.topMargin = (int) (lp.topMargin * percent);
                lp.rightMargin = (int) (lp.rightMargin * percent);
                lp.bottomMargin = (int) (lp.bottomMargin * percent);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
                lp.leftMargin = (int) (lp.leftMargin * percent);
                lp.topMargin = (int) (lp.topMargin * percent);
                lp.rightMargin = (int) (lp.rightMargin * percent);
                lp.bottomMargin = (int) (lp.bottomMargin * percent);
            } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
                lp.leftMargin = (int) (lp.leftMargin * percent);
                lp.topMargin = (int) (lp.topMargin * percent);
                lp.rightMargin = (int) (lp.rightMargin * percent);
                lp.bottomMargin = (int) (lp.bottomMargin * percent);
            }
            // Writing the params back is what triggers a new layout with the changed values.
            rootView.setLayoutParams(layoutParams);
            int paddingLeft = rootView.getPaddingLeft();
            int paddingTop = rootView.getPaddingTop();
            int paddingRight = rootView.getPaddingRight();
            int paddingBottom = rootView.getPaddingBottom();
            // Only positive padding is scaled; zero and negative values stay as they are.
            paddingLeft = paddingLeft > 0 ? (int) (paddingLeft * percent) : paddingLeft;
            paddingTop = paddingTop > 0 ? (int) (paddingTop * percent) : paddingTop;
            paddingRight = paddingRight > 0 ? (int) (paddingRight * percent) : paddingRight;
            paddingBottom = paddingBottom > 0 ? (int) (paddingBottom * percent) : paddingBottom;
            rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // This branch runs even when the view has no LayoutParams. Subclasses such as Button and
        // ImageButton also take these paths.
        if (rootView instanceof TextView) {
            adaptTextView(context, percent, (TextView) rootView);
        } else if (rootView instanceof ImageView) {
            ImageView imageView = (ImageView) rootView;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            adaptImageDrawable(context, percent, imageView);
        }
    }

    /**
     * For a view with a background, turns a WRAP_CONTENT side into a fixed size: the background's
     * intrinsic size times percent. For example, a 40x20 background at percent 2 becomes 80x40.
     * TextViews and ViewGroups keep WRAP_CONTENT, since their content is scaled on its own. A
     * negative intrinsic size also keeps WRAP_CONTENT. A side set to 0 matches no branch and takes
     * the background's unscaled intrinsic size. Without a background, nothing changes.
     */
    private static ViewGroup.LayoutParams adaptViewWithWrap(float percent, View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            Drawable background = rootView.getBackground();
            if (background != null) {
                int newWidth;
                int newHeight;
                newWidth = background.getIntrinsicWidth();
                newHeight = background.getIntrinsicHeight();
                // A positive size has already been scaled by adaptJust, so it is copied unchanged.
                if (layoutParams.width > 0) {
                    newWidth = layoutParams.width;
                } else if (layoutParams.width == (ViewGroup.LayoutParams.WRAP_CONTENT)) {
                    if (newWidth > 0 && !(rootView instanceof TextView || rootView instanceof ViewGroup)) {
                        newWidth = (int) (newWidth * percent);
                    } else {
                        newWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else if (layoutParams.width == (ViewGroup.LayoutParams.MATCH_PARENT)) {
                    newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (layoutParams.height > 0) {
                    newHeight = layoutParams.height;
                } else if (layoutParams.height == (ViewGroup.LayoutParams.WRAP_CONTENT)) {
                    if (newHeight > 0 && !(rootView instanceof TextView || rootView instanceof ViewGroup)) {
                        newHeight = (int) (newHeight * percent);
                    } else {
                        newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else if (layoutParams.height == (ViewGroup.LayoutParams.MATCH_PARENT)) {
                    newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
            }
        }
        return layoutParams;
    }

    private static void adaptTextView(Context context, float percent, TextView textView) {
        // getTextSize is in pixels, so the new size is set in pixels to avoid applying density a
        // second time. For example, 42 px at percent 1.5 becomes 63 px.
        float oldTextSize = textView.getTextSize();
        float newTextSize = oldTextSize * percent;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        // Every adapted TextView loses its font padding, whatever its XML says.
        textView.setIncludeFontPadding(false);

        int oldMaxWidth = textView.getMaxWidth();
        int oldMaxHeight = textView.getMaxHeight();
        // Only a positive limit below Integer.MAX_VALUE, which means unbounded, is scaled; any
        // other value is left alone.
        if (oldMaxWidth > 0 && oldMaxWidth < Integer.MAX_VALUE) {
            textView.setMaxWidth(Math.min((int) (oldMaxWidth * percent), Integer.MAX_VALUE));
        }
        if (oldMaxHeight > 0 && oldMaxHeight < Integer.MAX_VALUE) {
            textView.setMaxHeight(Math.min((int) (oldMaxHeight * percent), Integer.MAX_VALUE));
        }
        Drawable drawableleft = null;
        Drawable drawableright = null;
        Drawable drawabletop = null;
        Drawable drawablebottom = null;
        // The array is ordered left, top, right, bottom.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawableleft = drawables[0];
        drawabletop = drawables[1];
        drawableright = drawables[2];
        drawablebottom = drawables[3];
        if (drawableleft != null) {
            int oldwidth = drawableleft.getIntrinsicWidth();
            int oldheight = drawableleft.getIntrinsicHeight();
            // Each side is resized from its intrinsic size; for example, a 24x24 icon at percent
            // 1.5 becomes 36x36.
            int intrinsicWidth = (int) (oldwidth * percent);
            int intrinsicHeight = (int) (oldheight * percent);
            // A side whose drawable is neither a BitmapDrawable nor a GradientDrawable becomes
            // null here, and keeps its original drawable below.
            drawableleft = createScaleDrawable(context, intrinsicWidth, intrinsicHeight, drawableleft);

        }
        if (drawabletop != null) {
            int oldwidth = drawabletop.getIntrinsicWidth();
            int oldheight = drawabletop.getIntrinsicHeight();
            int intrinsicWidth = (int) (oldwidth * percent);
            int intrinsicHeight = (int) (oldheight * percent);
            drawabletop = createScaleDrawable(context, intrinsicWidth, intrinsicHeight, drawabletop);
        }
        if (drawableright != null) {
            int oldwidth = drawableright.getIntrinsicWidth();
            int oldheight = drawableright.getIntrinsicHeight();
            int intrinsicWidth = (int) (oldwidth * percent);
            int intrinsicHeight = (int) (oldheight * percent);
            drawableright = createScaleDrawable(context, intrinsicWidth, intrinsicHeight, drawableright);
        }
        if (drawablebottom != null) {
            int oldwidth = drawablebottom.getIntrinsicWidth();
            int oldheight = drawablebottom.getIntrinsicHeight();
            int intrinsicWidth = (int) (oldwidth * percent);
            int intrinsicHeight = (int) (oldheight * percent);
            drawablebottom = createScaleDrawable(context, intrinsicWidth, intrinsicHeight, drawablebottom);
        }
        // setCompoundDrawables uses the bounds set in createScaleDrawable rather than the
        // intrinsic size. A side that was not replaced gets its original drawable back.
        if (drawableleft != null || drawabletop != null || drawableright != null || drawablebottom != null) {
            textView.setCompoundDrawables(drawableleft != null ? drawableleft : drawables[0],
                    drawabletop != null ? drawabletop : drawables[1],
                    drawableright != null ? drawableright : drawables[2],
                    drawablebottom != null ? drawablebottom : drawables[3]);
        }
    }

    private static void adaptImageDrawable(Context context, float percent, ImageView imageView) {
        int oldMaxWidth = imageView.getMaxWidth();
        int oldMaxHeight = imageView.getMaxHeight();
        if (oldMaxWidth > 0 && oldMaxWidth < Integer.MAX_VALUE) {
            imageView.setMaxWidth(Math.min((int) (oldMaxWidth * percent), Integer.MAX_VALUE));
        }
        if (oldMaxHeight > 0 && oldMaxHeight < Integer.MAX_VALUE) {
            imageView.setMaxHeight(Math.min((int) (oldMaxHeight * percent), Integer.MAX_VALUE));
        }
        // A VoiceImageView receives the factor through its own setter, in addition to the scaling
        // below.
        if (imageView instanceof VoiceImageView) {
            ((VoiceImageView) imageView).setScale(percent);
        }
        Drawable oldDrawable = imageView.getDrawable();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null && oldDrawable != null) {
            int oldWidth = oldDrawable.getIntrinsicWidth();
            int oldHeight = oldDrawable.getIntrinsicHeight();
            // When the drawable's intrinsic size already equals the scaled layout size (for
            // example, both 60x60), the image is kept as it is.
            if (oldWidth == lp.width && oldHeight == lp.height) {
                return;
            }
            int newWidth = (int) (oldWidth * percent);
            int newHeight = (int) (oldHeight * percent);
            // A drawable with no intrinsic size reports -1 and gives non-positive values, so it is
            // left unchanged.
            if (newWidth > 0 && newHeight > 0) {
                Drawable drawable = createScaleDrawable(context, newWidth, newHeight, oldDrawable);
                // Unsupported drawable types come back as null, and the old image stays.
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * Returns a drawable of the requested size with its bounds set, or null for any type other
     * than BitmapDrawable or GradientDrawable. A BitmapDrawable yields a new drawable over a newly
     * allocated scaled bitmap, using the context's resources. A GradientDrawable is mutated, so
     * resizing does not change other drawables that share its state, and that same object is
     * returned.
     */
    public static Drawable createScaleDrawable(Context context, int newWidth, int newHeight, Drawable oldDrawable) {
        if (oldDrawable instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) oldDrawable;
            Bitmap bmp = drawable.getBitmap();
            // Passing true applies filtering while scaling, which smooths the resized bitmap.
            Bitmap newBmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
            drawable = new BitmapDrawable(context.getResources(), newBmp);
            drawable.setBounds(0, 0, newWidth, newHeight);
            return drawable;
        } else if (oldDrawable instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) oldDrawable.mutate();
            drawable.setSize(newWidth, newHeight);
            drawable.setBounds(0, 0, newWidth, newHeight);
            return drawable;
        }
        return null;
    }
}
