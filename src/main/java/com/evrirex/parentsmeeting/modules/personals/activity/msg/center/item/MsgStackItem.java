/*
 * Row delegate for RCommonAdapter that binds one MsgItemEntity into item_msg_stack. convert fills
 * in the title and time, the unread dot, the content layout, the click handlers and an optional
 * image. Content is shown in one of three modes: with an action button when a link name exists,
 * collapsible for first type "3", or in full otherwise. play() marks a message read: it animates
 * the dot away, calls OnReadListener.onRead, and opens the link through start when both link URL
 * and link name are set. The delegate instance holds row view fields from initView and one
 * measuring TextView that all rows reuse.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.msg.center.item;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgStackEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 消息堆栈 Item 列表
 */
public class MsgStackItem implements RItemViewInterface<MsgStackEntity.MsgItemEntity> {
    /**
     * Assigned in initView; they point to whichever row's views initView filled in most recently.
     */
    private TextView tvTitle, tvTime, tvAction;
    private ImageView civContentImg;

    /**
     * Set by the activity before the adapter is attached; play checks it for null before any
     * callback.
     */
    private OnReadListener onReadListener;

    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_stack;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        tvTitle = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_title);
        tvTime = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_time);
        tvAction = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_action);
        civContentImg = viewHolder.getConvertView().findViewById(R.id.civ_msg_stack_content_img);
    }

    @Override
    public void convert(ViewHolder viewHolder, MsgStackEntity.MsgItemEntity msg, int position) {
        LottieAnimationView vRedPot = viewHolder.getConvertView().findViewById(R.id.lav_msg_stack_red);
        TextView tvExpand = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_expand);
        TextView tvContent = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_content);
        View vLine = viewHolder.getConvertView().findViewById(R.id.tv_msg_stack_line);
        // This local copy is used so the image callbacks update this row's view rather than a
        // shared field.
        ImageView civContentImg = viewHolder.getConvertView().findViewById(R.id.civ_msg_stack_content_img);
        // 设置基本数据，Title/Time
        setMsgBaseInfo(msg);
        // 设置红点
        setMsgRedPot(msg, vRedPot);
        // 设置内容
        setMsgContent(msg, vRedPot, tvExpand, tvContent, vLine, position);
        // 设置事件
        setMsgEvent(viewHolder, msg, position, vRedPot, tvExpand, tvContent);
        // 设置配图
        String imgUrl = msg.getImgUrl();
        // The placeholder shows while the image loads; a failed load hides the image view.
        if (!TextUtils.isEmpty(imgUrl)) {
            civContentImg.setVisibility(View.VISIBLE);
            ImageLoader.with(civContentImg.getContext())
                    .placeHolder(R.drawable.bg_personals_cs_bg)
                    .load(imgUrl)
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            if (civContentImg != null) {
                                civContentImg.setImageDrawable(drawable);
                                civContentImg.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail() {
                            if (civContentImg != null) {
                                civContentImg.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            civContentImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置消息内容
     *
     * @param msg
     * @param vRedPot
     * @param tvExpand
     * @param line
     */
    private void setMsgContent(MsgStackEntity.MsgItemEntity msg, LottieAnimationView vRedPot, TextView tvExpand, TextView tvContent, View line, int position) {
        tvContent.setText(msg.getContent());
        // When there is no link name, the action button is hidden, and first type "3" decides
        // between collapsible and full text.
        if (TextUtils.isEmpty(msg.getLinkName())) {
            tvAction.setVisibility(View.GONE);
            if ("3".equals(msg.getMsgFirstType())) {
                setMsgContentShowExpand(msg, tvExpand, tvContent, line, vRedPot, position);
            } else { // 其他
                // In this branch the link name is empty, so play never triggers navigation from
                // here.
                setMsgContentAll(msg, tvExpand, tvContent, line, vRedPot, position);
            }
        } else { // 添加操作按钮
            setMsgContentWithAction(msg, tvExpand, tvContent, line);
        }
    }

    /**
     * 添加操作按钮
     *
     * @param msg
     * @param tvExpand
     * @param tvContent
     * @param line
     */
    private void setMsgContentWithAction(MsgStackEntity.MsgItemEntity msg, TextView tvExpand, TextView tvContent, View line) {
        // 500 lines serves as "no practical limit" for the text.
        tvContent.setMaxLines(500);
        tvExpand.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        tvAction.setText(msg.getLinkName());
        tvAction.setVisibility(View.VISIBLE);
    }

    /**
     * 设置消息全部显示
     *
     * @param msg
     * @param tvExpand
     * @param line
     */
    private void setMsgContentAll(MsgStackEntity.MsgItemEntity msg, TextView tvExpand, TextView tvContent, View line, LottieAnimationView vRedPot, int position) {
        // Calling play while binding means an unread non-collapsible message without an action is
        // reported read as soon as its row is bound.
        play(msg, vRedPot, position);
        tvContent.setMaxLines(500);
        tvExpand.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Off-screen TextView created once per delegate, with 14sp text and 4px extra line spacing,
     * used only to count how many lines the content takes.
     */
    private TextView tvMeasure;

    /**
     * 设置消息内容展开，收起
     *
     * @param msg
     * @param tvExpand
     * @param tvContent
     * @param line
     * @param vRedPot
     * @param position
     */
    private void setMsgContentShowExpand(MsgStackEntity.MsgItemEntity msg, TextView tvExpand, TextView tvContent, View line, LottieAnimationView vRedPot, int position) {
        tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, msg.isExpand() ? R.drawable.personal_arrow_up_black : R.drawable.personal_arrow_down_black, 0);
        tvExpand.setText(msg.isExpand() ? "收起" : "展开");
        if (msg.isExpand()) {
            tvContent.setMaxLines(500);
            tvExpand.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else if (msg.getLineCount() > 0) {
            setMsgContentMore(msg, tvContent, tvExpand, line);
        } else { // 动态计算是否超过三行
            // Measures at screen width minus 86dp (72 + 14), with unbounded height, so the line
            // count reflects wrapping at that width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(tvContent.getContext(), 72 + 14), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tvContent.measure(widthSpec, heightSpec);
            if (tvMeasure == null) {
                tvMeasure = new TextView(tvContent.getContext());
                tvMeasure.setTextSize(14);
                tvMeasure.setLineSpacing(4, 1);
                tvMeasure.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(tvContent.getContext(), 72 + 14), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tvMeasure.setText(msg.getContent());
            tvMeasure.measure(widthSpec, heightSpec);
            int lineCount = tvMeasure.getLineCount();
            msg.setLineCount(lineCount);
            // Example: an unread 2-line message has no expand button, so it is reported read now.
            // A 5-line message shows "展开" and is only read once the user clicks it.
            if (lineCount <= 3 && msg.isUnRead()) {
                play(msg, vRedPot, position);
            }
            setMsgContentMore(msg, tvContent, tvExpand, line);
        }
    }

    /**
     * 消息已读，播放红点动画，有链接时跳转
     *
     * @param msg
     * @param vRedPot
     * @param position
     */
    private void play(MsgStackEntity.MsgItemEntity msg, LottieAnimationView vRedPot, int position) {
        // The read is reported only while the dot is still visible, so a dot that was already
        // animated away does not send a second report from this row.
        if (msg.isUnRead() && vRedPot.getVisibility() == View.VISIBLE && onReadListener != null) {
            setMsgLottie(msg, vRedPot);// 播放红点动画
            onReadListener.onRead(msg.getMsgId(), position);
        }
        // 有链接时跳转
        if (!TextUtils.isEmpty(msg.getLinkUrl()) && !TextUtils.isEmpty(msg.getLinkName()) && onReadListener != null) {
            onReadListener.start(msg.getLinkUrl());
        }
        // Records a click event with the second type each time play runs.
        BuryUtil.click(R.string.me_click_05_36_007, msg.getMsgSecondType());
    }

    /**
     * 设置消息红点
     *
     * @param msg
     * @param redPot
     */
    private void setMsgRedPot(MsgStackEntity.MsgItemEntity msg, LottieAnimationView redPot) {
        // Removes listeners and cancels animation so a recycled row cannot keep an earlier row's
        // end listener, which would hide its dot.
        redPot.removeAllAnimatorListeners();
        redPot.cancelAnimation();
        // 若未读，显示红点
        redPot.setVisibility(msg.isUnRead() ? View.VISIBLE : View.GONE);
        if (msg.isUnRead()) {
            // The static dot drawable replaces any leftover animation frame.
            redPot.setImageResource(R.drawable.shape_rc_ff5e50_6dp);
        }
    }

    /**
     * 设置动画
     *
     * @param msg
     * @param vRedPot
     */
    private void setMsgLottie(MsgStackEntity.MsgItemEntity msg, final LottieAnimationView vRedPot) {
        // 若未读，播放红点动画，结束后隐藏
        if (msg.isUnRead() && !vRedPot.isAnimating()) {
            // Loads the dot animation from assets; the listener below hides the dot when playback
            // ends.
            vRedPot.setImageAssetsFolder("msg_center/images");
            vRedPot.setAnimation("msg_center/data.json");
            vRedPot.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    vRedPot.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            vRedPot.playAnimation();
        }
    }

    /**
     * 设置消息点击事件
     *
     * @param viewHolder
     * @param msg
     * @param position
     * @param vRedPot
     * @param tvExpand
     */
    private void setMsgEvent(final ViewHolder viewHolder, final MsgStackEntity.MsgItemEntity msg, final int position, final LottieAnimationView vRedPot, final TextView tvExpand, final TextView tvContent) {
        // A row click counts as a read only when no expand button is shown; collapsible rows are
        // read through the expand button instead.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (tvExpand.getVisibility() != View.VISIBLE) {
                    play(msg, vRedPot, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                play(msg, vRedPot, position);
                // Max lines and label are chosen from the old state before the flip, and the arrow
                // from the new state after it. Example: collapsed (false) gives 500 lines and
                // "收起", then the flag becomes true and the up arrow is shown.
                tvContent.setMaxLines(msg.isExpand() ? 3 : 500);
                tvExpand.setText(msg.isExpand() ? "展开" : "收起");
                msg.setExpand(!msg.isExpand());
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, msg.isExpand() ? R.drawable.personal_arrow_up_black : R.drawable.personal_arrow_down_black, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置消息基本数据
     *
     * @param msg
     */
    private void setMsgBaseInfo(MsgStackEntity.MsgItemEntity msg) {
        tvTitle.setText(msg.getTitle());
        tvTime.setText(msg.getTime());
    }

    /**
     * 计算是否显示展开
     *
     * @param msg
     * @param tvContent
     * @param tvExpand
     * @param line
     */
    private void setMsgContentMore(MsgStackEntity.MsgItemEntity msg, TextView tvContent, TextView tvExpand, View line) {
        int lineCount = msg.getLineCount();
        // Collapsed rows always cap at 3 lines; the expand button appears only when the measured
        // count is greater than 3.
        tvContent.setMaxLines(3);
        if (lineCount > 3) {
            tvExpand.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvExpand.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowView(MsgStackEntity.MsgItemEntity msg, int position) {
        // This is the only row type, so every item uses this delegate.
        return true;
    }

    /**
     * Implemented by the list screen: onRead passes the message id and row position, and start
     * receives the link to open.
     */
    public interface OnReadListener {
        /**
         * 消息已读
         *
         * @param msgId
         * @param position
         */
        void onRead(String msgId, int position);

        /**
         * 启动页
         *
         * @param linkUrl
         */
        void start(String linkUrl);
    }
}
