/*
 * Shows a system tip line in the chat: a retraction notice when the message status is 3, and the
 * message content as it is otherwise.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;

public class AnswerSystemItem extends AnswerChatItem {

    private TextView tvGroupTip;

    /**
     * Answer type fixed at construction; a value of 2 makes the user's own retracted messages use
     * the nickname form as well.
     */
    private int mAnswerType;

    public AnswerSystemItem(Context context, int answerType) {
        super(context);
        mAnswerType = answerType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_group;
    }

    @Override
    public void initViews(View parentView) {
        tvGroupTip = (TextView) parentView.findViewById(R.id.tv_chat_message_group_tip);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object ojb) {
        // 状态3为撤回的消息
        if (entity.getMessageStatus() == 3) {
            String retractText;
            // The user's own outgoing messages read "you retracted a message" unless mAnswerType
            // is 2. Incoming messages, and every message when the type is 2, quote the sender's
            // nickname instead.
            if (!entity.isComeMsg() && mAnswerType != 2) {
                retractText = "你撤回了一条消息";
            } else {
                retractText = "\"" + entity.getNickName() + "\"撤回了一条消息";
            }
            tvGroupTip.setText(retractText);
        } else {
            tvGroupTip.setText(entity.getContent());
        }
    }
}
