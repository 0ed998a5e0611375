/*
 * Binds one private-message item's views and data according to the entity's template id, and a
 * withdrawn message takes precedence over every template. showMsgType, reached through initView,
 * looks up and caches the views for the chosen branch and wires click and long-press listeners;
 * initData then fills those cached views, so both must run for the same entity. Image, video and
 * voice-card templates are handed to child processors built on each initData call, which share
 * this holder, source, listener and upload business. Text containing emoji starts a Handler loop
 * that redraws the text view every DELAY_TIME milliseconds until the Activity is finishing.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.activity.EmojiPreviewActivity;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCardEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgLinkEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgTextEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.PrivateMsgTextViewTouchListener;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.MsgVoicePlayerCardLayout;
import com.evrirex.ui.adapter.ViewHolder;

public class InteractionPrivateItemProcessor extends MsgCardItemProcessor {
    /**
     * Interval in milliseconds, as taken by Handler.postDelayed, between redraws of emoji text; it
     * is used both for the first post and for each repost.
     */
    private static final int DELAY_TIME = 100;
    /**
     * Root view of the item; every findViewById below searches inside it, and the link-card and
     * voice branches use it directly as the card view.
     */
    protected ViewGroup holder;
    protected Context context;
    private View mLetterUrl;
    private View mUrlAnalysisSuccess;
    private View mUrlLine;
    private TextView mTvUrlContent;
    private TextView mTvUrlAnalysis;
    private TextView mTvUrlSuccess;
    private ImageView mTvUrlSuccessFavicon;
    private TextView mTvUrlSuccessTitle;
    private TextView mTvUrlSuccessDesc;
    private ImageView mIvSticker;
    private TextView mTvContent;
    private View mViewDownLine;
    private MsgVoicePlayerCardLayout mMsgVoicePlayerCardLayout;
    private TextView tvMsgWithdrawTip;
    private TextView tvMsgWithdrawAction;
    /**
     * Compared only against 1 in the text branch, where 1 picks dark text and blue links and any
     * other value picks white for both; it is also passed on to the voice card layout.
     */
    private int msgDirect;
    /**
     * Handed to each child processor; if setPicProvider was not called before initData, they
     * receive null.
     */
    private MsgUploadBusiness mMsgUploadBusiness;
    /**
     * Created lazily by the emoji text path and reused on later binds; set back to null by
     * emojiRunnable once the Activity is finishing, which ends the loop.
     */
    private Handler mHandler;
  /**
   * Redraws the text view and then reposts itself, so after the first post it repeats every
   * DELAY_TIME ms; the only way out shown here is a null handler, a null context or a finishing
   * Activity, which clears all pending callbacks.
   */
  private Runnable emojiRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTvContent != null) {
                // postInvalidate forces a redraw of the spans in the text view.
                mTvContent.postInvalidate();
            }
            if (mHandler != null) {
                // The cast requires the context to be an Activity; isFinishing is checked on every
                // tick so the loop stops once the screen is closing.
                if (context != null && !((Activity) context).isFinishing()) {
                    mHandler.postDelayed(this, DELAY_TIME);
                } else {
                    // Passing null removes every pending callback and message on this handler, not
                    // just this runnable.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        }
    };

    /**
     * Leaves mViewHolder unassigned in this class, so the emoji text path, which writes to
     * mViewHolder.itemView, needs the four-argument constructor.
     */
    public InteractionPrivateItemProcessor(ViewGroup holder, Context context, MsgItemEntity itemEntity) {
        super();
        mItemMsgEntity = itemEntity;
        this.holder = holder;
        this.context = context;
    }

    public InteractionPrivateItemProcessor(ViewGroup holder, ViewHolder viewHolder, Context context, MsgItemEntity
            itemEntity) {
        super();
        mViewHolder = viewHolder;
        mItemMsgEntity = itemEntity;
        this.holder = holder;
        this.context = context;
    }

    @Override
    protected void initView() {
        // View lookup depends only on the template id and the withdraw flag, mirroring the branch
        // order in initData.
        showMsgType(mItemMsgEntity.getTemplateId());
    }

    /**
     * Must be called before initData because the text and voice branches read msgDirect when
     * binding.
     */
    public void setMsgDirect(int msgFrom) {
        this.msgDirect = msgFrom;
    }

    public void setPicProvider(MsgUploadBusiness msgUploadBusiness) {
        this.mMsgUploadBusiness = msgUploadBusiness;
    }

    /**
     * Does nothing when no entity is set; otherwise delegates to reportCardContent with the
     * long-pressed view.
     */
    private void reportMsg(View view) {
        if (null != mItemMsgEntity) {
            reportCardContent(view, mItemMsgEntity);
        }
    }

    @Override
    protected void initData() {
        // Branch order matters: the withdraw check comes first, so a withdrawn message of any
        // template only shows the withdraw tip and action, using views bound by the same check in
        // showMsgType.
        int templateId = mItemMsgEntity.getTemplateId();
        if (mItemMsgEntity.isWithdraw()) {
            // Both outcomes set the action's visibility and listener explicitly so a view bound
            // earlier for a re-editable message does not keep its button or handler.
            if (mItemMsgEntity.canReEdit()) {
                tvMsgWithdrawAction.setVisibility(View.VISIBLE);
                tvMsgWithdrawAction.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if (onMsgUserHandleListener != null) {
                            onMsgUserHandleListener.onUserReEditAfterWithdraw(mItemMsgEntity);
                        }
                    }
                });
            } else {
                tvMsgWithdrawAction.setOnClickListener(null);
                tvMsgWithdrawAction.setVisibility(View.GONE);
            }
            tvMsgWithdrawTip.setText(MsgBusinessUtils.getWithdrawMsgContent(mItemMsgEntity));
        } else if (templateId == 5) {
            if (mItemMsgEntity.getImageEntity() != null) {
                // A new child processor is created on every bind; it binds its own views inside
                // holder, which is why showMsgType looks none up for this template.
                MsgPicExtendChildItemViewProcessor childImageProcessor = new
                        MsgPicExtendChildItemViewProcessor(mMsgUploadBusiness);
                childImageProcessor.initItemEntity(context, holder, mItemMsgEntity);
                childImageProcessor.setSource(source);
                childImageProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
                childImageProcessor.processData();
            }
        } else if (templateId == 6) {
            MsgCardEntity msgCardEntity = mItemMsgEntity.getCardMsg();
            if (msgCardEntity != null) {
                mTvUrlSuccessTitle.setText(msgCardEntity.getTitle());
                mTvUrlSuccessDesc.setText(msgCardEntity.getContent());
                // Cover loads with rounded corners; the default drawable shows both while loading
                // and when the load fails or the cover is missing.
                ImageLoader.with(context)
                        .rectRoundCorner(10)
                        .placeHolder(R.drawable.ic_person_msg_bussiness_default, false)
                        .error(R.drawable.ic_person_msg_bussiness_default)
                        .load(msgCardEntity.getCover())
                        .into(mTvUrlSuccessFavicon);
            }
        } else if (templateId == 4) {
            MsgLinkEntity linkEntity = mItemMsgEntity.getLinkEntity();
            if (null != linkEntity) {
                // Status 3 fills the title, description, URL and favicon views; any other status
                // shows the raw URL, with the divider and hint shown only while isParsing is true.
                // showMsgType bound only the views for the same status, so this test must match
                // that one.
                if (linkEntity.getStatus() != 3) {
                    mTvUrlContent.setText(linkEntity.getUrl());
                    if (linkEntity.isParsing) {
                        mUrlLine.setVisibility(View.VISIBLE);
                        mTvUrlAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        mUrlLine.setVisibility(View.GONE);
                        mTvUrlAnalysis.setVisibility(View.GONE);
                    }
                } else {
                    mTvUrlSuccessTitle.setText(linkEntity.getTitle());
                    mTvUrlSuccessDesc.setText(linkEntity.getContent());
                    mTvUrlSuccess.setText(linkEntity.getUrl());
                    ImageLoader.with(context)
                            .rectRoundCorner(10)
                            .placeHolder(R.drawable.ic_person_msg_link_default, false)
                            .error(R.drawable.ic_person_msg_link_default)
                            .load(linkEntity.getFavicon())
                            .into(mTvUrlSuccessFavicon);
                }
            }
        } else if (templateId == 2) {
            MsgVoiceEntity voiceEntity = mItemMsgEntity.getVoiceEntity();
            // The voice card gets the shared long-press reporter plus a click listener that only
            // records an analytics event; playback itself is left to the card layout.
            mMsgVoicePlayerCardLayout.setOnLongClickListener(new CommentLongClickListener());
            mMsgVoicePlayerCardLayout.setOnVoiceClickListener(new MsgVoicePlayerCardLayout.OnVoiceClickListener() {
                @Override
                public void onVoiceClick() {
                    BuryUtil.click4
                            ("click_05_119_001", getBuryMessageEvent("3",
                                    mItemMsgEntity.getMsgId(), String.valueOf(2), "", "", mItemMsgEntity.getBatchId
                                     ()));
                }
            });
            // Without a voice entity the card keeps whatever URL and duration it last received.
            if (voiceEntity != null) {
                mMsgVoicePlayerCardLayout.setMsgDirect(msgDirect, voiceEntity.getUrl(), voiceEntity.getDuration());
            }
        } else if (templateId == 1) {
            // Example: with msgDirect 1 the text is 333333 and links 4B98FF; with msgDirect 0 or 2
            // both text and links are FFFFFF.
            int urlcolor = ContextCompat.getColor(context, R.color.COLOR_4B98FF);
            if (msgDirect == 1) {
                mTvContent.setTextColor(ContextCompat.getColor(context, R.color.COLOR_333333));
            } else {
                mTvContent.setTextColor(ContextCompat.getColor(context, R.color.COLOR_FFFFFF));
                urlcolor = ContextCompat.getColor(context, R.color.COLOR_FFFFFF);
            }
            // The custom touch listener carries the long-press reporter, and LinkMovementMethod
            // makes spans in the text clickable.
            mTvContent.setOnTouchListener(new PrivateMsgTextViewTouchListener(null, new
                    CommentLongClickListener()));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            MsgTextEntity textEntity = mItemMsgEntity.getTextEntity();
            if (textEntity != null) {
                // Emoji text is built asynchronously through a callback, while text without emoji
                // is built synchronously and set at once.
                if (PersonalsUtil.isHasEmoji(textEntity.getContent())) {
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    // The handler is stored as the item view's tag, so code holding the view can
                    // reach the running redraw loop.
                    mViewHolder.itemView.setTag(mHandler);
                    PersonalsUtil.getEmojiText(ContextManager.getContext(), mTvContent, textEntity.getContent(), null,
                            urlcolor, new EmojiUtils.EmojiCallBack() {
                                @Override
                                public void callBack(SpannableStringBuilder ssbuilder) {
                                    // An empty result clears the text without starting the redraw
                                    // loop; a non-empty one starts it, and each later bind posts
                                    // emojiRunnable again.
                                    if (TextUtils.isEmpty(ssbuilder.toString())) {
                                        mTvContent.setText("");
                                    } else {
                                        mTvContent.setText(ssbuilder);
                                        if (mHandler != null) {
                                            mHandler.postDelayed(emojiRunnable, DELAY_TIME);
                                        }
                                    }
                                }
                            });
                } else {
                    SpannableStringBuilder ssbuilder = PersonalsUtil.processRichContent(textEntity.getContent(),
                            urlcolor, true, mTvContent);
                    mTvContent.setText(ssbuilder);
                }
            }
        } else if (templateId == 3) {
            // The sticker is clickable and loaded only when a dynamic URL is present; the click
            // records an analytics event and then opens the emoji preview with the meme id, face
            // id and URL.
            if (mItemMsgEntity.getStickEntity() != null && !TextUtils.isEmpty(mItemMsgEntity.getStickEntity()
                    .getDynamicUrl())) {
                mIvSticker.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        BuryUtil.click4
                           ("click_05_119_001", getBuryMessageEvent("3",
                                    mItemMsgEntity.getMsgId(), String.valueOf(3), "", "", mItemMsgEntity.getBatchId
                                            ()));
                        EmojiPreviewActivity
                            .intent(context, mItemMsgEntity.getStickEntity().getMemeId(),
                                mItemMsgEntity.getStickEntity().getFaceId(), mItemMsgEntity.getStickEntity()
                                    .getDynamicUrl());
                    }
                });
                mIvSticker.setOnLongClickListener(new CommentLongClickListener());
                ImageLoader.with(context)
                        .rectRoundCorner(10)
                        .placeHolder(R.drawable.shape_emoji_default_bg, false)
                        .error(R.drawable.shape_emoji_default_bg)
                    .load(mItemMsgEntity.getStickEntity().getDynamicUrl())
                        .into(mIvSticker);
            } else {
                // Clears listeners an earlier bind of this view may have left, then shows the
                // default background with rounded corners.
                mIvSticker.setOnLongClickListener(null);
                mIvSticker.setOnClickListener(null);
                GlideUtils.roundedCorners(context, R.drawable.shape_emoji_default_bg, mIvSticker);
            }
        } else if (templateId == 14) {
            // Video and voice-card templates follow the same pattern as the image one: a fresh
            // child processor per bind, skipped when the matching entity is null.
            if (mItemMsgEntity.getVideoEntity() != null) {
                MsgVideoExtendChildItemViewProcessor childVideoProcessor = new
                        MsgVideoExtendChildItemViewProcessor(mMsgUploadBusiness);
                childVideoProcessor.initItemEntity(context, holder, mItemMsgEntity);
                childVideoProcessor.setSource(source);
                childVideoProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
                childVideoProcessor.processData();
            }
        } else if (templateId == 15) {
            if (mItemMsgEntity.getVoiceCardEntity() != null) {
                MsgVoiceCardExtendChildItemViewProcessor childVoiceCardProcessor = new
                MsgVoiceCardExtendChildItemViewProcessor(mMsgUploadBusiness);
                childVoiceCardProcessor.initItemEntity(context, holder, mItemMsgEntity);
                childVoiceCardProcessor.setSource(source);
                childVoiceCardProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
                childVoiceCardProcessor.processData();
            }
        }
    }

    /**
     * Looks up and caches the views each template needs and wires their click handlers; fields
     * already set are reused, so the sticker, voice and text lookups happen only once per
     * processor.
     */
    private void showMsgType(int templateId) {
        if (mItemMsgEntity.isWithdraw()) {
            tvMsgWithdrawTip = holder.findViewById(R.id.tv_msg_withdraw_tip);
            tvMsgWithdrawAction = holder.findViewById(R.id.tv_msg_withdraw_action);
        } else if (templateId == 5) {
            // image views are bound by the child processor in initData
        } else if (templateId == 6) {
            // The holder itself is the card root; its child views are looked up once, and the
            // lower URL line and text are always hidden for this template.
            if (mUrlAnalysisSuccess == null) {
                mUrlAnalysisSuccess = holder;
                mTvUrlSuccessTitle = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_title);
                mTvUrlSuccessDesc = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_desc);
                mTvUrlSuccessFavicon = mUrlAnalysisSuccess.findViewById(R.id.iv_im_url_favicon);
                mTvUrlSuccess = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_down);
                mViewDownLine = mUrlAnalysisSuccess.findViewById(R.id.view_im_url_down_line);
                mViewDownLine.setVisibility(View.GONE);
                mTvUrlSuccess.setVisibility(View.GONE);
            }
            // businessInfo is captured now, so a click uses the card entity present at bind time;
            // the click records an event and navigates only when a jump URL is non-empty.
            MsgCardEntity businessInfo = mItemMsgEntity.getCardMsg();
            mUrlAnalysisSuccess.setOnLongClickListener(new CommentLongClickListener());
            mUrlAnalysisSuccess.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (businessInfo != null && !TextUtils.isEmpty(businessInfo.getJumpUrl())) {
                        BuryUtil.click4(
                                "click_05_119_001", getBuryMessageEvent("3",
                                        mItemMsgEntity.getMsgId(), MsgBusinessUtils.getMessageType
                                                (mItemMsgEntity), "", "", mItemMsgEntity
                                                .getBatchId()));
                        // The cast requires the context to be an Activity.
                        StartPath.start((Activity) context, businessInfo.getJumpUrl());
                    }
                }
            });
        } else if (templateId == 4) {
            MsgLinkEntity linkEntity = mItemMsgEntity.getLinkEntity();
            if (null != linkEntity) {
                // Both containers are looked up whatever the status, so the branch below can show
                // one and hide the other.
                mLetterUrl = holder.findViewById(R.id.ll_msg_url_analysis);
                mUrlAnalysisSuccess = holder.findViewById(R.id.ll_msg_url_analysis_success);
                if (linkEntity.getStatus() != 3) {
                    mLetterUrl = holder.findViewById(R.id.ll_msg_url_analysis);
                    mTvUrlContent = mLetterUrl.findViewById(R.id.tv_im_url_content);
                    mUrlLine = mLetterUrl.findViewById(R.id.view_im_url_line);
                    mTvUrlAnalysis = mLetterUrl.findViewById(R.id.tv_im_url_analysis_trip);
                    mLetterUrl.setVisibility(View.VISIBLE);
                    mUrlAnalysisSuccess.setVisibility(View.GONE);
                    mLetterUrl.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            if (!XesCheckUtils.isURL(linkEntity.getContent())) {
                                linkEntity.setContent("http://" + linkEntity.getContent());
                            }
                            BuryUtil.click4
                                ("click_05_119_001",
                                getBuryMessageEvent("3",
                                    mItemMsgEntity.getMsgId(),
                                    MsgBusinessUtils.getMessageType(mItemMsgEntity), "", "",
                                    mItemMsgEntity.getBatchId()));
                            StartPath.start((Activity) context, linkEntity.getContent());
                        }
                    });
                    mLetterUrl.setOnLongClickListener(new CommentLongClickListener());
                } else {
                    // The card branch rebinds the detail views each time, unlike the link-card
                    // template, which binds them only once.
                    mUrlAnalysisSuccess = holder.findViewById(R.id.ll_msg_url_analysis_success);
                    mTvUrlSuccessTitle = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_title);
                    mTvUrlSuccessDesc = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_desc);
                    mTvUrlSuccessFavicon = mUrlAnalysisSuccess.findViewById(R.id.iv_im_url_favicon);
                    mTvUrlSuccess = mUrlAnalysisSuccess.findViewById(R.id.tv_im_url_down);
                    mUrlAnalysisSuccess.setVisibility(View.VISIBLE);
                    mLetterUrl.setVisibility(View.GONE);
                    mUrlAnalysisSuccess.setOnLongClickListener(new CommentLongClickListener());
                    mUrlAnalysisSuccess.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            // Same prefixing as above but applied to the URL field, which is also
                            // the value opened.
                            if (!XesCheckUtils.isURL(linkEntity.getUrl())) {
                                linkEntity.setUrl("http://" + linkEntity.getUrl());
                            }
                            BuryUtil.click4("click_05_119_001", getBuryMessageEvent("3", mItemMsgEntity.getMsgId(),
                                    MsgBusinessUtils.getMessageType(mItemMsgEntity), "", "",
                                    mItemMsgEntity.getBatchId()));
                            StartPath.start((Activity) context, linkEntity.getUrl());
                        }
                    });

                }
            }
        } else if (templateId == 3) {
            if (mIvSticker == null) {
                mIvSticker = holder.findViewById(R.id.iv_msg_stickers);
            }
        } else if (templateId == 2) {
            if (mMsgVoicePlayerCardLayout == null) {
                // The cast requires the holder for this template to be a MsgVoicePlayerCardLayout;
                // any other view type throws ClassCastException.
                mMsgVoicePlayerCardLayout = (MsgVoicePlayerCardLayout) holder;
            }
        } else if (templateId == 1) {
            if (mTvContent == null) {
                mTvContent = holder.findViewById(R.id.tv_im_text_content);
            }

        }
    }

    /**
     * Shared long-press handler for text, voice, sticker and link views; returning true consumes
     * the gesture so no click fires after the long press.
     */
    protected class CommentLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            reportMsg(v);
            return true;
        }
    }

}
