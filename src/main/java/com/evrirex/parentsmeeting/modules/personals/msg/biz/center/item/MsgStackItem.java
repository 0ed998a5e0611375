/*
 * Binds one row of a stacked message list. initView must run first, because it stores the title,
 * time and action views that convert writes to. convert fills the title and time, resets the
 * unread red dot, picks how the body text is shown, sets click handlers and loads an optional
 * image. The body shows in full with an action label when a link name exists, cut to three lines
 * with an expand toggle for first-type "3", and in full otherwise. play is the shared path: for an
 * unread row with a visible dot and a set listener it plays a Lottie animation and reports onRead,
 * and it passes any link URL to the listener.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.center.item;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgStackEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgStackItem implements RItemViewInterface<MsgStackEntity.MsgStackItemEntity> {
    private OnReadListener onReadListener;
    /**
     * These fields hold the views found by the latest initView call, and setMsgBaseInfo and
     * setMsgContent write through them.
     */
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvAction;
    private ImageView civContentImg;

    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_stack;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvTitle = holder.getConvertView().findViewById(R.id.tv_msg_stack_title);
        tvTime = holder.getConvertView().findViewById(R.id.tv_msg_stack_time);
        tvAction = holder.getConvertView().findViewById(R.id.tv_msg_stack_action);
        civContentImg = holder.getConvertView().findViewById(R.id.civ_msg_stack_content_img);
    }

    @Override
    public boolean isShowView(MsgStackEntity.MsgStackItemEntity t, int position) {
        // Every entity is shown; no item is filtered out.
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgStackEntity.MsgStackItemEntity data, final int position) {
        LottieAnimationView vRedPot = holder.getConvertView().findViewById(R.id.lav_msg_stack_red);
        TextView tvExpand = holder.getConvertView().findViewById(R.id.tv_msg_stack_expand);
        TextView tvContentView = holder.getConvertView().findViewById(R.id.tv_msg_stack_content);
        // 分割线
        View vLine = holder.getConvertView().findViewById(R.id.tv_msg_stack_line);
        ImageView ivContent = holder.getConvertView().findViewById(R.id.civ_msg_stack_content_img);

        // The red dot is reset before the content step, because setMsgContent can call play, and
        // play checks the dot's visibility.
        setMsgBaseInfo(data);

        setMsgRedPot(data, vRedPot);

        setMsgContent(data, vRedPot, tvExpand, tvContentView, vLine, position);

        setMsgEvent(holder, data, position, vRedPot, tvExpand, tvContentView);

        String imgUrl = data.getImgUrl();
        // The image view is hidden when there is no URL. It is also hidden when the load fails.
        if (TextUtils.isEmpty(imgUrl)) {
            ivContent.setVisibility(View.GONE);
        } else {
            ivContent.setVisibility(View.VISIBLE);
            ImageLoader.with(ivContent.getContext())
                    .placeHolder(R.drawable.bg_personals_cs_bg)
                    .load(imgUrl)
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            if (ivContent != null) {
                                ivContent.setImageDrawable(resource);
                                ivContent.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail() {
                            if (ivContent != null) {
                                ivContent.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * 设置消息内容
     */
    private void setMsgContent(MsgStackEntity.MsgStackItemEntity data, LottieAnimationView vRedPot, TextView
            tvExpand, TextView tvContent, View vLine, int position) {
        tvContent.setText(data.getContent());
        // With no link name the action label is hidden, and the message's first type decides
        // between collapsible and full display.
        if (TextUtils.isEmpty(data.getLinkName())) {
            tvAction.setVisibility(View.GONE);
            if ("3".equals(data.getMsgFirstType())) {
                setMsgContentShowExpand(data, tvExpand, tvContent, vLine, vRedPot, position);
            } else {
                setMsgContentAll(data, tvExpand, tvContent, vLine, vRedPot, position);
            }
        } else {
            setMsgContentWithAction(data, tvExpand, tvContent, vLine);
        }
    }

    /**
     * 存在跳转
     */
    private void setMsgContentWithAction(MsgStackEntity.MsgStackItemEntity data, TextView tvExpand, TextView tvContent, View vLine) {
        // 500 lines is the expanded maximum here and in the expand toggle. A row with a link never
        // shows the toggle.
        tvContent.setMaxLines(500);
        tvExpand.setVisibility(View.GONE);
        vLine.setVisibility(View.VISIBLE);
        tvAction.setText(data.getLinkName());
        tvAction.setVisibility(View.VISIBLE);
    }

    /**
     * 默认全部展示
     */
    private void setMsgContentAll(MsgStackEntity.MsgStackItemEntity data, TextView tvExpand, TextView tvContent, View vLine, LottieAnimationView vRedPot, int position) {
        // On this path play runs on every bind. An unread row is reported read and its link, if
        // any, is started as soon as it is bound, and the click event is recorded each time.
        play(data, vRedPot, position);
        tvContent.setMaxLines(500);
        tvExpand.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
    }

    private void setMsgContentShowExpand(MsgStackEntity.MsgStackItemEntity data, TextView tvExpand,
                                         TextView tvContent, View vLine, LottieAnimationView vRedPot, int position) {
        tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, data.isExpand()
                        ? R.drawable.personal_arrow_up_black : R.drawable.personal_arrow_down_black, 0);
        tvExpand.setText(data.isExpand() ? "收起" : "展开");
        // An expanded row keeps its full text and shows the collapse toggle with the divider,
        // without measuring again.
        if (data.isExpand()) {
            tvContent.setMaxLines(500);
            tvExpand.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            // A positive line count is the value cached from an earlier measurement, and 0 means
            // the entity has not been measured yet.
            if (data.getLineCount() > 0) {
                setMsgContentMore(data, tvContent, tvExpand, vLine);
            } else {
                // 用离屏的 TextView 测量内容行数
                int widthMeasureViewS = View.MeasureSpec.makeMeasureSpec(XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(86.0F), View.MeasureSpec.EXACTLY);
                int heightMeasureViewS = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvContent.measure(widthMeasureViewS, heightMeasureViewS);

                // One offscreen TextView at 14sp with 4px of extra line spacing is created lazily
                // and reused for measuring every item bound through this instance.
                if (this.tvContent == null) {
                    this.tvContent = new TextView(tvContent.getContext());
                    this.tvContent.setTextSize(14);
                    this.tvContent.setLineSpacing(4, 1);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(86.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                    this.tvContent.setLayoutParams(params);
                }
                this.tvContent.setText(data.getContent());
                this.tvContent.measure(widthMeasureViewS, heightMeasureViewS);
                // Storing the count lets later binds of the same entity skip measuring.
                data.setLineCount(this.tvContent.getLineCount());
                // A short unread message has no toggle to tap, so it is marked read on bind. For
                // example, 2 lines triggers play, while 5 lines waits for a tap on the toggle.
                if (this.tvContent.getLineCount() <= 3 && data.isUnRead()) {
                    play(data, vRedPot, position);
                }
                setMsgContentMore(data, tvContent, tvExpand, vLine);
            }
        }
    }

    private void play(MsgStackEntity.MsgStackItemEntity data, LottieAnimationView vRedPot, int position) {
        // The read report needs all three conditions: unread, a visible dot and a listener. The
        // animation starts just before onRead is called.
        if (data.isUnRead() && vRedPot.getVisibility() == View.VISIBLE) {
            if (onReadListener != null) {
                setMsgLottie(data, vRedPot);
                onReadListener.onRead(data.getMsgId(), position);
            }
        }
        // The link is started whether or not the message was unread, as long as both the URL and
        // the name are present.
        if (!TextUtils.isEmpty(data.getLinkUrl()) && !TextUtils.isEmpty(data.getLinkName())) {
            if (onReadListener != null) {
                onReadListener.start(data.getLinkUrl());
            }
        }
        // 点击埋点
        BuryUtil.click(R.string.me_click_05_36_007, data.getMsgSecondType());
    }

    private void setMsgRedPot(MsgStackEntity.MsgStackItemEntity data, LottieAnimationView vRedPot) {
        // Listeners and any running animation are cleared because a reused row can still carry
        // them from an earlier item. This also drops the end listener that would otherwise hide
        // the new item's dot.
        vRedPot.removeAllAnimatorListeners();
        vRedPot.cancelAnimation();
        vRedPot.setVisibility(data.isUnRead() ? View.VISIBLE : View.GONE);
        if (data.isUnRead()) {
            // An unread row shows a static drawable until play swaps in the Lottie animation.
            vRedPot.setImageResource(R.drawable.shape_rc_ff5e50_6dp);
        }
    }

    /**
     * 播放动画
     */
    private void setMsgLottie(MsgStackEntity.MsgStackItemEntity data, final LottieAnimationView vRedPot) {
        // An animation that is already running is not restarted, so repeated taps add no extra
        // listeners.
        if (data.isUnRead() && !vRedPot.isAnimating()) {
            vRedPot.setImageAssetsFolder("msg_center/images");
            vRedPot.setAnimation("msg_center/data.json");
            vRedPot.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The dot is hidden when the animation ends. The entity's unread flag is not
                    // changed here.
                    vRedPot.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                }
            });
            vRedPot.playAnimation();
        }
    }

    private void setMsgEvent(final ViewHolder holder, final MsgStackEntity.MsgStackItemEntity data, final int
            position, final LottieAnimationView vRedPot, final TextView tvExpand, final TextView tvContent) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the toggle is visible a tap on the row does nothing, and reading happens
                // through the toggle instead.
                if (tvExpand.getVisibility() != View.VISIBLE) {
                    play(data, vRedPot, position);
                }
            }
        });
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(data, vRedPot, position);
                // The labels are chosen from the state before it flips. An expanded row goes to 3
                // lines with "展开", then isExpand becomes false and the icon is chosen from the new
                // state, giving the down arrow.
                tvContent.setMaxLines(data.isExpand() ? 3 : 500);
                tvExpand.setText(data.isExpand() ? "展开" : "收起");
                data.setExpand(!data.isExpand());
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, data.isExpand()
                                ? R.drawable.personal_arrow_up_black : R.drawable.personal_arrow_down_black, 0);
            }
        });

    }

    /**
     * 设置基础信息
     */
    private void setMsgBaseInfo(MsgStackEntity.MsgStackItemEntity data) {
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getTime());
    }

    /**
     * 是否显示更多内容（是否超过3行）
     */
    private void setMsgContentMore(final MsgStackEntity.MsgStackItemEntity data, final TextView tvContent,
                                   final TextView tvExpand, final View vLine) {
        // For example, 4 lines shows the toggle and divider, while 3 or fewer hides both. Either
        // way the text is capped at 3 lines.
        int lineCount = data.getLineCount();
        tvContent.setMaxLines(3);
        if (lineCount > 3) {
            tvExpand.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvExpand.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * The offscreen view used only to count lines. It is separate from the row's content view that
     * is passed in as a parameter.
     */
    private TextView tvContent;

    /**
     * onRead gets the message ID and row position when a message is reported read, and start gets
     * the link URL.
     */
    public interface OnReadListener {
        void onRead(String msgId, int position);

        void start(String url);
    }
}
