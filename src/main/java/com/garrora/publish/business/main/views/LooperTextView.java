/*
 * Rotates through a list of notice items, showing each item's content text in one of two stacked
 * rows inflated from the same layout. The outgoing row slides up while the incoming one rises from
 * below. setTipList resets the index, blanks both rows and fills the first. With more than one
 * item it starts a swap, and the end of each incoming animation starts the next, so the loop
 * drives itself. curTipIndex is shared by the text picker, the parity test that picks which row
 * moves in, and clickIndex, which reads it back to open the item on screen.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.List;

public class LooperTextView extends FrameLayout {
    /**
     * A slide takes 1000 ms after a 2000 ms start offset, so each text rests about 2 s and a full
     * cycle runs about 3 s. The same 1000 ms is also the minimum gap between swaps.
     */
    private static final int ANIM_DURATION = 1000;
    private static final int ANIM_DELAYED_MILLIONS = 2000;

    private List<MsgNoticeBean.MsgItem> tipList;
    Context mContext;
    /**
     * Counts texts handed out since the last reset, not the visible position, and its parity picks
     * which row receives the next text.
     */
    private int curTipIndex =  0  ;

    private Animation animIn;
    private Animation animOut;

    private long lastTimeMillis;

    private View tipOut;
    private View tipIn;

    public LooperTextView(Context context) {
        super(context);
        mContext = context;
        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initTipFrame();
        initAnimation();
    }

    private void initTipFrame() {
        tipOut = newTextView();

        tipIn = newTextView();
        addView(tipIn);
        addView(tipOut);

    }

    private View newTextView() {
        // Inflated with no parent, so the item layout root's own layout params are not applied and
        // the frame's defaults are used when it is added.
        return LayoutInflater.from(mContext).inflate(R.layout.item_msg_notice, null, false);
    }

    private void initAnimation() {
        animOut = newAnimation(0.f, -1.f);
        animIn = newAnimation(1.f, 0.f);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Y values are fractions of the animated view's own height, so -1 puts it one full height
     * above its place and 1 one height below.
     */
    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(ANIM_DURATION);
        animation.setStartOffset(ANIM_DELAYED_MILLIONS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void updateTipAndPlayAnimationWithCheck() {
        // Drops a trigger that arrives within 1000 ms of the previous swap; a normal animation end
        // comes about 3 s later and passes.
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }

        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    private void updateTipAndPlayAnimation() {
        try {
            // A single item is shown without motion. Any exception from a swap is caught below and
            // logged.
            if (tipList.size() == 1){
                return;
            }
            if (tipOut == null  || tipIn ==null){
                return;
            }
            // Trace: after setTipList, curTipIndex is 1 with item 0 on tipOut, so the odd branch
            // puts item 1 on tipIn, sends tipOut out and tipIn in. getNextTip leaves the index at
            // 2, so the next swap takes the even branch and refills tipOut, and the rows alternate
            // from then on.
            if (curTipIndex % 2 == 0) {
                updateTip(tipOut);
                tipIn.startAnimation(animOut);
                tipOut.startAnimation(animIn);
                bringChildToFront(tipIn);
            } else {
                updateTip(tipIn);
                tipOut.startAnimation(animOut);
                tipIn.startAnimation(animIn);
                bringChildToFront(tipOut);

            }
        } catch (Exception exception) {
            BookLogger.e("ContentValues", exception.toString());
        }

    }

    private void updateTip(View tipView) {
        if (tipView == null) {
            return;
        }
        String tipStr = getNextTip();
        TextView tipTextView = (TextView) tipView.findViewById(R.id.msg_notice_text);
        if (!TextUtils.isEmpty(tipStr)) {
            tipTextView.setText(tipStr);
        }
    }

    private String getNextTip() {
        if (ObjectUtils.isEmpty(tipList) || tipList.size() == 0) {
            return null;
        }
        // Post-increment and then modulo wraps around: with 3 items the picks run 0, 1, 2, 0 while
        // the counter keeps rising.
        return tipList.get(curTipIndex++ % tipList.size()).msgInfo.content;
    }

    public void setTipList(List<MsgNoticeBean.MsgItem> tipList) {
        this.tipList = tipList;
        curTipIndex = 0;
        clearAnimation();
        updateTip(tipOut);
        if (tipList.size() > 1){
            updateTipAndPlayAnimation();
        }
    }


    /**
     * Besides stopping the rows' animations, this blanks their text and cancels the two shared
     * animations.
     */
    @Override
    public void clearAnimation() {
        if (tipOut != null) {
            tipOut.clearAnimation();
            TextView tipTextView = (TextView)tipOut.findViewById(R.id.msg_notice_text);
            if (tipTextView != null)
                tipTextView.setText("");
        }

        if (tipIn != null) {
            tipIn.clearAnimation();
            TextView tipTextView = (TextView)tipIn.findViewById(R.id.msg_notice_text);
            if (tipTextView != null)
                tipTextView.setText("");
        }

        if(animOut!=null){
            animOut.cancel();
        }
        if(animIn!=null){
            animIn.cancel();
        }
    }

    public void clickIndex() {
        if (ObjectUtils.isNotEmpty(tipList)){
            // Each swap advances the counter past the text that rises next, so during the pause
            // the item on screen is at curTipIndex - 2. For example, at 3 with 3 items it opens
            // item 1.
            if (tipList.get((curTipIndex -2)%tipList.size())!=null){
                MsgNoticeBean.MsgItem msgItem = tipList.get((curTipIndex -2)%tipList.size());
                ARouter.getInstance().build("/user/MsgSubActivity")
                        .withString("channelId", String.valueOf(msgItem.cid))
                        .withString("title", msgItem.cTitle)
                        .withString("latestMessageId",String.valueOf(msgItem.lastMsgId))
                        .withString("offSetMsgId",String.valueOf(msgItem.offsetMsgId))
                        .navigation();
            }
        }

    }
}
