/*
 * Renders a message sent by the user as a text row with an avatar, a time, a body, a sending
 * spinner and an error icon. updateViews runs the body through the emoji and link pipeline and
 * shows the spinner for send type 2 or the error icon for send type 3. The long-press menu is
 * built from two values: mAnswerType, which is fixed when the item is constructed, and the current
 * message's send type. Resend and recall are only posted as EventBus events carrying mEntity, and
 * subscribers do the actual work.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: AnswerTextSelfItem.java
 */
public class AnswerTextSelfItem extends AnswerChatItem {
    private CircleImageView civUserHead;
    private TextView tvSendTime;
    private TextView tvMessageContent;
    private ProgressBar probarImageLoading;  //  发送消息中 的转圈
    private ImageView ivSendMessageError;
    /**
     * This value is set once in the constructor. It is only compared with 1, as a condition for
     * offering recall.
     */
    private int mAnswerType;

    public AnswerTextSelfItem(Context context, int answerType) {
        super(context);
        mAnswerType = answerType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_self_text;
    }

    @Override
    public void initViews(final View convertView) {
        civUserHead = (CircleImageView) convertView.findViewById(R.id.civ_chat_message_user_head);
        tvSendTime = (TextView) convertView.findViewById(R.id.tv_chat_message_sendtime);
        tvMessageContent = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
        probarImageLoading = (ProgressBar) convertView.findViewById(R.id.probar_chat_message_sending);
        ivSendMessageError = (ImageView) convertView.findViewById(R.id.tv_text_error_icon);
        // The body is capped at 70% of the screen width, for example 756 px on a 1080 px wide
        // screen. The cap is applied once, when the views are looked up.
        tvMessageContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.7f));
    }

    @Override
    public void bindListener() {
        // The error icon is only visible for send type 3, so this handler is the tap path for
        // resending a failed message.
        ivSendMessageError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyCancelAlertDialog verifyAlertDialog = new VerifyCancelAlertDialog(mContext,
                        ContextManager.getApplication(), false, 1);
                // Only the confirm button posts the resend event. Dismissing the dialog posts
                // nothing.
                verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageAgainSendEvent(mEntity));
                    }
                });
                verifyAlertDialog.initInfo("是否重新发送该消息?")
                        .showDialog();

            }
        });
        // 复制
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                // The entries are chosen each time the dialog is built. Recall's resource is
                // passed only when mAnswerType is 1 and the send type is 1, and resend's only when
                // the send type is 3, with 0 in those slots otherwise. Copy is always passed. For
                // example, a failed message passes 0, resend and copy.
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int stringRes) {
                        // 撤回操作
                        if (stringRes == R.string.dialog_choose_chat_recall) {
                            // Recall and resend both hand the current mEntity to EventBus
                            // subscribers and change nothing in this row directly.
                            EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageRecallEvent(mEntity));
                        } else if (stringRes == R.string.dialog_choose_chat_repet_send) {
                            // 重新发送
                            EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageAgainSendEvent(mEntity));
                        } else if (stringRes == R.string.dialog_choose_chat_copy) {
                            // 复制文本
                            copyText(mEntity.getContent());
                        }
                    }
                }, (mAnswerType == 1 && mEntity.getSendType() == 1) ? R.string.dialog_choose_chat_recall : 0,
                        (mEntity.getSendType() == 3) ? R.string.dialog_choose_chat_repet_send : 0,
                        R.string.dialog_choose_chat_copy
                )
                        .showDialog();
                return true;
            }
        });
        tvMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amplificationText(mEntity);
            }
        });
    }

    @Override
    public void updateViews(final AnswerMessageEntity entity, int position, Object object) {
        super.updateViews(entity, position, object);
        // This row uses hideOrDisplayTime for the time label, while incoming rows use
        // showDisplayTime.
        hideOrDisplayTime(entity, tvSendTime);
        updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        Intent openIntent = new Intent();
        // The text is set twice: first the emoji-rendered content, then the urlClick result when
        // it is non-null. urlClick reads back the first text, so the order matters.
        tvMessageContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(entity
                .getContent()),
                mContext, ScreenUtils.getScreenWidth() / 16));

        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.urlClick(tvMessageContent.getText(), mContext,
                "android.intent.action.VIEWXUEERSIJZH", openIntent);
        if (spannableStringBuilder != null) {
            tvMessageContent.setText(spannableStringBuilder);
        }
        tvMessageContent.setMovementMethod(LinkMovementClickMethod.getInstance());

        // updateViews can run again on the same views for another message, so both indicators are
        // hidden first. Without this, a spinner or error icon from an earlier message could remain
        // visible.
        probarImageLoading.setVisibility(View.GONE);
        ivSendMessageError.setVisibility(View.GONE);
        // 2: 发送中, 3: 发送失败
        switch (entity.getSendType()) {
            // Send type 3 shows the error icon, which is tappable to resend. Send type 2 shows the
            // spinner. Any other value leaves both indicators hidden.
            case 3:
                ivSendMessageError.setVisibility(View.VISIBLE);
                break;
            case 2:
                probarImageLoading.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
