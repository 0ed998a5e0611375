/*
 * Scales and fades a bound popup's content view in and out using springs that animate a detached
 * float between 0 and 1. enterAnim runs a soft spring from 0 to 1 and copies each value into
 * scaleX, scaleY and alpha. exitAnim runs a sharp spring from 1 to 0 the same way. When the
 * callback enables dimming, it also fades the window's dim amount. When it ends, it reports
 * through the callback so the owner can close the window. Both methods rely on the inherited
 * popupWindow and callback fields.
 */
package com.evrirex.ui.widget.ux.anim;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.evrirex.ui.util.SpringAnimUtils;
import com.evrirex.ui.widget.popup.PopupUtils;

public class ScalePopupAnim extends BasePopupAnim {

    @Override
    public void enterAnim() {

        // The null check runs on every frame, so frames that arrive while popupWindow is null do
        // nothing instead of throwing.
        final DynamicAnimation.OnAnimationUpdateListener enterUpdateListener = new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                if (popupWindow != null) {
                    popupWindow.getContentView().setScaleX(value);
                    popupWindow.getContentView().setScaleY(value);
                    popupWindow.getContentView().setAlpha(value);
                }
            }
        };

        // Rest position 1 means full size and full opacity. It is set on the SpringForce instance
        // returned by SpringAnimUtils.
        final SpringForce springSoft = SpringAnimUtils.getSpringSoft();
        springSoft.setFinalPosition(1f);

        // A FloatValueHolder animates a plain number rather than a view property, so the listener
        // can feed one value into three properties.
        final SpringAnimation anim = new SpringAnimation(new FloatValueHolder());
        // Sets how small a change still counts as visible, which decides when the spring is
        // treated as settled.
        anim.setMinimumVisibleChange(0.00390625f);
        anim.setStartValue(0);
        anim.setSpring(springSoft);
        anim.addUpdateListener(enterUpdateListener);
        // Both listeners are removed when the animation ends or is cancelled, so a later start of
        // this animation object would not fire them again.
        anim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                anim.removeEndListener(this);
                anim.removeUpdateListener(enterUpdateListener);
            }
        });
        anim.start();
    }

    @Override
    public void exitAnim() {
        final SpringForce springSharp = SpringAnimUtils.getSpringSharp();
        springSharp.setFinalPosition(0);

        final SpringAnimation anim = new SpringAnimation(new FloatValueHolder());
        anim.setMinimumVisibleChange(0.00390625f);
        anim.setStartValue(1);
        anim.setSpring(springSharp);

        // Container, window manager and layout params are captured once before the spring starts.
        // Unlike enterAnim, this requires popupWindow to be non-null.
        final View container = PopupUtils.getPopupWindowContainer(popupWindow);
        final WindowManager wm = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // The starting dim is kept so each frame can scale it. With dimAmount 0.5 and value 0.4
        // the window dims at 0.2, reaching 0 as the spring settles.
        final float dimAmount = p.dimAmount;

        final DynamicAnimation.OnAnimationUpdateListener exitListener = new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                popupWindow.getContentView().setScaleX(value);
                popupWindow.getContentView().setScaleY(value);
                popupWindow.getContentView().setAlpha(value);
                if (callback != null && callback.isDimEnable()) {
                    p.dimAmount = dimAmount * value;
                    // updateViewLayout pushes the changed dimAmount to the window on every frame.
                    wm.updateViewLayout(container, p);
                }
            }
        };
        anim.addUpdateListener(exitListener);
        anim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                anim.removeEndListener(this);
                anim.removeUpdateListener(exitListener);
                if (callback != null) {
                    // This also runs after a cancel, because canceled is not checked, so the owner
                    // always gets to finish dismissing.
                    callback.onAnimFinished();
                }
            }
        });
        anim.start();
    }
}
