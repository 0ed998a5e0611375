package com.garrora.tiku.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge on the top-right corner of a target view: type 1 is a plain dot, type 2 shows a
 * count. setTargetView puts the target and the badge in one FrameLayout (the target's own parent
 * when that already is a FrameLayout).
 */
public class BadgeView extends TextView {

    private int type = 1;
    private int badgeCount;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF4B4B"));
        bg.setCornerRadius(dp(9));
        setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP);
        setLayoutParams(lp);
        applyType();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getType() {
        return type;
    }

    /**
     * 1: dot, 2: count
     */
    public void setType(int type) {
        this.type = type;
        applyType();
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        applyType();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    private void applyType() {
        if (type == 2) {
            setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
            setMinWidth(dp(18));
            setMinHeight(dp(18));
            setPadding(dp(4), 0, dp(4), 0);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            setText("");
            setMinWidth(dp(8));
            setMinHeight(dp(8));
            setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.width = dp(8);
                lp.height = dp(8);
            }
        }
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            setLayoutParams(lp);
        }
    }

    public void setTargetView(View target) {
        onRelease();
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    /**
     * Takes the badge off the screen.
     */
    public void onRelease() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
