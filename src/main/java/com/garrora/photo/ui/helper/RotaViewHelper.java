/*
 * Turns a set of camera overlay controls when the device orientation changes between portrait (0)
 * and the two landscape readings (90 and 270). rota turns four images and a text view together in
 * one AnimatorSet. It also moves the text view toward the edge it should sit against in landscape.
 * It returns the rotation tag for the new orientation, which the caller passes back as rotaOld on
 * the next change.
 */
package com.garrora.photo.ui.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.Utils;

/**
 * 按新旧方向旋转各控件，返回旋转后的角度标记
 */
public class RotaViewHelper {
    /**
     * Orientation pairs other than the five handled ones, including 270 to 90 and any unchanged
     * value, take the final branch. It reads the text view's measured size, so it needs that view
     * to have been laid out already.
     */
    public int rota(int rotaOld, int rotaNew, Context context, ImageView imgFront, ImageView imgBack, ImageView imgQrFront, ImageView imgQrBack, TextView txvOutsideClick) {
        if (context == null ||
                imgFront == null ||
                imgBack == null ||
                imgQrFront == null ||
                imgQrBack == null ||
                txvOutsideClick == null) {
            // With any view or the context missing, nothing is animated and 0 is returned.
            return 0;
        }

        int tag = 0;
        ObjectAnimator textAni1 = null;
        ObjectAnimator imgFrontAni1 = null;
        ObjectAnimator imgBackAni1 = null;
        ObjectAnimator imgQrFrontAni1 = null;
        ObjectAnimator imgQrBackAni1 = null;

        ObjectAnimator textAni2 = null;
        ObjectAnimator textAni3 = null;
        // Portrait to 90: the views turn to -90 degrees and the returned tag is 270, the same
        // orientation as -90.
        if (rotaOld == 0 && rotaNew == 90) {
            tag = 270;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", 0, -90);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", 0, -90);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", 0, -90);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", 0, -90);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", 0, -90);

            float x1 = 0;
            // Simplifies to (W - h) / 2 - D, where W is the screen width, h the text view's
            // measured height and D is 39 dp in px. With W = 1080 and h = 120 this is 480 - D. The
            // height goes into the x offset because a view turned 90 degrees spans its height
            // along x.
            float x2 = Utils.getWidthInPx(context) - (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f - txvOutsideClick.getMeasuredHeight() - CommonUtil.dpToPx(39);
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
            float y1 = 0;
            // Moves the text up by half the spare height: with a screen height of 1920 and a
            // measured width of 400 this gives -760.
            float y2 = -((Utils.getHeightInPx(context) - txvOutsideClick.getMeasuredWidth()) / 2);
            textAni3 = ObjectAnimator.ofFloat(txvOutsideClick, "translationY", y1, y2);
        } else if (rotaOld == 90 && rotaNew == 0) {
            tag = 0;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", -90, 0);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", -90, 0);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", -90, 0);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", -90, 0);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", -90, 0);

            float x1 = Utils.getWidthInPx(context) - (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f - txvOutsideClick.getMeasuredHeight() - CommonUtil.dpToPx(39);
            float x2 = 0;
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
            float y1 = -((Utils.getHeightInPx(context) - txvOutsideClick.getMeasuredWidth()) / 2);
            float y2 = 0;
            textAni3 = ObjectAnimator.ofFloat(txvOutsideClick, "translationY", y1, y2);
        } else if (rotaOld == 0 && rotaNew == 270) {
            tag = 90;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", 0, 90);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", 0, 90);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", 0, 90);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", 0, 90);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", 0, 90);

            float x1 = 0;
            float x2 = -(-(Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f + CommonUtil.dpToPx(39));
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
            float y1 = 0;
            float y2 = -((Utils.getHeightInPx(context) - txvOutsideClick.getMeasuredWidth()) / 2);
            textAni3 = ObjectAnimator.ofFloat(txvOutsideClick, "translationY", y1, y2);
        } else if (rotaOld == 270 && rotaNew == 0) {
            tag = 0;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", 90, 0);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", 90, 0);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", 90, 0);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", 90, 0);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", 90, 0);

            float x1 = -(-(Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f + CommonUtil.dpToPx(39));
            float x2 = 0;
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
            float y1 = -((Utils.getHeightInPx(context) - txvOutsideClick.getMeasuredWidth()) / 2);
            float y2 = 0;
            textAni3 = ObjectAnimator.ofFloat(txvOutsideClick, "translationY", y1, y2);
        } else if (rotaOld == 90 && rotaNew == 270) {
            tag = 90;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", 270, 90);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", 270, 90);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", 270, 90);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", 270, 90);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", 270, 90);

            float x1 = Utils.getWidthInPx(context) - (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f - txvOutsideClick.getMeasuredHeight() - CommonUtil.dpToPx(39);
            float x2 = Utils.getWidthInPx(context) - (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f - txvOutsideClick.getMeasuredHeight() - CommonUtil.dpToPx(39);
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
        } else {
            tag = 270;
            textAni1 = ObjectAnimator.ofFloat(txvOutsideClick, "rotation", 90, 270);
            imgFrontAni1 = ObjectAnimator.ofFloat(imgFront, "rotation", 90, 270);
            imgBackAni1 = ObjectAnimator.ofFloat(imgBack, "rotation", 90, 270);
            imgQrFrontAni1 = ObjectAnimator.ofFloat(imgQrFront, "rotation", 90, 270);
            imgQrBackAni1 = ObjectAnimator.ofFloat(imgQrBack, "rotation", 90, 270);

            float x1 = (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f - CommonUtil.dpToPx(39);
            float x2 = Utils.getWidthInPx(context) - (Utils.getWidthInPx(context) - txvOutsideClick.getMeasuredHeight()) / 2f -
                    txvOutsideClick.getMeasuredHeight() - CommonUtil.dpToPx(39);
            textAni2 = ObjectAnimator.ofFloat(txvOutsideClick, "translationX", x1, x2);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // textAni3 stays null in the two landscape-to-landscape branches, so it is left out of the
        // set.
        if (textAni3 != null) {
            animatorSet.playTogether(textAni2, textAni3, textAni1, imgFrontAni1, imgBackAni1, imgQrFrontAni1, imgQrBackAni1);
        } else {
            animatorSet.playTogether(textAni2, textAni1, imgFrontAni1, imgBackAni1, imgQrFrontAni1, imgQrBackAni1);
        }
        animatorSet.start();
        // The returned tag is 0 for portrait, 270 after a turn to 90, and 90 after a turn to 270.
        // It is returned while the animation is still running.
        return tag;
    }
}
