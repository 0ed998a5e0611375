/*
 * Shows a timed comment prompt bubble with text and a round avatar image. setData either shows it
 * at once or starts a timer of bubbleTime seconds before showBubble runs. showBubble does nothing
 * while isLand, isVerticalFullScreen or isPause is set. Otherwise it makes the view visible, plays
 * the enter animation and starts a 3-second timer whose end plays the exit animation and then
 * hides the view through cancelBubble. The setVisibility(int) override keeps the isVisibility and
 * isShowBubble flags and swaps the background, and it sends an exposure event each time the view
 * becomes visible.
 */
package com.evrirex.contentcommon.comment.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.redpoint.MsgScaleAnimation;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CommentBubbleView extends RelativeLayout {
    private BubbleInfoBean mData;
    private CountDownTimer delayDownTimer;//控制泡泡出现时间
    private CountDownTimer countDownTimer;//控制泡泡显示时间
    private TextView tvMsgBubbleText;
    private Logger logger = LoggerFactory.getLogger("CommentBubbleView");
    private CircleImageView commentBubbleHead;
    private Context mContext;
    /**
     * Guards the exit-animation end callback so cancelBubble runs at most once per exit; it is
     * reset to false before each exit animation starts.
     */
    private boolean animEnd = false;
    private boolean isLand;
    /**
     * Mirrors the real visibility through setVisibility(int), but setVisibility(boolean) can also
     * overwrite it without changing what is on screen.
     */
    private boolean isVisibility;
    private LinearLayout llCommonMsgBubble;
    private boolean isPause;
    /**
     * Set to true whenever the view is made visible; here only setShowBubble clears it, so after
     * the first display setData without immediate execution and clickCollect both stop showing the
     * bubble.
     */
    private boolean isShowBubble = false;
    private boolean isVerticalFullScreen;
    private String itemId;
    private String commentGuidance;

    public CommentBubbleView(Context context) {
        this(context, null);
    }

    public CommentBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_comment_msg_bubble, this);
        tvMsgBubbleText = findViewById(R.id.tvMsgBubbleText);
        commentBubbleHead = findViewById(R.id.civ_comment_bubble);
        llCommonMsgBubble = findViewById(R.id.llCommonMsgBubble);
    }

    /**
     * 点击评论气泡内容
     */
    public void clickCollect() {
        if (mData == null) {
            return;
        }
        // Only while the bubble has not yet been shown: pending timers are cancelled and the
        // bubble shows at once, skipping the bubbleTime delay.
        if (!isShowBubble) {
            cancelBubble();
            showBubble();
        }
    }

    public void setData(BubbleInfoBean data, boolean isNowExecute) {
        this.mData = data;
        if (mData == null) {
            setVisibility(GONE);
            return;
        }
        // Stops both timers and hides the view before deciding, so new data replaces any pending
        // delayed or timed display.
        cancelBubble();
        //非立即执行且气泡已展示过时 不执行新的
        if (!isNowExecute && isShowBubble) {
            return;
        }
        logger.d(mData.toString());
        // isNowExecute becomes isClick, so true shows immediately and false waits bubbleTime
        // seconds.
        delayShowBubble(isNowExecute);
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    /**
     * 设置是否在vertical下的全屏状态
     *
     * @param verticalFullScreen
     */
    public void setVerticalFullScreen(boolean verticalFullScreen) {
        isVerticalFullScreen = verticalFullScreen;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * 延时展示泡泡
     *
     * @param isClick false系统调用，true点击调用
     */
    private void delayShowBubble(boolean isClick) {
        if (mContext == null) {
            return;
        }
        // When the context is not an Activity this is null, and neither the immediate path nor the
        // timer path shows the bubble.
        final Activity finalActivity = mContext instanceof Activity ? (Activity) mContext : null;
        if (isClick) {
            if (finalActivity != null && !finalActivity.isFinishing()) {
                showBubble();
            }
        } else {
            // setData has always nulled this timer via cancelBubble before this point, so a fresh
            // timer is built with the current bubbleTime.
            if (delayDownTimer == null) {
                // Seconds to milliseconds, e.g. bubbleTime 5 gives 5000 ms; the one-second ticks
                // do nothing.
                delayDownTimer = new CountDownTimer(mData.bubbleTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        //判断页面是否存在
                        if (finalActivity != null && !finalActivity.isFinishing()) {
                            showBubble();
                        }
                    }
                };
            }
            delayDownTimer.start();
        }
    }

    /**
     * 展示泡泡动画
     */
    public void showBubble() {
        // Cancels a pending delay so a direct call cannot be followed by a second delayed display.
        stopDelayTimer();
        // Blocked here the bubble stays hidden, because setData and clickCollect have already
        // hidden it through cancelBubble.
        if (isLand || isVerticalFullScreen || isPause) {
            return;
        }
        // Goes through the setVisibility(int) override, which marks the bubble as shown and sends
        // the exposure event.
        this.setVisibility(VISIBLE);
        setAlpha(1);
        setBubble(mData);
        showBubbleAnim();
    }

    private void setBubble(BubbleInfoBean data) {
        tvMsgBubbleText.setText(data.bubbleContent);
        commentBubbleHead.setVisibility(VISIBLE);
        ImageLoader.with(getContext())
                .placeHolder(R.drawable.defult_head_img)
                .error(R.drawable.defult_head_img)
                .load(data.bubbleAvatar == null ? "" : data.bubbleAvatar)
                .into(commentBubbleHead);
    }

    private void showBubbleAnim() {
        // The 3-second display timer starts together with the enter animation, so the time counts
        // from the start of entry.
        startTimetCutDown();
        MsgScaleAnimation scaleAnimation = new MsgScaleAnimation(mContext);
        scaleAnimation.msgBubbleEnterAnim(this, 0f, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CommentBubbleView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 开启计时器
     */
    private void startTimetCutDown() {
        if(mData == null){
            return;
        }
        if (countDownTimer == null) {
            // Display length is fixed at 3000 ms, independent of bubbleTime.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // false selects the animated exit path; no other caller exists here.
                    checkCancelBubble(false);
                }
            };
        }
        countDownTimer.start();
    }


    /**
     * 关闭动画，真实View消失
     */

    private void checkCancelBubble(boolean isClick) {
        // true hides at once with no animation; false animates out first and hides when the
        // animation ends.
        if (isClick) {
            cancelBubble();
        } else {
            animEnd = false;
            MsgScaleAnimation scaleAnimation = new MsgScaleAnimation(getContext());
            scaleAnimation.msgBubbleExitAnim(this, 0f, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animEnd) {
                        return;
                    }
                    animEnd = true;
                    CommentBubbleView.this.clearAnimation();
                    CommentBubbleView.this.cancelBubble();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void stopDelayTimer() {
        if (delayDownTimer != null) {
            delayDownTimer.cancel();
            // Nulling the field makes the next delayed display build a new timer instead of
            // restarting this one.
            delayDownTimer = null;
        }
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulled so startTimetCutDown creates a new 3000 ms timer on the next display.
            countDownTimer = null;
        }
    }

    /**
     * Can be called repeatedly, since the null checks skip timers that are already stopped.
     */
    public void cancelBubble() {
        stopDelayTimer();
        stopTimer();
        this.setVisibility(GONE);
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    /**
     * Only changes the flag; the view's real visibility is left as it is.
     */
    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }

    public void setShowBubble(boolean showBubble) {
        isShowBubble = showBubble;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCommentGuidance(String commentGuidance) {
        this.commentGuidance = commentGuidance;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE and INVISIBLE both count as hidden.
        if (visibility == GONE || visibility == INVISIBLE) {
            isVisibility = false;
        } else {
            isVisibility = true;
            isShowBubble = true;
            Map<String, String> map = new HashMap<>();
            map.put("comment_guidance", commentGuidance == null ? "" : commentGuidance);
            map.put("item_id", itemId == null ? "" : itemId);
            // Fires on every non-hidden visibility call, including repeated VISIBLE calls; a null
            // item id or guidance is sent as an empty string.
            XrsBury.showBury4id("show_12_08_024", map);
        }
        // 消失的时候把背景置为空，其他情况恢复气泡背景
        if (llCommonMsgBubble != null) {
            // Only GONE clears the background; INVISIBLE and VISIBLE restore it.
            if (visibility == GONE) {
                llCommonMsgBubble.setBackgroundResource(0);
            } else {
                llCommonMsgBubble.setBackgroundResource(R.drawable.bg_common_msg_bubble);
            }
        }
    }

    /**
     * Stops only the timers; visibility is untouched, so no exposure event is sent and the
     * background is not changed.
     */
    public void onDestroy() {
        stopDelayTimer();
        stopTimer();
    }
}
