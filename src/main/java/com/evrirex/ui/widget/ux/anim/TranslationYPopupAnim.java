/*
 * Slides a bound popup's content view in and out vertically with a spring on its translationY. If
 * bit 8 of the callback's start position is set, the view travels from or to one content height
 * below its resting place; otherwise it uses one height above. exitAnim reports completion through
 * the callback, even when no window is bound, so the owner can complete its dismiss.
 */
package com.evrirex.ui.widget.ux.anim;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.evrirex.ui.util.SpringAnimUtils;

public class TranslationYPopupAnim extends BasePopupAnim {
    @Override
    public void enterAnim() {
        final SpringForce springDefault = SpringAnimUtils.getSpringDefault();
        if (popupWindow == null) {
            return;
        }
        // Animates the view's translationY property directly, so no update listener is needed.
        final SpringAnimation animation = new SpringAnimation(popupWindow.getContentView(), DynamicAnimation.TRANSLATION_Y);
        animation.setSpring(springDefault);
        // Setting the final position after setSpring still takes effect because the animation
        // holds this same SpringForce object.
        springDefault.setFinalPosition(0);
        // bit 8: animation starts from the bottom edge
        if (callback != null && (callback.getAnimStart() & 8) == 8) {
            // Example: a content view 300 pixels tall starts at 300 and springs back to 0.
            animation.setStartValue(popupWindow.getContentView().getHeight());
        } else {
            animation.setStartValue(-1 * popupWindow.getContentView().getHeight());
        }
        animation.start();
    }

    @Override
    public void exitAnim() {
        final SpringForce springDefault = SpringAnimUtils.getSpringDefault();
        if (popupWindow == null) {
            // Reporting completion without a window lets the owner's dismiss finish instead of
            // leaving it stuck in its dismissing state.
            if (callback != null) {
                callback.onAnimFinished();
            }
            return;
        }
        final SpringAnimation anim = new SpringAnimation(popupWindow.getContentView(), DynamicAnimation.TRANSLATION_Y);
        anim.setSpring(springDefault);
        anim.setStartValue(0);
        // bit 8: animation starts from the bottom edge
        if (callback != null && (callback.getAnimStart() & 8) == 8) {
            springDefault.setFinalPosition(popupWindow.getContentView().getHeight());
        } else {
            springDefault.setFinalPosition(-1 * popupWindow.getContentView().getHeight());
        }
        anim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                if (callback != null) {
                    callback.onAnimFinished();
                }
                anim.removeEndListener(this);
            }
        });
        anim.start();
    }
}
