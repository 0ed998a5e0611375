/*
 * Binds one interaction message (a reply or comment notice) to a card view. The constructor keeps
 * the whole item and its comment payload. initView looks up the child views under holder and wires
 * clicks and long-clicks. initData then picks the top line's text and style from the payload's
 * subType, and calls controlCardView. controlCardView shows either the feed card or a placeholder,
 * then calls processCommentView to fill the quoted comment line. initData reads view fields that
 * only initView assigns, so initView has to run first. Media comments are drawn as an icon span
 * followed by a short label.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.widget.textView.CenterImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesSpannableStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity.MsgCommentInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity.MsgFeedInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity.MsgSellInfo;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgUserInfo;
import com.evrirex.parentsmeeting.modules.personals.msg.constant.XesIMConstant;

/**
 * mItemMsgEntity, getBuryMessageEvent and reportCardContent are used here but declared nowhere in
 * this class, so they come from MsgCardItemProcessor or its ancestors.
 */
public class InteractionMsgItemProcessor extends MsgCardItemProcessor {
    /*显示的时候是哪种msgay*/
    protected int cardType;

    /**
     * Placeholder shown instead of mClArticle when the entity reports no feed; tapping it only
     * shows a toast.
     */
    private View mTvNoArticle;
    /**
     * Feed card; it is made visible only when isHasFeed() is true, and tapping it opens
     * feed.detailJumpUrl.
     */
    private ConstraintLayout mClArticle;//content layout

    //顶部
    private TextView mTvInteractionContent;//下线  回复内容    文本内容
    /**
     * Separator: always shown for subType 1, and for subType 6 only when both reply and comment
     * exist; the subType 2 to 5 path leaves it as it was.
     */
    private View mViewLine;
    /**
     * Quoted comment line filled by processCommentView; hidden when the comment or the recipient's
     * username is missing.
     */
    private TextView mTvCardTrip;//无评论内容 ,短引
    //卡片
    private ImageView mIvCardCover;//封面
    private TextView mTvCardContent;//标题
    private TextView mTvCardAuthor;//作者
    /**
     * Hidden on every controlCardView call and never shown anywhere in this class.
     */
    private ImageView mCivReplyImg;//回复\赞
    /**
     * Hidden at the start of every processCommentView call and never shown in this class.
     */
    private ImageView mCivCommentImg;//我的评论\激励的

    /**
     * Taken from msgItemEntity.getCommentMsg(); when it is null, initData leaves every view
     * untouched.
     */
    protected MsgInteractionEntity mMsgInteractionItemEntity;

    /**
     * Root of the item layout: the source for every findViewById and the target of the item-level
     * click and long-click.
     */
    protected View holder;

    /**
     * Also cast to Activity before each StartPath.start jump, so it must be an Activity whenever a
     * jump fires.
     */
    protected Context context;

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Only stores references; no view lookup or binding happens until initView and initData run.
     */
    public InteractionMsgItemProcessor(View holder, Context context, MsgItemEntity msgItemEntity) {
        this.mMsgInteractionItemEntity = msgItemEntity.getCommentMsg();
        this.mItemMsgEntity = msgItemEntity;
        this.holder = holder;
        this.context = context;
    }

