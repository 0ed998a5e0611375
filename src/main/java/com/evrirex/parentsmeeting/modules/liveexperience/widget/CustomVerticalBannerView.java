package com.evrirex.parentsmeeting.modules.liveexperience.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.LinkedList;

/**
 * 上下轮播的一行文字（体验课左上角“欢迎某某加入某课程”）：每 3 秒从下往上换一条，循环播放，
 * 每条前面显示 leftDrawable。setOwn(true) 后下一条从表头（自己的购课消息）重新开始。
 */
public class CustomVerticalBannerView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private LinkedList<SpannableString> list = new LinkedList<>();
    private int index;
    private Drawable leftDrawable;
    private boolean own;
    private boolean running;

    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running || list.isEmpty()) {
                return;
            }
            if (own) {
                own = false;
                index = 0;
            } else {
                index = (index + 1) % list.size();
            }
            setText(list.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public CustomVerticalBannerView(Context context) {
        this(context, null);
    }

    public CustomVerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        if (leftDrawable != null) {
            textView.setCompoundDrawables(leftDrawable, null, null, null);
        }
        return textView;
    }

    /** 轮播的内容；列表由调用方持有，之后往里加的条目也会播到 */
    public void setList(LinkedList<SpannableString> list) {
        this.list = list != null ? list : new LinkedList<SpannableString>();
        index = 0;
    }

    /** 每条前面的图标（调用方已设好 bounds） */
    public void setLeftDrawable(Drawable drawable) {
        this.leftDrawable = drawable;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /** 表头加了自己的购课消息：下一条从表头播 */
    public void setOwn(boolean own) {
        this.own = own;
    }

    /** 从第一条开始轮播 */
    public void startAnim() {
        removeCallbacks(switchRunnable);
        if (list.isEmpty()) {
            running = false;
            return;
        }
        running = true;
        index = 0;
        own = false;
        setCurrentText(list.get(0));
        postDelayed(switchRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(switchRunnable);
    }
}
