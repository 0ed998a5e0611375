/*
 * Shows a drop-down PopupWindow under an anchor view holding several child views. One child at a
 * time slides in from above while the others slide out. addChild tags each child with an id, and
 * showChild picks the child to show by that id, opening the window with an alpha fade if it is
 * closed. lastShowId remembers the shown id, so asking for the same id again changes nothing.
 * Every running SpringAnimation is kept in animCache so that a new switch or a dismiss can cancel
 * it first. dismiss fades the root out and then closes the window; the listener gets
 * onDismissStart at once and onDismissEnd when the window is gone.
 */
package com.evrirex.ui.widget.ux;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.evrirex.ui.component.R;
import com.evrirex.ui.util.SpringAnimUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     title : 连续下拉弹窗
 *     desc  :
 *     </pre>
 */
public class DropDownPopup {

    private ViewGroup rootView;
    private final View anchor;
    private PopupWindow popupWindow;
    /**
     * Holds springs that have started but not finished. A spring that ends normally removes
     * itself; a cancelled spring is dropped by the clear() in cancelAllAnim.
     */
    private final List<SpringAnimation> animCache = new ArrayList<>();
    // When the close operation is performed, the animation is gradually executed according to the previous state
    // 当执行关闭操作时,依据上次状态从头到尾执行动画
    private Object lastShowId = null;
    // Offset
    // 偏移量
    private int offsetY;
    // Close listener
    // 关闭监听
    private OnDropDownPopupDismissListener onDismissListener;
    // Mark the closing status to prevent callback exceptions caused by multiclicking.
    // 标记关闭状态,避免多次点击而引起回调异常
    private boolean isDismissing;

    public DropDownPopup(View anchor) {
        this.anchor = anchor;
        initRootView();
        initPopup();
    }