    /**
     * Dispatches on subType. 2 to 5 show tipsInfo; 1 shows a reply; 6 shows a reply that may be
     * missing. Each of these paths ends in controlCardView. Any other subType leaves every view as
     * it was.
     */
    @Override
    protected void initData() {
        if (mMsgInteractionItemEntity != null) {
            // Clears any compound drawable on both text views before new text is set, so only the
            // spans built below carry icons.
            mTvCardTrip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvInteractionContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Subtypes 2, 3, 4 and 5 share one path and differ only in text size and weight.
            if (mMsgInteractionItemEntity.subType == 2 || mMsgInteractionItemEntity.subType == 3 ||
                    mMsgInteractionItemEntity.subType == 4 || mMsgInteractionItemEntity.subType == 5) {
                //帖子下线
                String tipsInfo = mMsgInteractionItemEntity.tipsInfo;
                // A null tipsInfo becomes an empty string, so the builder always gets a string and
                // the line renders blank.
                if (tipsInfo == null) {
                    tipsInfo = "";
                }
                XesSpannableStringUtils.Builder builder = XesSpannableStringUtils.getBuilder("")
                        .append(tipsInfo).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                // For example, subType 2 gives regular text at 15dp, while 3, 4 or 5 give bold
                // text at 17dp.
                if (mMsgInteractionItemEntity.subType == 2) {
                    mTvInteractionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {
                    builder.setBold();
                    mTvInteractionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                }
                final SpannableStringBuilder spannableString = builder.create();
                mTvInteractionContent.setText(spannableString);
                controlCardView();
            } else if (mMsgInteractionItemEntity.subType == 1) {
                // The separator is always visible for subType 1, unlike subType 6, which depends
                // on both reply and comment.
                mViewLine.setVisibility(View.VISIBLE);
                mTvInteractionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Starts the gray "回复了你:  " prefix; every branch below appends to this same
                // builder.
                XesSpannableStringUtils.Builder builder = XesSpannableStringUtils.getBuilder("回复了你:  ")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_999999));
                // A null replyInfo writes no text, so mTvInteractionContent keeps whatever text it
                // already had; controlCardView still runs.
                MsgCommentInfo replyInfo = mMsgInteractionItemEntity.replyInfo;
                if (replyInfo != null) {
                    // faceUrl is tested before subType, so a reply with both a faceUrl and a voice
                    // subType shows the emoji label.
                    if (!TextUtils.isEmpty(replyInfo.faceUrl)) {//动画表情
                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_emoji, "动画表情");
                        if (!TextUtils.isEmpty(replyInfo.content)) {
                            // The leading space separates the optional text from the "动画表情" label;
                            // the text is drawn dark like other content.
                            SpannableString spannableString2 = new SpannableString(" " + replyInfo.content);
                            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_333333)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            subTypeSpannableStringBuilder.append(spannableString2);
                        }
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);
                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_VOICE) {//语音评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_voice2, "语音评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_TEXT) {
                        //普通文本
                        if (replyInfo.sellInfo != null && !TextUtils.isEmpty(replyInfo.sellInfo.sellName)) {
                            getCourseIconLinkTxt(mTvInteractionContent, replyInfo.sellInfo, false, builder);
                        } else {
                            builder.append(replyInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                            mTvInteractionContent.setText(builder.create());
                        }
                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_VIDEO) {//视频评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_video, "视频评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_IMAGE) {//图片评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_image, "图片评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else {
                        builder.append(replyInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                        mTvInteractionContent.setText(builder.create());
                    }
                }
                controlCardView();

            } else if (mMsgInteractionItemEntity.subType == 6) {//对评论的评论才有
                // Same rendering as subType 1, but a missing reply hides the line and the
                // separator depends on both parts.
                mTvInteractionContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                MsgCommentInfo commentInfo = mMsgInteractionItemEntity.commentInfo;
                XesSpannableStringUtils.Builder builder = XesSpannableStringUtils.getBuilder("回复了你:  ")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_999999));

                MsgCommentInfo replyInfo = mMsgInteractionItemEntity.replyInfo;
                if (replyInfo != null) {
                    // Turned back to VISIBLE here because the missing-reply branch below sets it
                    // to GONE.
                    mTvInteractionContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(replyInfo.faceUrl)) {//动画表情

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_emoji, "动画表情");
                        if (!TextUtils.isEmpty(replyInfo.content)) {
                            SpannableString spannableString2 = new SpannableString(" " + replyInfo.content);
                            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_333333)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            subTypeSpannableStringBuilder.append(spannableString2);
                        }
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_VOICE) {//语音评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_voice2, "语音评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_TEXT) {
                        if (replyInfo.sellInfo != null && !TextUtils.isEmpty(replyInfo.sellInfo.sellName)) {
                            getCourseIconLinkTxt(mTvInteractionContent, replyInfo.sellInfo, false, builder);
                        } else {
                            builder.append(replyInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                            mTvInteractionContent.setText(builder.create());
                        }
                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_VIDEO) {//视频评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_video, "视频评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else if (replyInfo.subType == XesIMConstant.COMMENT_TYPE_IMAGE) {//图片评论

                        SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_image, "图片评论");
                        mTvInteractionContent.setText(subTypeSpannableStringBuilder);

                    } else {
                        builder.append(replyInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                        mTvInteractionContent.setText(builder.create());
                    }
                    ((ViewGroup.MarginLayoutParams) mTvCardTrip.getLayoutParams()).topMargin = XesDensityUtils.dp2px(11);
                } else {//被评论的文章下线
                    // With no reply the top line is hidden and the quoted line's top margin drops
                    // to 0, so it sits flush at the top.
                    mTvInteractionContent.setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) mTvCardTrip.getLayoutParams()).topMargin = XesDensityUtils.dp2px(0);

                }
                // The separator appears only when there is content both above and below it.
                if (replyInfo != null && commentInfo != null) {
                    mViewLine.setVisibility(View.VISIBLE);
                } else {
                    mViewLine.setVisibility(View.GONE);
                }
                controlCardView();
            }
        }
    }

    /**
     * Builds prefix, then an image span on a single space, then a space and a dark label. For
     * example, a voice reply under subType 1 gives "回复了你:  " + [voice icon] + " " + "语音评论".
     */
    private SpannableStringBuilder getSubTypeSpannableStringBuilder(XesSpannableStringUtils.Builder builder, int drawId, String subTypeStr) {
        SpannableStringBuilder subTypeSpannableStringBuilder = builder.create();
        // This one-character string is the placeholder that the CenterImageSpan draws over.
        SpannableString spannableString3 = new SpannableString(" ");
        Drawable drawable = ContextCompat.getDrawable(context, drawId);
        // Bounds are set only when the drawable resolved; the span is attached either way.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        CenterImageSpan emojiSpan = new CenterImageSpan(drawable);
        spannableString3.setSpan(emojiSpan, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subTypeSpannableStringBuilder.append(spannableString3);

        SpannableString spannableString2 = new SpannableString(subTypeStr);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_333333)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subTypeSpannableStringBuilder.append(" ").append(spannableString2);
        return subTypeSpannableStringBuilder;
    }

    /**
     * 商品链接图标加商品名显示
     *
     * @param textView
     * @param sellInfo
     * @param isComment
     * @param builder
     */
    private void getCourseIconLinkTxt(final TextView textView, final MsgSellInfo sellInfo, final boolean isComment, final XesSpannableStringUtils.Builder builder) {
        // Returns nothing: it loads the link icon, sets its bounds and lets addImgSpan write the
        // finished text into textView.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.personal_msg_interaction_url);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        addImgSpan(drawable, textView, sellInfo, isComment, builder);
    }

    private void addImgSpan(Drawable resource, final TextView textView, final MsgSellInfo sellInfo, boolean isComment, XesSpannableStringUtils.Builder builder) {
        // true comes from processCommentView and appends commentInfo.content; false comes from
        // initData and appends replyInfo.content only when both parts exist.
        if (isComment) {//回复的评论
            addImgSpanComment(resource, textView, sellInfo, builder);
        } else {//帖子下的评论
            addImgSpanReplay(resource, textView, sellInfo, builder);
        }
    }

    /**
     * Appends to builder: a space and the icon (if resolved), a space, the product name in
     * mid-gray, a space, then the comment text.
     */
    private void addImgSpanComment(Drawable resource, final TextView textView, final MsgSellInfo sellInfo, XesSpannableStringUtils.Builder builder) {
        if (resource != null) {
            // The icon and its leading space are added only when the drawable resolved; the space
            // before the product name is added either way.
            builder.append(" ");
            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            builder.setDrawable(resource);
        }
        builder.append(" ");
        builder.append(sellInfo.sellName).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_666666));
        builder.append(" ");
        // Without commentInfo the line ends after the product name and its trailing space.
        MsgCommentInfo commentInfo = mMsgInteractionItemEntity.commentInfo;
        if (commentInfo != null) {
            builder.append(commentInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
        }
        textView.setText(builder.create());
    }

    /**
     * Same layout as addImgSpanComment, but the trailing content is the reply, not the comment.
     */
    private void addImgSpanReplay(Drawable resource, final TextView textView, final MsgSellInfo sellInfo, XesSpannableStringUtils.Builder builder) {

        if (resource != null) {
            builder.append(" ");
            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            builder.setDrawable(resource);
        }
        builder.append(" ");
        builder.append(sellInfo.sellName).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_666666));
        builder.append(" ");
        MsgCommentInfo replyInfo = mMsgInteractionItemEntity.replyInfo;
        MsgCommentInfo commentInfo = mMsgInteractionItemEntity.commentInfo;//回复和评论都存在时才显示回复内容
        // For example, a reply with a product but no commentInfo shows "回复了你:  [icon] name " with
        // no reply text.
        if (replyInfo != null && commentInfo != null) {
            builder.append(replyInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
        }
        textView.setText(builder.create());
    }

    /**
     * Requires a non-null sellInfo; an empty jumpUrl does nothing, with no click event and no
     * navigation.
     */
    private void openGoodsLink(MsgSellInfo sellInfo) {
        if (!TextUtils.isEmpty(sellInfo.jumpUrl)) {
            // Same event id as the other jumps; here the fourth argument to getBuryMessageEvent is
            // "3", where feed jumps pass "2" and comment jumps pass "1".
            BuryUtil.click4("click_05_119_001",
                    getBuryMessageEvent("3",
                            mItemMsgEntity.getMsgId(),
                            "4",
                            "3",
                            "",
                            mItemMsgEntity.getBatchId()));
            StartPath.start((Activity) context, sellInfo.jumpUrl);
        }
    }

    /**
     * Looks up every child view, then wires the handlers. The card and the placeholder share one
     * click listener that branches on view id. Their long-clicks are forwarded to holder, so the
     * report handler on holder runs for them too.
     */
    @Override
    protected void initView() {
        CommentClickListener commentClickListener = new CommentClickListener();
        CommentLongClickListener commentLongClickListener = new CommentLongClickListener();
        // The holder long-click opens the report flow only when a report URL exists.
        holder.setOnLongClickListener(commentLongClickListener);
        mTvNoArticle = holder.findViewById(R.id.tv_msg_interaction_no_article);
        mClArticle = holder.findViewById(R.id.cl_article);
        mTvInteractionContent = holder.findViewById(R.id.tv_msg_interaction_content);
        mViewLine = holder.findViewById(R.id.view_line);
        mTvCardTrip = holder.findViewById(R.id.tv_msg_interaction_card_trip);
        mIvCardCover = holder.findViewById(R.id.iv_msg_cl_interaction_card_cover);
        mTvCardContent = holder.findViewById(R.id.tv_msg_interaction_card_content);
        mTvCardAuthor = holder.findViewById(R.id.tv_msg_interaction_card_author);
        mCivReplyImg = holder.findViewById(R.id.civ_msg_interaction_reply_img);
        mCivCommentImg = holder.findViewById(R.id.civ_msg_interaction_comment_img);

        mClArticle.setOnClickListener(commentClickListener);
        mTvNoArticle.setOnClickListener(commentClickListener);
        // Forwards to holder and always returns true, so this child's own long-click default never
        // runs even when holder declines.
        mTvNoArticle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.performLongClick();
                return true;
            }
        });
        mClArticle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.performLongClick();
                return true;
            }
        });
        // A tap on the item opens either the feed detail or the comment, depending on templateId
        // and the sender's userType.
        holder.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                MsgUserInfo fromUserInfo = mItemMsgEntity.getFromUserInfo();
                MsgInteractionEntity.MsgFeedInfo feed = mMsgInteractionItemEntity.feed;
                MsgInteractionEntity.MsgCommentInfo commentInfo = mMsgInteractionItemEntity.commentInfo;
                // With no sender info the tap does nothing, not even the click event.
                if (fromUserInfo == null) {
                    return;

                }
                int userType = fromUserInfo.getUserType();
                // templateId 16 always goes to the feed. Otherwise userType 4 or 7 goes to the
                // feed and any other userType goes to commentInfo.jumpUrl. Each jump needs a
                // non-empty URL.
                if (mItemMsgEntity.getTemplateId() == 16) {
                    if (feed != null && !TextUtils.isEmpty(feed.detailJumpUrl)) {
                        BuryUtil.click4("click_05_119_001",
                                getBuryMessageEvent("3",
                                        mItemMsgEntity.getMsgId(),
                                        "4",
                                        "2",
                                        "",
                                        mItemMsgEntity.getBatchId()));
                        StartPath.start((Activity) context, feed.detailJumpUrl);
                    }
                } else {
                    if (userType == 4 || userType == 7) {
                        if (feed != null && !TextUtils.isEmpty(feed.detailJumpUrl)) {
                            BuryUtil.click4("click_05_119_001",
                                    getBuryMessageEvent("3",
                                            mItemMsgEntity.getMsgId(),
                                            "4",
                                            "2",
                                            "",
                                            mItemMsgEntity.getBatchId()));
                            StartPath.start((Activity) context, feed.detailJumpUrl);
                        }

                    } else {
                        if (commentInfo != null && !TextUtils.isEmpty(commentInfo.jumpUrl)) {
                            BuryUtil.click4("click_05_119_001",
                                    getBuryMessageEvent("3",
                                            mItemMsgEntity.getMsgId(),
                                            "4",
                                            "1",
                                            "",
                                            mItemMsgEntity.getBatchId()));
                            StartPath.start((Activity) context, commentInfo.jumpUrl);
                        }

                    }

                }


            }
        });
    }

    /**
     * Chooses between the placeholder and the feed card, then fills the quoted comment line in
     * both cases.
     */
    private void controlCardView() {
        mCivReplyImg.setVisibility(View.GONE);
        if (!mMsgInteractionItemEntity.isHasFeed()) {
            mClArticle.setVisibility(View.GONE);
            // mTvCardTrip is made visible before processCommentView runs, so that method's GONE,
            // for a missing comment or recipient, is the final state.
            mTvCardTrip.setVisibility(View.VISIBLE);
            mTvNoArticle.setVisibility(View.VISIBLE);
            processCommentView();
        } else {
            mTvNoArticle.setVisibility(View.GONE);
            mClArticle.setVisibility(View.VISIBLE);
            mTvCardTrip.setVisibility(View.VISIBLE);
            processCommentView();
            // Relies on isHasFeed() being true only when feed is non-null, since feed is read here
            // without a check. The gray drawable covers both loading and failure.
            ImageLoader.with(context)
                    .load(mMsgInteractionItemEntity.feed.cover)
                    .placeHolder(R.drawable.bg_image_default_gray)
                    .error(R.drawable.bg_image_default_gray)
                    .into(mIvCardCover);
            mTvCardContent.setText(mMsgInteractionItemEntity.feed.title);
            mTvCardAuthor.setText(mMsgInteractionItemEntity.feed.creatorName);

        }

    }

    /**
     * 显示评论内容
     */
    public void processCommentView() {
        // Needs commentInfo, a recipient and a non-empty username; otherwise the quoted line is
        // hidden. The gray prefix is tipsInfo for templateId 16, else "username：", each followed
        // by a space.
        MsgCommentInfo commentInfo = mMsgInteractionItemEntity.commentInfo;
        MsgUserInfo toUserInfo = mItemMsgEntity.getToUserInfo();
        mCivCommentImg.setVisibility(View.GONE);
        if (commentInfo != null && toUserInfo != null && !TextUtils.isEmpty(toUserInfo.getUsername())) {
            mTvCardTrip.setVisibility(View.VISIBLE);
            XesSpannableStringUtils.Builder builder = null;
            if (mItemMsgEntity.getTemplateId() == 16) {
                builder = XesSpannableStringUtils.getBuilder(mMsgInteractionItemEntity.tipsInfo)
                        .append(" ").setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_999999));

            } else {
                builder = XesSpannableStringUtils.getBuilder(toUserInfo.getUsername() + "：")
                        .append(" ").setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_999999));
            }

            // As in initData, faceUrl wins over subType, so an emoji comment always shows the
            // emoji label.
            if (!TextUtils.isEmpty(commentInfo.faceUrl)) {//动画表情

                SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_emoji, "动画表情");
                if (!TextUtils.isEmpty(commentInfo.content)) {
                    SpannableString spannableString2 = new SpannableString(" " + commentInfo.content);
                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.COLOR_333333)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subTypeSpannableStringBuilder.append(spannableString2);
                }
                mTvCardTrip.setText(subTypeSpannableStringBuilder);

            } else if (commentInfo.subType == XesIMConstant.COMMENT_TYPE_TEXT) {  //文字评论
                //                只为的商品为文本的
                if (commentInfo.sellInfo != null && !TextUtils.isEmpty(commentInfo.sellInfo.sellName)) {
                    // isComment is true, so the product line ends with commentInfo.content, which
                    // is known to be non-null here.
                    getCourseIconLinkTxt(mTvCardTrip, commentInfo.sellInfo, true, builder);
                } else {
                    builder.append(commentInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                    mTvCardTrip.setText(builder.create());
                }

            } else if ((commentInfo.subType == XesIMConstant.COMMENT_TYPE_VOICE)//语音评论
                    || (commentInfo.showReciterIcon == XesIMConstant.RECITER_ICON_SHOW)//诵读小喇叭
                    ) {
                SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_voice2, "语音评论");
                mTvCardTrip.setText(subTypeSpannableStringBuilder);

            } else if (commentInfo.subType == XesIMConstant.COMMENT_TYPE_VIDEO) {  //视频评论

                SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_video, "视频评论");
                mTvCardTrip.setText(subTypeSpannableStringBuilder);

            } else if (commentInfo.subType == XesIMConstant.COMMENT_TYPE_IMAGE) {  //图片评论

                SpannableStringBuilder subTypeSpannableStringBuilder = getSubTypeSpannableStringBuilder(builder, R.drawable.personal_msg_interaction_image, "图片评论");
                mTvCardTrip.setText(subTypeSpannableStringBuilder);

            } else {
                builder.append(commentInfo.content).setForegroundColor(ContextCompat.getColor(context, R.color.COLOR_333333));
                mTvCardTrip.setText(builder.create());
            }
        } else {
            mTvCardTrip.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by holder; the two child views reach it through performLongClick.
     */
    private class CommentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The long-click is consumed only when a report URL exists; returning false otherwise
            // lets the view's default long-click handling go on.
            if (mItemMsgEntity != null && !TextUtils.isEmpty(mItemMsgEntity.getReportJumpUrl())) {
                reportCardContent(v, mItemMsgEntity);
                return true;
            }
            return false;
        }
    }

    /**
     * One instance serves both mClArticle and mTvNoArticle, telling them apart by view id.
     */
    private class CommentClickListener extends OnUnDoubleClickListener {
        @Override
        public void onUnDoubleClick(View v) {
            int id = v.getId();

            if (id == R.id.cl_article) {
                MsgFeedInfo feed = mMsgInteractionItemEntity.feed;
                // Same feed jump and event values as the holder's feed path; an empty
                // detailJumpUrl makes the tap do nothing.
                if (feed != null && !TextUtils.isEmpty(feed.detailJumpUrl)) {
                    BuryUtil.click4("click_05_119_001",
                            getBuryMessageEvent("3",
                                    mItemMsgEntity.getMsgId(),
                                    "4",
                                    "2",
                                    "",
                                    mItemMsgEntity.getBatchId()));
                    StartPath.start((Activity) context, feed.detailJumpUrl);
                }
            } else if (id == R.id.tv_msg_interaction_no_article) {
                // The placeholder is shown only when there is no feed, so a tap here just explains
                // that the content can't be opened.
                XesToastUtils.showToast("抱歉，已下线内容暂不支持查看");
            }
        }
    }

}
