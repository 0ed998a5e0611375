/*
 * Builds a batch of alpha and translation animations for views and plays them all at once.
 * alphaView and translateView each read the view's current value and skip the view when it is
 * already at the target. Otherwise they append ObjectAnimators to playlist. executeNow cancels any
 * set still running and starts a new AnimatorSet that plays every queued animator together. Start
 * values are captured when an animator is queued, not when it plays.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TranslateControler {
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Default length in milliseconds. The int argument named delay in the overloads is passed to
     * setDuration, so it is also a duration, not a wait before starting.
     */
    static final int DURATION = 100;
    private Context context;

    public TranslateControler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The set started by the last executeNow; a fresh set replaces it on each run rather than
     * being reused.
     */
    private AnimatorSet current;

    /**
     * 待执行的动画
     */
    private List<Animator> playlist;

    /**
     * 取消正在执行的动画并清空待执行的动画
     */
    public TranslateControler cancleHistory() {
        if (current != null) {
            current.cancel();
            current = null;
        }
        if (playlist != null) {
            playlist.clear();
        }
        return this;
    }

    public TranslateControler alphaView(View target, float endAlpha) {
        return alphaView(target, endAlpha, DURATION);
    }

    public TranslateControler alphaView(View target, float endAlpha, int delay) {
        if(target == null){
            return this;
        }
        float stratAlpha = target.getAlpha();
        if (stratAlpha == endAlpha) {
            return this;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "Alpha", stratAlpha,
                endAlpha).setDuration(delay);
        if (playlist == null) {
            playlist = new ArrayList<>();
        }
        playlist.add(objectAnimator);
        return this;
    }

    /**
     * @param endX   单位 DP
     * @param endY   单位 DP
     */
    public TranslateControler translateView(View target, int endX, int endY) {
        return translateView(target, endX, endY, DURATION);
    }

    public TranslateControler translateView(View target, int endX, int endY, int delay) {
        if(target == null){
            return this;
        }
        float startY = target.getTranslationY();
        float startX = target.getTranslationX();
        float floatEndX = SizeUtils.Dp2Px(context, endX);
        float floatEndY = SizeUtils.Dp2Px(context, endY);
        // Both axes must already match for the view to be skipped. If only one differs, animators
        // for both X and Y are still queued, and the unchanged one runs from a value to itself.
        if (startX == floatEndX && startY == floatEndY) {
            return this;
        }
        logger.i("startY=" + startY + " finalY=" + floatEndY + " startX=" + startX + " finalX=" + floatEndX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(target, "TranslationX", startX,
                floatEndX).setDuration(delay);
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(target, "TranslationY", startY,
                floatEndY).setDuration(delay);
        if (playlist == null) {
            playlist = new ArrayList<>();
        }
        playlist.add(xObjectAnimator);
        playlist.add(yObjectAnimator);
        return this;
    }

    /**
     * playlist is not cleared here, so a later executeNow replays the earlier animators along with
     * new ones unless cancleHistory runs first.
     */
    public TranslateControler executeNow() {
        if (playlist == null) {
            return this;
        }
        if (current != null) {
            current.cancel();
        }
        current = new AnimatorSet();
        current.playTogether(playlist);
        current.start();
        return this;
    }
}
