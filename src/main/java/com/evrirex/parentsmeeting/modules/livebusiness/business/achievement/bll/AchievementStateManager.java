/*
 * Flies a gold or energy icon view to an on-screen anchor and applies the earned amount when it
 * arrives. Each animation method asks a provider registered on the context for anchor rectangles
 * and moves the view along a curve from its current margins to the centre of the first anchor. It
 * scales the view when the widths differ. When the flight ends, it calls updateAchieveState or
 * updateEnergyAchieveState and removes the view from its parent. The view's layout params must be
 * RelativeLayout.LayoutParams, because they are cast; with no provider or no anchors, nothing
 * plays and null is returned.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.BezierEvaluator;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.parentsmeeting.modules.livevideo.util.Point;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.List;

public class AchievementStateManager {

    /**
     * Follows the same flow as updateGold, but the anchors come from
     * IMotivateAchievementAction.getEnergyAnchorViews and the end step passes energyNum to
     * updateEnergyAchieveState. Returns the fly animator, or null when nothing is played.
     */
    public static ValueAnimator updateEnergy(final Context context, final View view, final int energyNum, Animator... animators) {
        final Logger logger = LiveLoggerFactory.getLogger("AchievementStateManager");
        IMotivateAchievementAction provide = ProxUtil.getProvide(context, IMotivateAchievementAction.class);
        if (provide != null) {
            List<AnchorViewInfo> anchorViews = provide.getEnergyAnchorViews();
            // The provider must return a non-null list, since only emptiness is checked.
            if (!anchorViews.isEmpty()) {
                AnchorViewInfo anchorView = anchorViews.get(0);
                int x = anchorView.getX();
                int y = anchorView.getY();
                int width = anchorView.getWidth();
                int height = anchorView.getHeight();
                //moveAnim
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                Point startP = new Point(lp.leftMargin, lp.topMargin);
                // The end margins centre the view over the anchor. For example, an anchor at x=300
                // with width 40 and a view 80 wide give a left margin of 300 - (80-40)/2 = 280;
                // the top margin works the same way with the heights.
                Point endP = new Point(x - (lp.width - width) / 2, y - (lp.height - height) / 2);
                // The curve's control point lies halfway between the start and end x values, at a
                // fixed y of 40.
                Point controlPoint = new Point(startP.x + (endP.x - startP.x) / 2F, 40F);

                ValueAnimator flyAnim = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startP, endP);
                flyAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point point = (Point) animation.getAnimatedValue();
                        // Each frame rewrites the margins from the curve point, truncated to int,
                        // and reapplies the params.
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        lps.topMargin = (int) point.getY();
                        lps.leftMargin = (int) point.getX();
                        LayoutParamsUtil.setViewLayoutParams(view, lps);
                    }
                });
                flyAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The counter is updated only once the flight ends, so the value changes
                        // when the icon arrives; after that the view detaches itself.
                        AchievementStateManager.updateEnergyAchieveState(context, energyNum);
                        //移除自己
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                });
                flyAnim.setDuration(500);

                //scaleAnim
                ValueAnimator scaleAnim = null;
                // Scaling runs only when the widths differ, and the width ratio is used for both
                // axes. For example, anchor width 40 and view width 80 scale the view from 1 to
                // 0.5 over the same 500 ms.
                if (width != lp.width) {
                    float scale = width / (float) lp.width;
                    scaleAnim = ValueAnimator.ofFloat(1F, scale);
                    scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float value = (Float) animation.getAnimatedValue();
                            logger.d("updateEnergy:scale=" + value);
                            view.setScaleX(value);
                            view.setScaleY(value);
                        }
                    });
                    scaleAnim.setDuration(500);
                }
                //playTogether
                AnimatorSet animatorSet = new AnimatorSet();
                if (scaleAnim != null) {
                    animatorSet.playTogether(scaleAnim);
                }
                animatorSet.playTogether(flyAnim);
                if (animators != null) {
                    animatorSet.playTogether(animators);
                }
                animatorSet.start();
                // Only the fly animator is returned, so listeners attached to it see the flight
                // and not the scale or the extra animators.
                return flyAnim;
            }
        }
        return null;
    }

    /**
     * 更新金币显示
     *
     * @return 金币图标动画
     */
    public static ValueAnimator updateGold(final Context context, final View view, final AchievementEntity data, Animator... animators) {
        // Anchors come from the IAchievementAction provider; AchievementBll's implementation
        // returns an empty list when it has no view, which ends this method with null.
        final Logger logger = LiveLoggerFactory.getLogger("AchievementStateManager");
        IAchievementAction provide = ProxUtil.getProvide(context, IAchievementAction.class);
        if (provide != null) {
            List<AnchorViewInfo> anchorViews = provide.getAnchorViews();
            if (!anchorViews.isEmpty()) {
                AnchorViewInfo anchorView = anchorViews.get(0);
                int x = anchorView.getX();
                int y = anchorView.getY();
                int width = anchorView.getWidth();
                int height = anchorView.getHeight();
                //moveAnim
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                Point startP = new Point(lp.leftMargin, lp.topMargin);
                Point endP = new Point(x - (lp.width - width) / 2, y - (lp.height - height) / 2);
                Point controlPoint = new Point(startP.x + (endP.x - startP.x) / 2F, 40F);

                ValueAnimator flyAnim = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startP, endP);
                flyAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point point = (Point) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        lps.topMargin = (int) point.getY();
                        lps.leftMargin = (int) point.getX();
                        LayoutParamsUtil.setViewLayoutParams(view, lps);
                    }
                });
                flyAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The whole entity is sent as a type 2 update. AchievementBll therefore
                        // adds data.getGold() to its stored gold, so a stored 30 plus a data gold
                        // of 5 gives 35.
                        AchievementStateManager.updateAchieveState(context, data);
                        //移除自己
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                    }
                });
                flyAnim.setDuration(500);

                //scaleAnim
                ValueAnimator scaleAnim = null;
                if (width != lp.width) {
                    float scale = width / (float) lp.width;
                    scaleAnim = ValueAnimator.ofFloat(1F, scale);
                    scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float value = (Float) animation.getAnimatedValue();
                            logger.d("updateGold:scale=" + value);
                            view.setScaleX(value);
                            view.setScaleY(value);
                        }
                    });
                    scaleAnim.setDuration(500);
                }
                //playTogether
                AnimatorSet animatorSet = new AnimatorSet();
                if (scaleAnim != null) {
                    animatorSet.playTogether(scaleAnim);
                }
                animatorSet.playTogether(flyAnim);
                if (animators != null) {
                    animatorSet.playTogether(animators);
                }
                animatorSet.start();
                return flyAnim;
            }
        }
        return null;
    }

    /**
     * 更新能量
     */
    public static void updateEnergyAchieveState(Context context, int energyNum) {
        // Passes energyNum unchanged to the motivation provider; nothing happens if none is
        // registered.
        IMotivateAchievementAction provide = ProxUtil.getProvide(context, IMotivateAchievementAction.class);
        if (provide != null) {
            provide.updateEnergy(energyNum);
        }
    }

    /**
     * 更新成就状态
     */
    public static void updateAchieveState(Context context, AchievementEntity data) {
        // A null entity or a missing provider is ignored. The right label is copied as-is, so a
        // negative value leaves AchievementBll's stored label unchanged.
        IAchievementAction provide = ProxUtil.getProvide(context, IAchievementAction.class);
        if (provide != null && data != null) {
            UpdateRequest updateRequest = new UpdateRequest();
            updateRequest.setUpdateType(2);
            updateRequest.setGoldNum(data.getGold());
            updateRequest.setEffectLevel(data.getEffectLevel());
            updateRequest.setContiRights(data.getContiRights());
            updateRequest.setRightLabel(data.getRightLabel());
            provide.update(updateRequest);
        }
    }
}