    private void initRootView() {
        // Inflated with a null parent, so the layout root's own layout params are not applied, and
        // the PopupWindow sets the size instead.
        rootView = (ViewGroup) LayoutInflater.from(anchor.getContext())
                .inflate(R.layout.layout_ui_drop_down_popup, null);
        // A click on the root view itself closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopup() {
        // The width spans the parent. The height is replaced by calculateHeight() before each
        // opening and after setOffsetY. Animation style 0 turns off the window's own animation, so
        // only the spring animations play.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(0);
        if (popupWindow != null) {
            // Fires whenever the PopupWindow is dismissed, including at the end of the fade in
            // dismiss(), and forwards that as onDismissEnd.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onDismissListener != null) {
                        onDismissListener.onDismissEnd();
                    }
                }
            });
        }
    }

    public void addChild(View child, Object childId) {
        if (child == null) {
            return;
        }
        // A view can have only one parent, so the child is detached from any earlier parent first.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (rootView != null) {
            // New children start GONE, so adding a child never shows it; only showChild with a
            // matching id does.
            child.setVisibility(View.GONE);
            if (child.getLayoutParams() == null) {
                child.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The id is kept as a view tag and later compared with Objects.equals, so ids of equal
            // value, such as two boxed Integer 0, match.
            child.setTag(R.id.drop_down_popup_child_id, childId);
            rootView.addView(child);
        }
    }

    public void removeChild(View child) {
        if (rootView != null) {
            rootView.removeView(child);
        }
    }

    public void removeChildren() {
        if (rootView != null) {
            rootView.removeAllViews();
        }
    }

    /**
     * Sets the vertical offset and recalculates the popup height once the anchor is laid out.
     */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        if (popupWindow != null) {
            // The height depends on the anchor's position on screen, so it is computed in a
            // runnable posted to the anchor, after its pending layout.
            runAnchorInitialized(new Runnable() {
                @Override
                public void run() {
                    popupWindow.setHeight(calculateHeight());
                }
            });
        }
    }

    public void setOnDismissListener(OnDropDownPopupDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        // Shows the child whose id equals Integer 0. Children added with any other id stay hidden.
        showChild(0);
    }

    public void showChild(Object childId) {
        boolean noticeDelay = false;
        // Show popupWindow
        // 显示popupWindow
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // Because the window is opening now, the child's slide-in is delayed by 100 ms so
                // it follows the root's fade.
                noticeDelay = true;
                popupWindow.setHeight(calculateHeight());
                popupWindow.showAsDropDown(anchor);
                // Fades the root from alpha 0 to 1 with stiffness 256 and damping ratio 1, which
                // settles without overshoot.
                final SpringAnimation sa = new SpringAnimation(rootView, DynamicAnimation.ALPHA);
                SpringForce springDefault = new SpringForce();
                springDefault.setStiffness(256F);
                springDefault.setDampingRatio(1.0F);
                springDefault.setFinalPosition(1.0f);
                sa.setSpring(springDefault);
                sa.setStartValue(0.0f);
                sa.start();
            }
        }

        // An id equal to the last one leaves the children as they are; only the window opening
        // above can run.
        if (Objects.equals(lastShowId, childId)) {
            return;
        }

        // 取消所有动画,防止弹窗重复显示时引起动画重复执行
        final int childCount = rootView.getChildCount();
        // Stops springs from an earlier switch, so two springs never drive the same child's
        // translation at once.
        cancelAllAnim();

        View willShow = null;
        // Every child whose tag does not match slides out, and the last matching child is the one
        // shown.
        for (int i = 0; i < childCount; i++) {
            final View child = rootView.getChildAt(i);
            if (Objects.equals(child.getTag(R.id.drop_down_popup_child_id), childId)) {
                willShow = child;
            } else {
                hideChildWithAnim(child);
            }
        }
        // bringToFront draws the chosen child above the others as they slide out. lastShowId is
        // updated even when no child has the id.
        if (willShow != null) {
            // 前置需要显示的视图
            willShow.bringToFront();
            // 弹窗刚显示时延迟子视图动画
            showChildWithAnim(willShow, noticeDelay ? 100 : 0);
        }
        // 避免重复显示布局
        lastShowId = childId;
    }

    private void showChildWithAnim(final View v, int delay) {
        // Already visible children stay where they are. Others are made INVISIBLE so they are laid
        // out and have a height by the time the delayed runnable reads it.
        if (v == null || v.getVisibility() == View.VISIBLE) {
            return;
        }
        v.setVisibility(View.INVISIBLE);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.VISIBLE);
                final SpringAnimation sa = new SpringAnimation(v, DynamicAnimation.TRANSLATION_Y);
                SpringForce springDefault = SpringAnimUtils.getSpringDefault();
                springDefault.setFinalPosition(0);
                sa.setSpring(springDefault);
                // Starting at minus the height puts the child just above its own top edge; a 300
                // px child springs from -300 to 0.
                sa.setStartValue(v.getHeight() * -1f);
                animCache.add(sa);
                sa.start();
                // A normal end removes the spring from animCache. A cancelled spring stays in the
                // list for cancelAllAnim to clear.
                sa.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value,
                            float velocity) {
                        sa.removeEndListener(this);
                        if (!canceled) {
                            animCache.remove(sa);
                        }
                    }
                });
            }
        }, delay);
    }

    private void hideChildWithAnim(final View v) {
        if (v == null || v.getVisibility() == View.GONE) {
            return;
        }
        // Posted so the height is read after layout. The child springs from 0 up to minus its
        // height and is set GONE when the spring ends, whether it was cancelled or not.
        v.post(new Runnable() {
            @Override
            public void run() {
                final SpringAnimation sa = new SpringAnimation(v, DynamicAnimation.TRANSLATION_Y);
                SpringForce springDefault = SpringAnimUtils.getSpringDefault();
                springDefault.setFinalPosition(v.getHeight() * -1f);
                sa.setSpring(springDefault);
                sa.setStartValue(0);
                animCache.add(sa);
                sa.start();
                sa.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value,
                            float velocity) {
                        sa.removeEndListener(this);
                        if (!canceled) {
                            animCache.remove(sa);
                        }
                        v.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    /**
     * Make sure the View machine parameters are ready.
     * 确保View机参已准备就绪
     */
    private void runAnchorInitialized(final Runnable runnable) {
        // Queues the task on the anchor's message queue, so it runs after the anchor's pending
        // layout and its size and screen position are set.
        anchor.post(runnable);
    }

    /**
     * Calculate the popup height.
     * 计算弹窗高度
     */
    private int calculateHeight() {
        // The height runs from below the anchor to the bottom of the visible display frame, plus
        // offsetY. With the frame bottom at 2000, the anchor's top at 300 and its height 100, this
        // gives 2000 - 300 - 100 = 1600 px, or 1650 with offsetY 50.
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            final Rect visibleRect = new Rect();
            anchor.getWindowVisibleDisplayFrame(visibleRect);
            return visibleRect.bottom - location[1] - anchor.getHeight() + offsetY;
        }
        return 0;
    }

    private void cancelAllAnim() {
        // Cancelling a running spring calls its end listeners with canceled true. Those listeners
        // do not remove from animCache, so this iteration is not disturbed, and the list is
        // emptied afterwards.
        final Iterator<SpringAnimation> iterator = animCache.iterator();
        while (iterator.hasNext()) {
            SpringAnimation next = iterator.next();
            next.cancel();
        }
        animCache.clear();
    }

    /**
     * Returns the first child whose tag equals childId, or null when no child has it or there is
     * no root view.
     */
    private View getChildWithId(Object childId) {
        if (rootView == null) {
            return null;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (Objects.equals(child.getTag(R.id.drop_down_popup_child_id), childId)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Calls made while the fade runs are ignored. isDismissing is cleared when the fade ends
        // or is cancelled.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        // Cancel all animations, execute uniform close animation
        // 取消所有动画,执行统一关闭动画
        cancelAllAnim();
        // Hide Child
        // 隐藏子视图
        hideChildWithAnim(getChildWithId(lastShowId));
        // Resetting to -1 makes the next showChild with any other id run the child switch again.
        lastShowId = -1;
        // In order to simplify the process, it is only necessary to adjust the shadow to hide
        // The subwindow follows the movement of the parent window to vanish
        // 为了简化流程,只需要调整阴影进行隐藏即可,子窗口跟随父窗口移动消失
        final SpringAnimation sa = new SpringAnimation(rootView, DynamicAnimation.ALPHA);
        // Fades the root from 1 to 0. The window closes only after a normal end; a cancelled fade,
        // for example from cancelAllAnim in showChild, restores alpha 1 and keeps the window open.
        sa.setStartValue(1.0f);
        SpringForce springDefault = SpringAnimUtils.getSpringDefault();
        springDefault.setFinalPosition(0f);
        sa.setSpring(springDefault);
        sa.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                sa.removeEndListener(this);
                isDismissing = false;
                if (!canceled) {
                    animCache.remove(sa);
                    // 关闭PopupWindow
                    popupWindow.dismiss();
                } else {
                    // 恢复设置的数据
                    rootView.setAlpha(1.0f);
                }
            }
        });
        // Cached so that a showChild during the fade can cancel it.
        animCache.add(sa);
        sa.start();
        // onDismissStart will not be called when popupWindow.dismiss() executes
        // Must be ahead of time
        // 当popupWindow.dismiss() 执行时不会调用onDismissStart,必须提前
        if (onDismissListener != null) {
            // onDismissStart fires as soon as the fade starts, before onDismissEnd arrives from
            // the window's listener.
            onDismissListener.onDismissStart();
        }
    }

    /**
     * onDismissStart comes when dismiss() begins its fade, and onDismissEnd when the PopupWindow
     * itself reports that it was dismissed.
     */
    public interface OnDropDownPopupDismissListener {

        void onDismissStart();

        void onDismissEnd();
    }
}
