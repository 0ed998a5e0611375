/*
 * Rotates a list of strings through a TextSwitcher, showing one entry at a time with a
 * fade-and-slide change and a fixed pause between entries. setAnimTime installs this view as the
 * factory and builds the in and out animations. setTextStillTime creates the Handler whose
 * self-reposting message advances the entry, setInfoEntities copies a new list and resets the
 * index, and startAutoScroll starts the loop. A list with more than one entry only scrolls if
 * setTextStillTime ran before startAutoScroll; a single entry is shown once with no loop. Clicks
 * on the shown text report the index of the entry most recently shown.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 【一段时间滚动公告】
 */
public class SwitcherTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Private copy of the entries; stays null until setInfoEntities receives a non-null list.
     */
    private List<String> infoEntities;
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private Context mContext;
    private Handler mHandler;
    /**
     * Pause in milliseconds between entries; the handler reads it again on every repost.
     */
    private long delayedTime;
    private OnItemClickListener itemClickListener;

    private float mTextSize = 16f;
    private int mPadding = 5;
    private int mTextColor = Color.BLACK;
    /**
     * Index of the last entry shown, -1 meaning none shown since the list was last set; it keeps
     * growing and is reduced modulo the list size wherever it is used.
     */
    private int currentId = -1;

    public SwitcherTextView(Context context) {
        this(context, null);
    }

    public SwitcherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 设置入动画与出动画
     *
     * @param animDuration 每次运动时间
     * @param offsetDis    上下偏移距离
     */
    public void setAnimTime(long animDuration, int offsetDis) {
        // ViewSwitcher builds its two child views through makeView during setFactory, so the text
        // size, padding and color from setText(float, int, int) must be set before this method
        // runs or the defaults are used.
        setFactory(this);
        AnimationSet inAnim = new AnimationSet(true);
        AnimationSet outAnim = new AnimationSet(true);

        AlphaAnimation inAlpha = new AlphaAnimation(0, 1);
        // Incoming text starts offsetDis pixels below its place and slides up while fading in;
        // outgoing text slides up by offsetDis while fading out. With offsetDis 40, new text moves
        // from y 40 to 0 and old text from 0 to -40.
        TranslateAnimation inTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, offsetDis, Animation.ABSOLUTE, 0);
        inAnim.addAnimation(inAlpha);
        inAnim.addAnimation(inTranslate);
        inAnim.setDuration(animDuration);

        AlphaAnimation outAlpha = new AlphaAnimation(1, 0);
        TranslateAnimation outTranslate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -offsetDis);
        outAnim.addAnimation(outAlpha);
        outAnim.addAnimation(outTranslate);
        outAnim.setDuration(animDuration);

        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }

    /**
     * 设置停留时间
     *
     * @param delayedTime
     */
    public void setTextStillTime(long delayedTime) {
        this.delayedTime = delayedTime;
        // A Handler built without a Looper binds to the calling thread's looper, so this must be
        // called on the UI thread for setText to run there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FLAG_START_AUTO_SCROLL) {
                    setTextMessage();
                    // Reposting itself keeps the loop alive until stopAutoScroll or remove takes
                    // the pending message away.
                    mHandler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, SwitcherTextView.this.delayedTime);
                }
            }
        };
    }

    private void setTextMessage() {
        if (infoEntities != null && infoEntities.size() > 0) {
            // With three entries the index goes -1 to 0, 1, 2, then 3 % 3 wraps back to entry 0.
            currentId++;
            String msg = infoEntities.get(currentId % infoEntities.size());

            // A null entry is shown as empty text rather than passed on as null.
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            setText(msg);
        }
    }

    /**
     * Only stores the style; it reaches views created by makeView afterwards and does not restyle
     * views that already exist.
     */
    public void setText(float textSize, int padding, int color) {
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.mTextColor = color;
    }

    /**
     * 获取最新的消息集合
     *
     * @return
     */
    public List<String> getInfoEntities() {
        return infoEntities;
    }

    /**
     * 设置最新的消息集合
     *
     * @param infoEntities
     */
    public void setInfoEntities(List<String> infoEntities) {
        // A null list is ignored, leaving the current entries and any running scroll as they are.
        if (infoEntities == null) {
            return;
        }
        // Scrolling stops when the list is replaced, and the caller has to call startAutoScroll
        // again to resume.
        stopAutoScroll();
        if (this.infoEntities == null) {
            this.infoEntities = new ArrayList<>();
        }
        this.infoEntities.clear();
        this.infoEntities.addAll(infoEntities);
        // Resetting the index makes the next entry shown be index 0 of the new list.
        currentId = -1;
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        if (infoEntities == null) {
            return;
        }
        // A single entry is shown once with no repeating message; each further call still advances
        // currentId. An empty list takes the other branch, where the loop runs but setTextMessage
        // shows nothing.
        if (infoEntities.size() == 1) {
            setTextMessage();
        } else {
            if (mHandler != null) {
                // The first entry appears at once, and each following entry appears after
                // delayedTime.
                mHandler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
            }
        }
    }

    public void stopAutoScroll() {
        if (mHandler != null) {
            mHandler.removeMessages(FLAG_START_AUTO_SCROLL);
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        // Each entry is kept to one left-aligned, vertically centered line, with overflow cut off
        // by an ellipsis at the end.
        t.setGravity(Gravity.LEFT | Gravity.CENTER);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(mTextColor);
        t.setTextSize(mTextSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported before the first entry has been shown. Otherwise the
                // position is the wrapped index of the visible entry, e.g. currentId 4 with three
                // entries gives 1.
                if (itemClickListener != null && infoEntities != null && infoEntities.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % infoEntities.size());
                }
            }
        });
        return t;
    }

    public void remove() {
        if (mHandler != null) {
            // Passing null clears every pending message and callback on the handler, not only the
            // scroll message.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public interface OnItemClickListener {
        /**
         * 子项点击事件
         *
         * @param position
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
