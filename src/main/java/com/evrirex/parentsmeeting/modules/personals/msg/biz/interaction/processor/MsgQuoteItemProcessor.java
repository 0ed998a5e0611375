/*
 * Renders a quote card message: a title line plus an article-style card with cover, content and
 * author, all taken from the message's MsgQuoteEntity. The constructor stores the item and layout,
 * initView binds the views and attaches the tap and long-press handlers, and initData fills the
 * views, so initView must run first. Tapping anywhere on the item records a click and routes to
 * the quote's jump url. Long-pressing reports the card only when the item has a report url.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgQuoteEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;

/**
 * 引用卡片类型的消息处理器
 */
public class MsgQuoteItemProcessor extends MsgCardItemProcessor {
    //holder的总布局
    protected View holder;
    //引用卡片对象
    protected MsgQuoteEntity mMsgQuoteEntity;
    //安卓的context
    protected Context context;
    //msg文案的textView
    private TextView mTvInteractionContent;
    //文章cover的imageView
    private ImageView mIvCardCover;
    //文章的说明text
    private TextView mTvCardContent;
    //文章的来源
    private TextView mTvCardAuthor;
    //整个卡片的布局
    private ConstraintLayout mClArticle;

    /**
     * Both the message and its quote entity must be non-null, since initData and the handlers
     * dereference them without checks.
     */
    public MsgQuoteItemProcessor(View holderItem, Context context, MsgItemEntity musicEntity) {
        mMsgQuoteEntity = musicEntity.getQuoteEntity();
        mItemMsgEntity = musicEntity;
        this.holder = holderItem;
        this.context = context;
    }


    @Override
    protected void initData() {
        mTvInteractionContent.setText(mMsgQuoteEntity.getTitle());
        controlCardView();
    }

    @Override
    protected void initView() {
        CommentLongClickListener commentLongClickListener = new CommentLongClickListener();
        // The long-press listener is attached to the whole item layout, as is the tap listener
        // below.
        holder.setOnLongClickListener(commentLongClickListener);

        mTvInteractionContent = holder.findViewById(R.id.tv_msg_interaction_content);
        //图片的cover
        mIvCardCover = holder.findViewById(R.id.iv_msg_cl_interaction_card_cover);
        mTvCardContent = holder.findViewById(R.id.tv_msg_interaction_card_content);
        mTvCardAuthor = holder.findViewById(R.id.tv_msg_interaction_card_author);
        mClArticle = holder.findViewById(R.id.cl_article);
        holder.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                BuryUtil.click4("click_05_119_001",
                        getBuryMessageEvent("3", mItemMsgEntity.getMsgId(), MsgBusinessUtils.getMessageType(mItemMsgEntity),
                                "", "", mItemMsgEntity.getBatchId())
                );
                // context must be an Activity, or this cast throws ClassCastException on tap.
                StartPath.start((Activity) context, mMsgQuoteEntity.getJumpUrl());
            }
        });
    }

    private void controlCardView() {
        ImageLoader.with(context)
                .load(mMsgQuoteEntity.getCover())
                .placeHolder(R.drawable.bg_image_default_gray)
                .error(R.drawable.bg_image_default_gray)
                .into(mIvCardCover);
        mTvCardContent.setText(mMsgQuoteEntity.getContent());
        mTvCardAuthor.setText(mMsgQuoteEntity.getAuthor());
    }


    private class CommentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed when there is nothing to report, so
            // it is not treated as handled.
            if (null == mItemMsgEntity || TextUtils.isEmpty(mItemMsgEntity.getReportJumpUrl())) {
                return false;
            }

            // 点击举报按钮
            reportCardContent(v, mItemMsgEntity);
            return true;
        }
    }
}
