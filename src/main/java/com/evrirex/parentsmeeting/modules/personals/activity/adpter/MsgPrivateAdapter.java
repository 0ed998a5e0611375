/*
 * Shows private message items in a list and reacts to each row's view attaching to or leaving the
 * window. On attach it restarts animated GIF stickers or comment avatars and sends one exposure
 * analytics event per message id. On detach it stops those GIFs and cancels whatever is queued on
 * the row's Handler tag. buryItems remembers which ids were already reported, so a message
 * scrolled away and back is reported once unless removeBuryItem is called for it. Both lifecycle
 * hooks look the entity up by adapter position and return early when that position is outside the
 * data list.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgTextEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MsgPrivateAdapter extends RCommonAdapter<MsgItemEntity> {

    /**
     * Delay in milliseconds for callbacks posted on a text row's main-thread Handler.
     */
    private final static int DELAY_TIME = 100;

    /**
     * Message ids that already produced an exposure event; the capacity of 10 is only an initial
     * size and the set grows as needed.
     */
    private HashSet<String> buryItems = new HashSet<String>(10);

    public MsgPrivateAdapter(Context context, List<MsgItemEntity> data) {
        super(context, data);
    }

    /**
     * 消息曝光埋点
     *
     * @param msgId         消息id
     * @param msgItemEntity 当前消息实体
     * @param auditStatus   作文消息审核状态
     */
    private void addBuryItem(String msgId, MsgItemEntity msgItemEntity, String auditStatus) {

        // A null or empty id is neither reported nor recorded, so such messages never send an
        // exposure event.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        // Only the first attachment of an id reports; the event is sent before the id is recorded.
        if (!buryItems.contains(msgId)) {
            buryShowMessageEvent(msgId, msgItemEntity, auditStatus);
            buryItems.add(msgId);
        }
    }

    /**
     * 移除埋点记录
     *
     * @param msgId 消息id
     */
    public void removeBuryItem(String msgId) {
        // After removal, the next attachment of this message reports it again.
        if (buryItems != null) {
            buryItems.remove(msgId);
        }
    }

    /**
     * 曝光埋点
     *
     * @param msgId         消息id
     * @param msgItemEntity 当前消息实体
     * @param auditStatus   作文消息审核状态
     */
    private void buryShowMessageEvent(String msgId, MsgItemEntity msgItemEntity, String auditStatus) {

        String source = msgItemEntity.getSource();
        String messageType = MsgBusinessUtils.getMessageType(msgItemEntity);
        int templateId = msgItemEntity.getTemplateId();

        // Every event carries category "3"; source and batch_id are added only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("category", "3");
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        // Ids beginning with "@" are sent as an empty message_id, while addBuryItem still records
        // the unmodified id for deduplication.
        if (!TextUtils.isEmpty(msgId) && msgId.startsWith("@")) {
            msgId = "";
        }
        if (!TextUtils.isEmpty(msgItemEntity.getBatchId())) {
            map.put("batch_id", msgItemEntity.getBatchId());
        }
        map.put("message_id", msgId);
        map.put("messagetype", messageType);

        // Templates above 10 except 13 report support "2", all others "1"; for example 11 gives
        // "2", 13 gives "1" and 5 gives "1".
        if (templateId > 10 && templateId != 13) {
            map.put("support", "2");
        } else {
            map.put("support", "1");
        }

        // The attach hook in this adapter passes an empty status, so audit_status is left out on
        // that path.
        if (templateId == 5 && !TextUtils.isEmpty(auditStatus)) {  // 只有作文消息才需要传入审核状态
            map.put("audit_status", auditStatus);
        }

        // The value is turned into text by string concatenation.
        map.put("original", msgItemEntity.getOriginal() + "");

        // gift_state is "1" when the voice card view is hidden, "3" or "2" when it is shown
        // depending on the teacher play state, and absent when there is no card or a shown card
        // has no teacherData.
        MsgVoiceCardEntity voiceCard = msgItemEntity.getVoiceCardEntity();
        if (voiceCard != null) {
            if (!voiceCard.isViewShow()) {
                map.put("gift_state", "1");
            } else {
                if (voiceCard.teacherData != null) {
                    if (voiceCard.teacherData.isPlayShow()) {
                        map.put("gift_state", "3");
                    } else {
                        map.put("gift_state", "2");
                    }
                }
            }
        }

        BuryUtil.show4("show_05_119_001", map);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The adapter position can be negative or stale against the list, hence the bounds check
        // before indexing.
        int position = holder.getAdapterPosition();
        List<MsgItemEntity> data = getDatas();
        if (XesEmptyUtils.isEmpty(data) || position < 0 || position >= data.size()) {
            return;
        }

        MsgItemEntity msgItemEntity = data.get(position);

        final String msgId = msgItemEntity.getMsgId();
        int templateId = msgItemEntity.getTemplateId();

        // Composition messages (5) need no view work here and only fall through to the exposure
        // event below.
        switch (templateId) {
            case 5:     // 作文消息
                break;
            case 3:     // 表情
                // The instanceof test also rules out a null drawable; only Glide GIF drawables are
                // restarted.
                ImageView iv_msg_stickers = (ImageView) holder.getView(R.id.iv_msg_stickers);
                if (iv_msg_stickers != null &&
                        iv_msg_stickers.getDrawable() != null && iv_msg_stickers.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) iv_msg_stickers.getDrawable()).start();
                }
                break;
            case 1:     // 文字消息

                MsgTextEntity msgTextEntity = msgItemEntity.getTextEntity();
                if (msgTextEntity == null) {
                    break;
                }

                // Only text containing emoji gets a Handler, which is stored on the row view.
                boolean hasEmoji = PersonalsUtil.isHasEmoji(msgTextEntity.getContent());

                if (hasEmoji) {
                    // The Handler is created once per row view and reused through its tag, which
                    // lets the detach hook cancel its callbacks.
                    if (holder.itemView.getTag() == null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        holder.itemView.setTag(handler);
                    }

                    final Handler finalHandler = holder.itemView.getTag() != null ?
                            (Handler) holder.itemView.getTag() : null;

                    if (finalHandler != null) {
                        finalHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalHandler.postDelayed(this, DELAY_TIME);
                            }
                        }, DELAY_TIME);
                    }
                }

                break;
            case 7:     //作文-点赞
            case 8:     //作文-点评
            case 10:    //课程点评
                // For like, comment and course comment messages, each avatar is animated only when
                // its info has a non-empty faceUrl.
                MsgInteractionEntity msgInteractionEntity = msgItemEntity.getCommentMsg();
                if (msgInteractionEntity == null) {
                    break;
                }
                MsgInteractionEntity.MsgCommentInfo msgCommentInfo1 = msgInteractionEntity.commentInfo;
                MsgInteractionEntity.MsgCommentInfo msgCommentInfo2 = msgInteractionEntity.replyInfo;

                if (msgCommentInfo1 != null && !TextUtils.isEmpty(msgCommentInfo1.faceUrl)) {
                    ImageView civ_msg_interaction_comment_img = (ImageView) holder.getView(R.id.civ_msg_interaction_comment_img);
                    if (civ_msg_interaction_comment_img != null &&
                            civ_msg_interaction_comment_img.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) civ_msg_interaction_comment_img.getDrawable()).start();
                    }
                }

                if (msgCommentInfo2 != null && !TextUtils.isEmpty(msgCommentInfo2.faceUrl)) {
                    ImageView civ_msg_interaction_reply_img = (ImageView) holder.getView(R.id.civ_msg_interaction_reply_img);
                    if (civ_msg_interaction_reply_img != null &&
                            civ_msg_interaction_reply_img.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) civ_msg_interaction_reply_img.getDrawable()).start();
                    }
                }
                break;
            default:
                break;
        }

        // Runs for every template, including unknown ones, after the view work.
        addBuryItem(msgId, msgItemEntity, "");
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Callbacks are cancelled before the position check, so they stop even when the row no
        // longer has a valid position; this relies on the row view's tag holding only a Handler.
        Handler handler;
        if (holder.itemView.getTag() != null &&
                (handler = (Handler) holder.itemView.getTag()) != null) {
            // A null token removes every pending callback and message on this Handler.
            handler.removeCallbacksAndMessages(null);
        }

        int position = holder.getAdapterPosition();
        List<MsgItemEntity> data = getDatas();
        if (XesEmptyUtils.isEmpty(data) || position < 0 || position >= data.size()) {
            return;
        }

        MsgItemEntity msgItemEntity = data.get(position);

        int templateId = msgItemEntity.getTemplateId();

        // Mirrors the attach hook: the same GIF views are stopped, and text and composition rows
        // need nothing here.
        switch (templateId) {
            case 3:     // 表情
                ImageView iv_msg_stickers = (ImageView) holder.getView(R.id.iv_msg_stickers);
                if (iv_msg_stickers != null &&
                        iv_msg_stickers.getDrawable() != null && iv_msg_stickers.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) iv_msg_stickers.getDrawable()).stop();
                }
                break;
            case 7:     //作文-点赞
            case 8:     //作文-点评
            case 10:    //课程点评
                MsgInteractionEntity msgInteractionEntity = msgItemEntity.getCommentMsg();
                if (msgInteractionEntity == null) {
                    break;
                }
                MsgInteractionEntity.MsgCommentInfo msgCommentInfo1 = msgInteractionEntity.commentInfo;
                MsgInteractionEntity.MsgCommentInfo msgCommentInfo2 = msgInteractionEntity.replyInfo;

                if (msgCommentInfo1 != null && !TextUtils.isEmpty(msgCommentInfo1.faceUrl)) {
                    ImageView civ_msg_interaction_comment_img = (ImageView) holder.getView(R.id.civ_msg_interaction_comment_img);
                    if (civ_msg_interaction_comment_img != null &&
                            civ_msg_interaction_comment_img.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) civ_msg_interaction_comment_img.getDrawable()).stop();
                    }
                }

                if (msgCommentInfo2 != null && !TextUtils.isEmpty(msgCommentInfo2.faceUrl)) {
                    ImageView civ_msg_interaction_reply_img = (ImageView) holder.getView(R.id.civ_msg_interaction_reply_img);
                    if (civ_msg_interaction_reply_img != null &&
                            civ_msg_interaction_reply_img.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) civ_msg_interaction_reply_img.getDrawable()).stop();
                    }
                }
                break;
            default:
                break;
        }
    }
}
