/*
 * Displays a drawable in an ImageView with either a fixed fade-in or a caller-supplied animation.
 * A reflective handle to Animation.clone is looked up once when the class loads and is shared by
 * every call, so a caller's animation can be copied before it starts. When the lookup or the copy
 * fails, the caller's own animation object is started instead.
 */
package org.xutils.xutils.image;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.xutils.common.util.LogUtil;

public final class ImageAnimationHelper {

    /**
     * Null when the reflective lookup failed; animationDisplay then skips cloning and starts the
     * given animation directly.
     */
    private static final Method cloneMethod;

    static {
        Method result = null;
        try {
            result = Animation.class.getDeclaredMethod("clone");
            result.setAccessible(true);
        } catch (Throwable th) {
            LogUtil.w(th.getMessage(), th);
        }
        cloneMethod = result;
    }

    private ImageAnimationHelper() {
    }

    public static void fadeInDisplay(final ImageView imageView, Drawable drawable) {
        // Alpha goes from 0 to 1 over 300 ms, with the decelerate interpolator slowing the change
        // toward the end.
        final AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        imageView.setImageDrawable(drawable);
        imageView.startAnimation(fadeInAnimation);
    }

    public static void animationDisplay(ImageView imageView, Drawable drawable, Animation fromAnimation) {
        imageView.setImageDrawable(drawable);
        if (cloneMethod != null && fromAnimation != null) {
            try {
                Animation animation = (Animation) cloneMethod.invoke(fromAnimation);
                imageView.startAnimation(animation);
            } catch (Throwable e) {
                imageView.startAnimation(fromAnimation);
            }
        } else {
            imageView.startAnimation(fromAnimation);
        }
    }
}
